package com.cynevel.slmediasdkandroid.capture.recorder;

import java.nio.ByteBuffer;

/**
 * Where the audio capture hands its PCM frames and its errors while a recording runs.
 */
public interface AudioSource {

    void audioCaptureError(int code);

    void setHasAudioTrack(boolean hasAudioTrack);

    void encodeAudioFrame(byte[] sampleBuffer, int offset, int size, long pts);

    void encodeAudioFrame(ByteBuffer byteBuffer, int size, long pts);
}
