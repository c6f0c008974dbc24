package cn.talvafen.anymedialib;

/**
 * Receives what MediaSourceDecoder reads from a media file: the track details first, then the
 * decoded video and audio buffers with their presentation times.
 */
public interface ISourceBuffer {
    void onVideoInfo(long duration, int width, int height, int frameRate, int frames);

    void onAudioInfo(int sampleRate, int channels, int samples);

    void onVideoBufferInfo(int width, int height);

    void onVideoBuffer(byte[] dataBuffer, int length, long pts);

    void onAudioBuffer(byte[] dataBuffer, int length, long pts);
}
