/*
 * Bridges audio resampling to native code in the FFmpegUtils library, which loads once when the
 * class initialises. The lower-case wrappers forward one to one to the native Init, Resample and
 * Release calls.
 */
package com.cynevel.ffmpegutils;

public class AudioResample {
    static {
        System.loadLibrary("FFmpegUtils");
    }
    public native int Init(int inSampleRate, int outSampleRate, int inChannelCount, int outChannelCount);
    public native int Resample(byte[] bytes, int length, byte[] outBytes);
    public native void Release();

    public int initResampler(int inSampleRate, int outSampleRate, int inChannelCount, int outChannelCount) { return Init(inSampleRate, outSampleRate, inChannelCount, outChannelCount); }
    public int resampleData(byte[] bytes, int length, byte[] outBytes) { return Resample(bytes, length, outBytes); }
    public void releaseResampler() { Release(); }
}
