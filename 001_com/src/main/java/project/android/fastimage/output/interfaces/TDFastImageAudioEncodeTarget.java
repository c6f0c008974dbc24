/*
 * Receives captured audio for encoding, as a ByteBuffer or byte array slice with presentation
 * time, plus track presence and capture errors.
 */
package project.android.fastimage.output.interfaces;

import java.nio.ByteBuffer;

public interface TDFastImageAudioEncodeTarget {
    void setHasAudioTrack(boolean hasAudio);

    void encodeAudioFrame(ByteBuffer buffer, int size, long presentationTimeUs);

    void encodeAudioFrame(byte[] data, int offset, int length, long presentationTimeUs);

    void audioCaptureError(int errorCode);
}
