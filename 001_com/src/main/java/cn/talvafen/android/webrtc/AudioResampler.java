/*
 * Forwards a file-to-file resampling request, with the input and output sample rates and channel
 * counts, directly to a native routine in the medialive library.
 */
package cn.talvafen.android.webrtc;

public class AudioResampler {
    public AudioResampler() {
        // empty
    }

    static {
        System.loadLibrary("medialive");
    }

    public void resample(String inFile, int inSampleRate, int inChannels, String outFile, int outSampleRate, int outChannels) {
        resampleProcess(inFile, inSampleRate, inChannels, outFile, outSampleRate, outChannels);
    }

    public native void resampleProcess(String inFile, int inSampleRate, int inChannels, String outFile, int outSampleRate, int outChannels);
}
