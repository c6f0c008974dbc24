/*
 * Encodes a single still Bitmap into an H.264 MP4 by drawing it again and again through an
 * off-screen GL renderer onto a MediaCodec input surface. start() runs the whole job on the
 * calling thread. prepareEncoder sets up the codec, the EGL surface and the muxer, and
 * prepareRender builds the renderer from the setters' image, filter and rotation and fixes the
 * frame count. Each loop pass then drains encoder output, draws one timestamped frame and reports
 * progress. The muxer is started lazily inside the drain methods when the codec reports its output
 * format, and release() tears everything down in a finally block whether or not encoding
 * succeeded.
 */
package com.cynevel.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Size;

import com.cynevel.slmediasdkandroid.shortVideo.renderer.egl.EglHelper;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 使用Bitmap生产视频
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PictureRecorder {
    public static final String TAG = "PictureRecorder";
    public static final boolean VERBOSE = true;
    public static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video
    public static final int FPS = 25;
    public static final int I_FRAME_INTERVAL = 2; // seconds between I-frames

    public Context context;
    public Bitmap imageBitmap;
    public GlFilter filter;
    public int rotation;
    /**
     * Number of frames start() draws, set by prepareRender to the renderer's count raised to at
     * least the three-second minimum.
     */
    public int totalCount;
    public ProgressCallback progressCallback;
    public OffScreenRender render;
    /**
     * Bitrate handed to MediaFormatWrap when the encoder format is built.
     */
    public final int rate;
    /**
     * Requested frame size; prepareEncoder may replace it with a scaled-down size before the
     * format and renderer are built, so it is final only after that step.
     */
    public Size resolution;
    public final int intervalMs;
    /**
     * The constructor leaves exactly one of outputPath and fd non-null; prepareEncoder uses
     * outputPath when it is present and otherwise the descriptor.
     */
    public final String outputPath;
    public FileDescriptor fd;

    public MediaCodec encoder;
    public MediaMuxer muxer;
    public EglHelper eglHelper;
    public MediaCodec.BufferInfo bufferInfo;
    /**
     * Muxer track for the encoded stream, -1 until the first output-format change adds the track.
     */
    public int trackIndex;
    /**
     * Becomes true only once the muxer has been started; the drain methods refuse to write samples
     * before that, and release() uses it to decide whether stop() may be called.
     */
    public boolean muxerStarted;



    public PictureRecorder(String outputPath, Size resolution, int rate, int intervalMs) {
        this.outputPath = outputPath;
        this.fd = null;
        this.resolution = resolution;
        this.rate = rate;
        this.intervalMs = intervalMs;
    }

    public PictureRecorder(FileDescriptor fd, Size resolution, int rate, int intervalMs) {
        this.outputPath = null;
        this.fd = fd;
        this.resolution = resolution;
        this.rate = rate;
        this.intervalMs = intervalMs;
    }

    /**
     * Throws IllegalArgumentException for frames above 2,073,600 pixels (1920 × 1080) on devices
     * whose manufacturer and device strings contain the checked values. It runs after the codec is
     * created, so cleanup is left to start()'s finally block.
     */
    private void checkBlackList() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String device = android.os.Build.DEVICE;
        if (manufacturer.contains("OPPO") && device.contains("R9")) {
            if (resolution.getWidth() * resolution.getHeight() > 2073600) {
                throw new IllegalArgumentException("oppo r9 not support image width = " + resolution.getWidth() + " height = " + resolution.getHeight());
            }
        }
    }

    /**
     * Both variants share one loop; the older one reads output through the buffer array and must
     * refresh it on INFO_OUTPUT_BUFFERS_CHANGED, while API 21+ fetches each buffer by index.
     */
    private void drainEncoder(boolean endOfStream) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drainEncoderImpl(endOfStream);
        } else {
            drainEncoderApi21(endOfStream);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void drainEncoderApi21(boolean endOfStream) {
        // Each dequeue waits up to 10 ms. With endOfStream false the loop returns as soon as no
        // output is ready, so rendering is not held up; with true it keeps polling until the
        // buffer flagged END_OF_STREAM arrives.
        final int TIMEOUT_USEC = 10000;

        if (endOfStream) {
            // Input comes from a Surface, so end of stream is signalled on the codec rather than
            // by queuing an empty input buffer.
            encoder.signalEndOfInputStream();
        }

        while (true) {
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = encoder.getOutputFormat();

                // now that we have the Magic Goodies, start the muxer
                trackIndex = muxer.addTrack(newFormat);
                muxer.start();
                muxerStarted = true;
            } else if (encoderStatus < 0) {
                // let's ignore it
            } else {
                ByteBuffer encodedData = encoder.getOutputBuffer(encoderStatus);
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus +
                            " was null");
                }

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);

                    muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
                }

                // Every dequeued buffer goes back to the codec, skipped config buffers included;
                // otherwise the codec runs out of output buffers and stalls.
                encoder.releaseOutputBuffer(encoderStatus, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;      // out of while
                }
            }
        }
    }

    private void drainEncoderImpl(boolean endOfStream) {
        final int TIMEOUT_USEC = 10000;

        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }

        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
        while (true) {
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = encoder.getOutputFormat();

                // now that we have the Magic Goodies, start the muxer
                trackIndex = muxer.addTrack(newFormat);
                muxer.start();
                muxerStarted = true;
            } else if (encoderStatus < 0) {
                // let's ignore it
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus +
                            " was null");
                }

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);

                    muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
                }

                encoder.releaseOutputBuffer(encoderStatus, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;      // out of while
                }
            }
        }
    }

    /**
     * Follows the order MediaCodec requires: create, configure, create the input surface, then
     * start. The EGL context is made current on that surface so later GL draws feed the encoder.
     */
    private void prepareEncoder() {
        bufferInfo = new MediaCodec.BufferInfo();

        try {
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (IOException e) {
            throw new RuntimeException("MediaCodec creation failed", e);
        }

        checkBlackList();

        // For the named encoder, caps the longer side at 1920 and keeps the aspect ratio:
        // 3840×2160 becomes 1920×(2160/2) = 1920×1080, and 1080×2400 becomes (1080/1.25)×1920 =
        // 864×1920. Square sizes are left unchanged.
        if (encoder.getName().equals("OMX.MTK.VIDEO.ENCODER.AVC")) {
            if (resolution.getWidth() > resolution.getHeight()) {
                if (resolution.getWidth() > 1920) {
                    resolution = new Size(1920, (int) (resolution.getHeight() / (float) (resolution.getWidth() / 1920f)));
                }
            } else if (resolution.getHeight() > resolution.getWidth()) {
                if (resolution.getHeight() > 1920) {
                    resolution = new Size((int) (resolution.getWidth() / (float) (resolution.getHeight() / 1920f)), 1920);
                }
            }
        }

        MediaFormat format = MediaFormatWrap.
                createVideoOutputFormat(rate, FPS, I_FRAME_INTERVAL, resolution);

        // On API 21 only, the frame rate key is written again on the format just before configure.
        if (Build.VERSION.SDK_INT == 21) {
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
        }
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // createInputSurface is valid only between configure and start, hence its place here.
        eglHelper = new EglHelper(encoder.createInputSurface());

        eglHelper.makeCurrent();
        encoder.start();
        try {
            if (outputPath != null) {
                muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else {
                if (Build.VERSION.SDK_INT >= 26) {
                    muxer = new MediaMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                }
            }
        } catch (IOException ioe) {
            throw new RuntimeException("MediaMuxer creation failed", ioe);
        }

        // Set some initial values we filled out as they may be useful
        trackIndex = -1;
        muxerStarted = false;
    }

    /**
     * Needs the final resolution from prepareEncoder, so it must run after it. The minimum count
     * gives at least 3000 ms worth of intervals: with intervalMs 40, minCount is 3000/40 = 75, so
     * a renderer reporting 10 frames still yields 75.
     */
    private void prepareRender() {
        render = new OffScreenRender(resolution.getWidth(), resolution.getHeight());
        render.setInput(imageBitmap);
        render.setFilter(filter);
        render.setRotation(rotation);
        totalCount = render.getMaxGifCount();
        int minCount = (int) (3000 / (double) intervalMs);
        // 逻辑，一个gif时长不能小于3s
        if (totalCount < minCount) {
            totalCount = minCount;
        }
    }

    /**
     * Each resource is nulled after release, so a repeated call does nothing. The muxer is stopped
     * only if it was started, because MediaMuxer.stop on an unstarted muxer throws.
     */
    private void release() {
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }

        if (render != null) {
            render.release();
            render = null;
        }

        if (muxer != null) {
            if (muxerStarted) {
                muxer.stop();
            }
            muxer.release();
            muxer = null;
        }

        if (eglHelper != null) {
            eglHelper.release();
            eglHelper = null;
        }
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Gets a value from 0 to 1, clamped, once per drawn frame, on the thread that called start().
     */
    public interface ProgressCallback {
        void onProgress(double progress);
    }

    /**
     * Blocks the calling thread until the file is written. The do-while draws at least one frame
     * even if totalCount were zero.
     */
    public void start() {
        try {
            prepareEncoder();
            prepareRender();
            final int frameDurationUs = 1000 * 1000 * intervalMs;
            int counter = 0;
            long presentationTimeUs = 0;
            try {
                do {
                    // Pulls out any ready output before each draw, so the codec's output queue is
                    // emptied between frames.
                    drainEncoder(false);
                    render.updateTexture();
                    eglHelper.makeCurrent();
                    // Stamps the next swapped frame with this time, which the encoder and muxer
                    // use as the sample timestamp.
                    eglHelper.setPresentationTime(presentationTimeUs);
                    eglHelper.swapBuffer();
                    presentationTimeUs += frameDurationUs;
                    ++counter;
                    if (progressCallback != null) {
                        // For example, with totalCount 75, progress after the 30th frame is 30/75
                        // = 0.4.
                        float progress = counter / (float) totalCount;
                        progress = progress >= 1.0f ? 1.0f : progress;
                        progressCallback.onProgress(progress);
                    }
                } while (counter < totalCount);

                // After the last frame, this signals end of stream and waits for all remaining
                // output so the muxer receives the final samples.
                drainEncoder(true);
            } catch (Exception e) {
                // Any failure in the loop is rethrown wrapped, and release() still runs in
                // finally, so the recorder's codec, muxer and surface are gone afterwards.
                throw new RuntimeException("Picture recording failed", e);
            }
        } finally {
            release();
        }
    }
}
