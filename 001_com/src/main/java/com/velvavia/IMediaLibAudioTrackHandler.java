package com.velvavia;

/**
 * Fills the encoder's audio buffer with PCM data for the given time; returns the bytes written.
 */
public interface IMediaLibAudioTrackHandler {
    int fetchAudioTrackPCM(int pcmIndex, byte[] pcmRetBuffer, int from, long audioTimeUs);
}
