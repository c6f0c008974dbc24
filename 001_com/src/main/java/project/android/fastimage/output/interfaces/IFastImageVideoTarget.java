/*
 * Takes a start time; FIYUVOutputRender drops frames stamped before it.
 */
package project.android.fastimage.output.interfaces;

public interface IFastImageVideoTarget {
    void startAtPresentTimeUs(long timeUs);
}
