package com.sws.jni;

/**
 * Stand-in for the native WebRTC noise-suppression and gain-control library (not served, a native
 * signal processor): the samples pass through unchanged.
 */
public class WebRtcUtils {
    public static void webRtcAgcInit(long minLevel, long maxLevel, int sampleRate) {
    }

    public static void webRtcNsInit(int sampleRate) {
    }

    public static short[] webRtcNsProcess(int length, short[] samples) {
        return samples;
    }

    public static int webRtcAgcProcess(short[] samples, short[] out, int length) {
        System.arraycopy(samples, 0, out, 0, Math.min(length, out.length));
        return 0;
    }

    public static void webRtcNsFree() {
    }

    public static void webRtcAgcFree() {
    }
}
