/*
 * Wraps a native mixing routine from the medialive library that combines two byte buffers into an
 * output buffer.
 */
package cn.talvafen.android.webrtc;

public class AudioMixer {
    public AudioMixer() {
    }

    static {
        System.loadLibrary("medialive");
    }

    public int mix(byte [] a, byte [] b, byte [] out, float volume) {
        // Passes b.length and out.length as the sizes, a fixed 1 as v1 and volume as v2; the
        // length of a is not passed.
        return mixProcess(a, b, b.length, 1, out, out.length, volume);
    }

    public native int mixProcess(byte [] a, byte [] audioBuf, int RecordBufSize, double v1, byte[] proTrackBuf, int RecordBuf, double v2);

}
