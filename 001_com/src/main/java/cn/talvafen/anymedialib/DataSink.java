/*
 * Encodes raw YUV frames and PCM audio with MediaCodec H.264 and AAC encoders and writes the
 * output into an MP4 file through MediaMuxer. Callers set it up in this order: openMuxer,
 * configureVideo and configureAudio, setSourceSize, then startEncoders. After that, each
 * encodeVideo or encodeAudio call queues one input buffer and drains whatever output is ready, and
 * release stops and frees everything. Both encode paths share the muxer, its track indexes and
 * muxerStarted, so whichever path first finds every enabled track added starts the muxer. Native
 * helpers scale, copy and align frames and convert bitmaps.
 */
package cn.talvafen.anymedialib;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DataSink {
    public DataSink() {
    }

    static {
        System.loadLibrary("medialive");
    }

    /**
     * Created by openMuxer and set back to null by release.
     */
    public MediaMuxer muxer;

    public MediaCodec videoEncoder;
    public MediaCodec audioEncoder;

    public MediaFormat videoFormat;
    public MediaFormat audioFormat;

    public MediaCodec.BufferInfo videoBufferInfo;
    public MediaCodec.BufferInfo audioBufferInfo;

    /**
     * Encoder output size, set by configureVideo; a YUV 4:2:0 frame of this size takes
     * width*height*3/2 bytes.
     */
    public int videoWidth, videoHeight;
    /**
     * Holds the value given to configureVideo, where 0 selected semi-planar and 1 selected planar
     * input.
     */
    public int colorFormat = 0;
    /**
     * Counts written video samples. It is passed to the listener before the increment, so the
     * first written frame reports 0.
     */
    public int videoFrameCount;

    public int audioSampleRate, audioChannelCount;

    /**
     * Stays -1 until the encoder reports its output format and the track is added to the muxer.
     */
    public int videoTrack = -1;
    public int audioTrack = -1;

    /**
     * Ensures muxer.start runs only once and tells release whether muxer.stop may be called.
     */
    public boolean muxerStarted = false;
    /**
     * Set by release; encodeAudio checks it after draining output.
     */
    public boolean stopRequested = false;

    /**
     * Set by startEncoders; decides which tracks must exist before the muxer can start.
     */
    public boolean videoEnabled = false, audioEnabled = false;

    /**
     * Size of the frames that arrive, set by setSourceSize; encodeVideo scales when it differs
     * from videoWidth/videoHeight.
     */
    public int srcWidth, srcHeight;
    /**
     * Holds a scaled or trimmed frame of videoWidth*videoHeight*3/2 bytes that is queued in place
     * of the caller's array.
     */
    public byte[] convertBuffer;

    public interface StatisticsEvent {
        void onVideoCount(int count);
    }

    public StatisticsEvent statisticsListener = null;

    public void alignBuffers(byte[] srcData, byte[] dstData, int width, int height) {
        BufferAlign(srcData, dstData, width, height);
    }

    public void convertBitmap(Bitmap bitmap, byte[] dataY, byte[] dataUV, int colorFormat) {
        Bitmap2NvData(bitmap, dataY, dataUV, colorFormat);
    }

    /**
     * Encoders are stopped before the muxer. muxer.stop is called only after a start, because
     * MediaMuxer.stop throws IllegalStateException on a muxer that never started.
     */
    public void release() {
        stopRequested = true;

        if (videoEncoder != null) {
            videoEncoder.stop();
            videoEncoder.release();
            videoEncoder = null;
        }
        if (audioEncoder != null) {
            audioEncoder.stop();
            audioEncoder.release();
            audioEncoder = null;
        }
        if (muxer != null) {
            if (muxerStarted) {
                muxer.stop();
            }
            muxer.release();
            muxer = null;
        }
    }

    /**
     * Each encoder is configured from the format built earlier, so configureVideo and
     * configureAudio must run first. An IOException from creating an encoder is only printed, and
     * the matching enabled flag is still set from the argument.
     */
    public void startEncoders(boolean video, boolean audio) {
        if (video) {
            try {
                videoEncoder = MediaCodec.createEncoderByType("video/avc");
                videoEncoder.configure(videoFormat, null, null,
                        MediaCodec.CONFIGURE_FLAG_ENCODE);
                videoEncoder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (audio) {
            try {
                audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
                audioEncoder.configure(audioFormat, null, null,
                        MediaCodec.CONFIGURE_FLAG_ENCODE);
                audioEncoder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (video)
            videoBufferInfo = new MediaCodec.BufferInfo();
        if (audio)
            audioBufferInfo = new MediaCodec.BufferInfo();
        // Resets the flag so that the first drained output after new encoders start the muxer
        // again.
        muxerStarted = false;

        videoEnabled = video;
        audioEnabled = audio;
    }

    /**
     * Builds an AAC-LC format with a 1048576-byte maximum input size. It keeps the sample rate and
     * channel count for the codec-config branch in encodeAudio.
     */
    public void configureAudio(int sampleRate, int channelCount, int bitrate) {
        audioFormat = new MediaFormat();
        audioFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1048576);

        audioSampleRate = sampleRate;
        audioChannelCount = channelCount;
    }

    /**
     * An IOException from MediaMuxer is printed and rethrown as a FileNotFoundException with no
     * message.
     */
    public void openMuxer(String outPath) throws FileNotFoundException {
        try {
            muxer = new MediaMuxer(outPath,
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new FileNotFoundException();
        }
    }

    /**
     * Call after configureVideo, because it compares against and sizes by videoWidth/videoHeight.
     * For example, a 1920x1080 source with 1280x720 output allocates 1280*720*3/2 = 1382400 bytes;
     * matching sizes leave convertBuffer untouched.
     */
    public void setSourceSize(int width, int height) {
        srcWidth = width;
        srcHeight = height;

        if (srcWidth != videoWidth || srcHeight != videoHeight) {
            convertBuffer = new byte[videoWidth * videoHeight * 3 / 2];
        }
    }

    /**
     * A color value other than 0 or 1 sets no KEY_COLOR_FORMAT. KEY_I_FRAME_INTERVAL is in
     * seconds, so a key frame is requested every 2 seconds.
     */
    public void configureVideo(int color, int width, int height, int frameRate, int bitrate) {
        videoFormat = MediaFormat.createVideoFormat("video/avc", width, height);
        if (color == 0) {
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        } else if (color == 1) {
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        }

        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);

        colorFormat = color;
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * Waits with no time limit for an input buffer, then drains output with a 1000 µs timeout
     * until INFO_TRY_AGAIN_LATER.
     */
    public void encodeAudio(byte[] dataBuffer, int length, long pts) {
        int index = audioEncoder.dequeueInputBuffer(-1);
        if (index >= 0) {
            ByteBuffer buffer = audioEncoder.getInputBuffers()[index];
            if (buffer == null || dataBuffer == null) {
                return;
            }
            // Copies the whole array into the buffer but queues only length bytes, starting at
            // offset 0, with the given pts and no flags.
            buffer.put(dataBuffer);
            ((Buffer) buffer).limit(length);
            audioEncoder.queueInputBuffer(index, 0, length, pts, 0);
        }

        ByteBuffer[] outputBuffers = audioEncoder.getOutputBuffers();
        while (true) {
            index = audioEncoder.dequeueOutputBuffer(audioBufferInfo, 1000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat mediaFormat = audioEncoder.getOutputFormat();
                // The audio track index comes from the format the encoder reports, not from
                // audioFormat.
                audioTrack = muxer.addTrack(mediaFormat);
            } else if (index < 0) {
                /*
                    ignore other result.
                */
            } else {
                // Audio output is written only after every enabled track exists, because the muxer
                // cannot take new tracks once started. Output that arrives earlier is released
                // unwritten.
                if ((!videoEnabled || videoTrack != -1) && audioTrack != -1) {
                    if (!muxerStarted) {
                        muxer.start();
                        muxerStarted = true;
                    }

                    ByteBuffer buffer = outputBuffers[index];
                    if ((audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm",
                                audioSampleRate, audioChannelCount);
                        if (format != null) {
                            format.setByteBuffer("csd-0", buffer);
                        }
                        // Codec-config output gets size 0, so the write below skips it and it is
                        // never muxed as an audio sample.
                        audioBufferInfo.size = 0;
                    } else if ((audioBufferInfo.flags &
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // On end of stream the method returns at once.
                        return;
                    }

                    if (audioBufferInfo.size != 0) {
                        muxer.writeSampleData(audioTrack, buffer, audioBufferInfo);
                    }
                }

                audioEncoder.releaseOutputBuffer(index, false);
            }
        }

        // Marks the shared audioBufferInfo with end of stream once release has asked to stop.
        if (stopRequested) {
            audioBufferInfo.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }
    }

    /**
     * Chooses what to queue. Sizes that differ from the source are scaled natively into
     * convertBuffer. A same-size, non-key-frame array whose length is not width*height*3/2 has its
     * first dataSize bytes copied into convertBuffer. Otherwise the caller's array is queued as
     * is.
     */
    public void encodeVideo(byte[] dataBuffer, int length, boolean isKeyFrame, long pts) {
        int dataSize = videoWidth * videoHeight * 3 / 2;
        byte[] videoData = null;

        if (srcWidth != videoWidth || srcHeight != videoHeight) {
            VideoDataProcess(dataBuffer, srcWidth, srcHeight, convertBuffer,
                    videoWidth, videoHeight);
            videoData = convertBuffer;
        } else if (dataBuffer.length != dataSize && !isKeyFrame) {
            if (convertBuffer == null) {
                convertBuffer = new byte[dataSize];
            }
            CopyMemory(convertBuffer, dataBuffer, dataSize);
            videoData = convertBuffer;
        } else {
            videoData = dataBuffer;
        }

        // Waits with no time limit for a free input buffer.
        int index = videoEncoder.dequeueInputBuffer(-1);
        if (index >= 0) {
            ByteBuffer videoBuffer = null;
            // getInputBuffer(int) exists only from API 21; older releases index the
            // getInputBuffers array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                videoBuffer = videoEncoder.getInputBuffer(index);
            } else {
                videoBuffer = videoEncoder.getInputBuffers()[index];
            }
            // Nothing is queued when length is not positive.
            if (videoData != null && length > 0) {
                ((Buffer) videoBuffer).clear();
                videoBuffer.put(videoData);
                // A frame taken from convertBuffer always queues the full frame size. For example,
                // a frame scaled to 1280x720 queues 1382400 bytes whatever length was.
                int queueSize = videoData == convertBuffer ? dataSize : length;
                ((Buffer) videoBuffer).limit(queueSize);
                videoEncoder.queueInputBuffer(index, 0, queueSize, pts, 0);
            }
        }

        ByteBuffer[] outputBuffers = videoEncoder.getOutputBuffers();
        // Drains at most one pass per output buffer slot and stops early on INFO_TRY_AGAIN_LATER.
        for (int i = 0; i < outputBuffers.length; i++) {
            index = videoEncoder.dequeueOutputBuffer(videoBufferInfo, 1000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat mediaFormat = videoEncoder.getOutputFormat();
                // The video track index comes from the format the encoder reports, not from
                // videoFormat.
                videoTrack = muxer.addTrack(mediaFormat);
            } else if (index >= 0) {
                // Like audio, video starts the muxer only after every enabled track exists.
                if (videoEnabled && videoTrack != -1 && (!audioEnabled || audioTrack != -1)) {
                    if (!muxerStarted) {
                        muxer.start();
                        muxerStarted = true;
                    }

                    ByteBuffer buffer = outputBuffers[index];
                    if ((videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        MediaFormat format = MediaFormat.createVideoFormat("video/avc",
                                videoWidth, videoHeight);
                        format.setByteBuffer("csd-0", buffer);
                        // Codec-config output gets size 0, so it is not written as a video frame.
                        videoBufferInfo.size = 0;
                    }
                    if (videoBufferInfo.size != 0) {
                        ((Buffer) buffer).position(videoBufferInfo.offset);
                        ((Buffer) buffer).limit(videoBufferInfo.offset + videoBufferInfo.size);
                        if (muxer != null) {
                            muxer.writeSampleData(videoTrack, buffer, videoBufferInfo);
                            if (statisticsListener != null) {
                                statisticsListener.onVideoCount(videoFrameCount++);
                            }
                        }
                    }
                }

                // Every dequeued output buffer goes back to the codec, whether or not it was
                // written.
                videoEncoder.releaseOutputBuffer(index, false);
            }
        }
    }

    public void setStatisticsListener(StatisticsEvent listener) {
        this.statisticsListener = listener;
    }

    /**
     * Native helpers from medialive; VideoDataProcess turns an input frame of the in size into
     * yuv_out at the out size.
     */
    private native int VideoDataProcess(byte[] yuv_in, int width_in, int height_in, byte[] yuv_out, int width_out, int height_out);

    private native int CopyMemory(byte[] target, byte[] src, int length);

    private native void BufferAlign(byte[] srcData, byte[] dstData, int width, int height);

    private native int Bitmap2NvData(Bitmap bitmap, byte[] dataY, byte[] dataUV, int nvFormat);
}
