/*
 * Stand-in for the TextSurface text-animation library (not served): one step of a text's show.
 */
package cn.android.talvafen.lib.lib_anisurface;

public interface TextAnimation {
    /** The text this step draws. */
    Text text();

    /** How long the step lasts, in ms. */
    long duration();

    /** The text's alpha (0-255) at fraction (0-1) of the step. */
    int alphaAt(float fraction);
}
