/*
 * Receives captured picture bytes with their length and a type code.
 */
package project.android.fastimage.input.interfaces;

public interface IPictureDataListener {
    void onData(byte[] data, int dataLen, int type);
}
