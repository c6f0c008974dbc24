package app.audio.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes 16-bit PCM to AAC, handing each encoded frame to an AudioMuxer.
 */
public class AacEncoder {
    private static final long TIMEOUT_US = 10_000;

    private MediaCodec codec;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private int sampleRate;
    private int channels;
    private long writtenBytes;

    public void prepare(int sampleRate, int channels, int bitRate) throws IOException {
        this.sampleRate = sampleRate;
        this.channels = channels;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    /** Feeds one chunk of PCM and drains what the encoder has ready into the muxer. */
    public void encode(byte[] pcm, AudioMuxer muxer) throws IOException {
        int offset = 0;
        do {
            int in = codec.dequeueInputBuffer(TIMEOUT_US);
            if (in >= 0) {
                ByteBuffer input = codec.getInputBuffer(in);
                input.clear();
                int size = Math.min(pcm.length - offset, input.remaining());
                input.put(pcm, offset, size);
                // presentation time from the bytes written so far: 2 bytes a sample per channel
                long timeUs = writtenBytes * 1_000_000L / (2L * channels * sampleRate);
                codec.queueInputBuffer(in, 0, size, timeUs, 0);
                writtenBytes += size;
                offset += size;
            }
            int out;
            while ((out = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxer.addTrack(codec.getOutputFormat());
                } else if (out >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer.writeSampleData(codec.getOutputBuffer(out), info);
                    }
                    codec.releaseOutputBuffer(out, false);
                }
            }
        } while (offset < pcm.length);
    }

    public void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }
}
