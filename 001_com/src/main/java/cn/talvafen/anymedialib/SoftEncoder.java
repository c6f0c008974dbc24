/*
 * Converts inputFile into outputFile on a worker thread launched by start. That thread opens the
 * file with MediaSourceDecoder, registers this object as its ISourceBuffer callback and runs
 * decodeAll, while the callbacks pass each decoded buffer to the selected encoder. Sizes and audio
 * parameters set through the setters are kept; decoder reports fill only the ones still at -1. The
 * listener receives onPrepare, a progress value per video buffer, then onFinish, or onError when
 * opening fails.
 */
package cn.talvafen.anymedialib;

import app.media.decode.MediaSourceDecoder;
import cn.talvafen.android.svideoedit.VideoEncoderListener;

import java.io.FileNotFoundException;

/**
 * Decoder callbacks feed either DataSink (MediaCodec and MediaMuxer) or the native encoder, chosen
 * by useMuxer before start.
 */
public class SoftEncoder implements ISourceBuffer {

    /**
     * -1 means "not set", which lets onVideoInfo and onAudioInfo fill these values.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;

    public int audioSampleRate = -1;
    public int audioChannelCount = -1;

    public int videoBitrate = -1;
    public int audioBitrate = -1;

    /**
     * Set by onVideoInfo and used as the denominator of the progress ratio.
     */
    public long duration = -1;
    /**
     * The default of 25 applies only until onVideoInfo, which always overwrites it.
     */
    public int frameRate = 25;

    public String inputFile, outputFile;

    public VideoEncoderListener listener;
    /**
     * True while the worker encodes; setMuxerEnabled refuses changes during that time.
     */
    public boolean running = false;
    public boolean useMuxer = false;
    public DataSink dataSink = new DataSink();

    static {
        System.loadLibrary("medialive");
    }

    @Override
    public void onVideoInfo(long duration, int width, int height, int frameRate, int frames) {
        this.duration = duration;
        this.frameRate = frameRate;

        if (this.videoWidth == -1)
            this.videoWidth = width;
        if (this.videoHeight == -1)
            this.videoHeight = height;
    }

    @Override
    public void onAudioInfo(int sampleRate, int channels, int samples) {
        if (this.audioSampleRate == -1)
            this.audioSampleRate = sampleRate;
        if (this.audioChannelCount == -1)
            this.audioChannelCount = channels;
    }

    @Override
    public void onAudioBuffer(byte[] dataBuffer, int length, long pts) {
        if (useMuxer) {
            dataSink.encodeAudio(dataBuffer, length, pts);
        } else {
            // The native path receives pts multiplied by 10, while the DataSink path receives pts
            // unchanged.
            WriteAudioSample(dataBuffer, length, pts * 10);
        }
    }

    @Override
    public void onVideoBufferInfo(int width, int height) {
        if (useMuxer) {
            dataSink.setSourceSize(width, height);
        } else {
            SetVideoBufferInfo(width, height);
        }
    }

    @Override
    public void onVideoBuffer(byte[] dataBuffer, int length, long pts) {
        if (useMuxer) {
            // isKeyFrame is always false here, so a same-size frame whose array length is not the
            // YUV frame size is trimmed into convertBuffer.
            dataSink.encodeVideo(dataBuffer, length, false, pts);
        } else {
            WriteVideoSample(dataBuffer, length, pts * 10);
        }

        if (listener != null) {
            // Progress is pts divided by duration; for example, pts 5000 with duration 10000
            // reports 0.5.
            listener.onProgress((float) ((double) pts / duration));
        }
    }

    public SoftEncoder() {
        // empty constructor.
    }

    public void setInputFile(String path) {
        inputFile = path;
    }

    public void setOutputFile(String path) {
        outputFile = path;
    }

    /**
     * Returns false and keeps the current mode while an encode runs.
     */
    public boolean setMuxerEnabled(boolean enabled) {
        if (running) {
            return false;
        }
        useMuxer = enabled;
        return true;
    }

    public void setVideoConfig(int width, int height, int bitrate) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.videoBitrate = bitrate;
    }

    public void setAudioConfig(int samplerate, int channels, int bitrate) {
        this.audioSampleRate = samplerate;
        this.audioChannelCount = channels;
        this.audioBitrate = bitrate;
    }

    public void setListener(VideoEncoderListener callback) {
        listener = callback;
    }

    /**
     * Returns right away; all decoding, encoding and listener callbacks happen on the new thread.
     */
    public void start() {
        new Thread(() -> {
            // 0 makes DataSink configure semi-planar YUV input.
            final int color = 0;

            MediaSourceDecoder decoder = new MediaSourceDecoder();
            decoder.setSourcePath(inputFile);
            decoder.setCallback(SoftEncoder.this);
            // A negative result reports ERROR_DECODE_FAILED and ends the thread without onFinish.
            if (decoder.openTracks() < 0) {
                if (listener != null) {
                    listener.onError(VideoEncoderListener.ERROR_DECODE_FAILED);
                }
                return;
            }

            if (listener != null) {
                listener.onPrepare();
            }

            running = true;

            if (useMuxer) {
                try {
                    dataSink.openMuxer(outputFile);
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    running = false;
                    if (listener != null) {
                        // A muxer that fails to open reports -5 and clears running before
                        // returning.
                        listener.onError(-5);
                    }
                    return;
                }

                // Uses whatever sizes, rates and bitrates the setters or decoder callbacks have
                // stored by this point.
                dataSink.configureVideo(color, videoWidth, videoHeight,
                        frameRate, videoBitrate);
                dataSink.configureAudio(audioSampleRate, audioChannelCount, audioBitrate);
                dataSink.startEncoders(true, true);
                decoder.decodeAll();
                // release runs only after decodeAll returns.
                dataSink.release();
            } else {
                // The native path follows the same shape: set the output and settings, open,
                // decode everything, then close.
                SetOutputFile(outputFile);
                SetVideoSettings(videoWidth, videoHeight, frameRate, videoBitrate);
                SetAudioSettings(audioSampleRate, audioChannelCount, audioBitrate);
                OpenEncoder();
                decoder.decodeAll();
                CloseEncoder();
            }

            running = false;
            if (listener != null) {
                listener.onFinish();
            }
        }).start();

    }

    public native void SetVideoSettings(int width, int height, int frameRate, int bitrate);

    public native void SetAudioSettings(int sampleRate, int channels, int bitrate);

    public native int SetOutputFile(String path);

    public native int WriteVideoSample(byte[] dataBuffer, int size, long timestampUS);

    public native int WriteAudioSample(byte[] dataBuffer, int size, long timestampUS);

    public native int OpenEncoder();

    public native void CloseEncoder();

    public native void SetVideoBufferInfo(int width, int height);

}
