/*
 * Decodes spread-out frames from a video file or file descriptor on a background thread and
 * delivers them as bitmaps to an OnThumbnailCallback. Each constructor checks its input and builds
 * a ThumbnailGetTask, and getVideoThumb runs that task on a new thread. The task reads the video
 * track format with MediaExtractor and decodes with MediaCodec into a ThumbnailSurface. After
 * queuing each sample it seeks forward by a fixed interval, so mostly sync frames near evenly
 * spaced times are decoded. Frames, completion and errors go as Messages to CallbackHandler, which
 * calls back on the looper of the thread that built the provider.
 */
package com.cynevel.slmediasdkandroid.thumb;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cynevel.slmediasdkandroid.shortVideo.player.MediaCodecWrap;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;

/**
 *  Video 缩略图获取器
 */
public class VideoThumbnailProvider {

    public static final String TAG = "VideoThumbnailProvider";

    /**
     * Built once in the constructor; each getVideoThumb call starts a new thread running this same
     * instance.
     */
    public final Runnable thumbnailGetTask;

    /**
     * Message what codes shared by ThumbnailGetTask, which sends them, and CallbackHandler, which
     * dispatches them.
     */
    public static final int MESSAGE_GET_THUMBNAIL_FAILED = 1;
    public static final int MESSAGE_GET_THUMBNAIL = 2;
    public static final int MESSAGE_GET_THUMBNAIL_COMPLETED = 3;

    /**
     * 从文件路径中获取视频缩略图
     *
     * @param videoUrl       视频文件路径
     * @param thumbnailCount 需要获取多少帧
     * @param callback       获取回调
     */
    public VideoThumbnailProvider(String videoUrl, int thumbnailCount, int thumbSize, GlFilter filterGroup, OnThumbnailCallback callback) {
        // TextUtils.isEmpty rejects both null and the empty string.
        if (TextUtils.isEmpty(videoUrl)) {
            throw new IllegalArgumentException("Video path must not be null,please check!");
        }
        if (thumbnailCount <= 0) {
            throw new IllegalArgumentException("Thumbnail count must lager than 0");
        }
        // The path is passed with a null descriptor; start opens the path when it is non-empty.
        thumbnailGetTask = new ThumbnailGetTask(videoUrl, null, thumbnailCount, thumbSize, filterGroup, callback);
    }

    /**
     * 从文件描述器中获取视频缩略图
     *
     * @param videoFileDescriptor 视频文件描述器
     * @param thumbnailCount      需要获取多少帧
     * @param callback            获取回调
     */
    public VideoThumbnailProvider(FileDescriptor videoFileDescriptor, int thumbnailCount, int thumbSize, GlFilter filterGroup, OnThumbnailCallback callback) {
        if (videoFileDescriptor == null) {
            throw new RuntimeException("Can not open fileDescriptor by videoUrl,please check");
        }
        if (thumbnailCount <= 0) {
            throw new IllegalArgumentException("Thumbnail count must lager than 0");
        }
        thumbnailGetTask = new ThumbnailGetTask(null, videoFileDescriptor, thumbnailCount, thumbSize, filterGroup, callback);
    }

    /**
     * 开始获取视频缩略图，结果会已异步方法回调
     */
    public void getVideoThumb() {
        // Returns at once; all results arrive later through the CallbackHandler.
        new Thread(thumbnailGetTask, "thumb-provider-thread")
                .start();
    }

    /**
     * Created with Handler's no-argument constructor inside the task's constructor, so it binds to
     * the looper of the thread that constructs the provider, and callbacks run there.
     */
    public static class CallbackHandler extends Handler {

        public final OnThumbnailCallback callback;

        public CallbackHandler(OnThumbnailCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Sent once per run, either at end of stream or after thumbnailCount frames.
                case MESSAGE_GET_THUMBNAIL_COMPLETED:
                    if (callback != null) {
                        callback.onGetThumbnailCompleted();
                    }
                    break;

                case MESSAGE_GET_THUMBNAIL_FAILED:
                    if (callback != null) {
                        // arg1 carries one of the ThumbnailGetTask error codes, and obj carries
                        // the message text, which may be null.
                        callback.onGetThumbnailFailed((String) msg.obj, msg.arg1);
                    }
                    break;

                case MESSAGE_GET_THUMBNAIL:
                    if (msg.obj instanceof Bitmap) {
                        if (callback != null) {
                            // arg2 is the frame index and arg1 is the timestamp in milliseconds as
                            // set in doExtract, widened to long for the callback.
                            callback.onGetThumbnail(msg.arg2, (Bitmap) msg.obj, msg.arg1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static class ThumbnailGetTask implements Runnable {

        /**
         * thumbnailCount, the source and the handler are fixed at construction. The mutable fields
         * below are filled by start from the track format.
         */
        public final int thumbnailCount;
        public final String videoPath;
        public final FileDescriptor fileDescriptor;
        public final CallbackHandler handler;

        /**
         * Used as both the width and the height of the ThumbnailSurface, so thumbnails are square.
         */
        public int thumbSize;
        public final GlFilter filterGroup;
        public int width = 0;
        public int height = 0;
        public int rotation = 0;
        public long duration = 0;
        public int frameRate;

        /**
         * Passed as arg1 of the failed message; they match the codes listed on
         * onGetThumbnailFailed.
         */
        public static final int ERROR_NO_VIDEO_TRACK = -1;
        public static final int ERROR_VIDEO_SIZE_EXCEPTION = -2;
        public static final int ERROR_INVALID = -3;
        /**
         * Used in microseconds as the dequeue timeout, so each dequeue call waits at most 10 ms.
         */
        public static final int TIMEOUT = 10 * 1000;

        public ThumbnailGetTask(String videoPath, FileDescriptor filePath, int thumbnailCount, int thumbSize, GlFilter filterGroup, OnThumbnailCallback callback) {
            this.videoPath = videoPath;
            this.fileDescriptor = filePath;
            this.thumbnailCount = thumbnailCount;
            this.thumbSize = thumbSize;
            this.filterGroup = filterGroup;
            this.handler = new CallbackHandler(callback);
        }

        @Override
        public void run() {
            start();
        }

        /**
         * Opens the source, reads the track format, builds the surface and decoder, and runs
         * doExtract. Any exception becomes an ERROR_INVALID failure message. The finally block
         * releases whatever was created, including on the early returns.
         */
        private void start() {
            MediaExtractor videoExtractor = null;
            MediaCodec videoCodec = null;
            ThumbnailSurface surface = null;
            try {
                videoExtractor = new MediaExtractor();
                if (!TextUtils.isEmpty(videoPath)) {
                    videoExtractor.setDataSource(videoPath);
                } else if (fileDescriptor != null) {
                    videoExtractor.setDataSource(fileDescriptor);
                }
                int videoTrack = MediaCodecWrap.selectVideoTrack(videoExtractor);
                if (videoTrack < 0) {
                    sendFailedMessage("no video track found", ERROR_NO_VIDEO_TRACK);
                    return;
                }
                videoExtractor.selectTrack(videoTrack);
                MediaFormat inputFormat = videoExtractor.getTrackFormat(videoTrack);
                // Any failure reading a key is printed and skipped, leaving the earlier values (0
                // at first); a missing size is caught below.
                try {
                    width = MediaCodecWrap.getMediaFormatInteger(inputFormat, MediaFormat.KEY_WIDTH);
                    height = MediaCodecWrap.getMediaFormatInteger(inputFormat, MediaFormat.KEY_HEIGHT);
                    // Below API 23 rotation stays 0.
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        rotation = MediaCodecWrap.getMediaFormatInteger(inputFormat,
                                "rotation-degrees");
                    }
                    duration = MediaCodecWrap.getMediaFormatLong(inputFormat, "durationUs");
                    frameRate = MediaCodecWrap.getMediaFormatInteger(inputFormat, "frame-rate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: a track format without KEY_WIDTH leaves width 0, and the run ends with
                // ERROR_VIDEO_SIZE_EXCEPTION.
                if (width == 0 || height == 0) {
                    sendFailedMessage("video size exception", ERROR_VIDEO_SIZE_EXCEPTION);
                    return;
                }
                // frameRate may be 0 here, in which case the surface keeps its default rate of 30;
                // with equal sides, rotation does not change the output size.
                surface = new ThumbnailSurface(thumbSize, thumbSize, rotation, frameRate, filterGroup);
                videoCodec = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
                // The decoder renders into the surface's SurfaceTexture, which is how frames reach
                // getBitmap.
                videoCodec.configure(inputFormat, surface.getSurface(), null, 0);
                videoCodec.start();
                doExtract(videoCodec, videoExtractor, surface);
            } catch (Exception e) {
                e.printStackTrace();
                sendFailedMessage(e.getMessage(), ERROR_INVALID);
            } finally {
                if (videoExtractor != null) {
                    videoExtractor.release();
                }
                if (videoCodec != null) {
                    videoCodec.release();
                }
                if (surface != null) {
                    surface.release();
                }
            }

        }

        /**
         * Single loop that feeds one input sample when a buffer is free and then polls one output
         * buffer, until end of stream or thumbnailCount rendered frames.
         */
        private void doExtract(MediaCodec videoCodec, MediaExtractor videoExtractor, ThumbnailSurface surface) {
            MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();

            // Buffers are indexed by the value dequeueInputBuffer returns.
            ByteBuffer[] inputBuffers = videoCodec.getInputBuffers();

            final long kTimeOutUs = TIMEOUT;
            boolean inputEOS = false;
            // 输入端的 seek 序号，与输出的帧序号分开计数
            int seekIndex = 1;
            int currentFrameTime = 0;
            // Sampling targets are spaced by duration / 12. Example: a 60000000 µs video gives an
            // interval of 5000000, so seeks go to 5 s, 10 s, 15 s and so on.
            int totalCount = 12;
            int delta = 0;
            long lastSampleTime = -1;
            boolean finished = false;
            long interval = duration / totalCount;
            while (!finished) {
                if (!inputEOS) {
                    int inputIndex = videoCodec.dequeueInputBuffer(kTimeOutUs);
                    if (inputIndex >= 0) {
                        ByteBuffer buffer = inputBuffers[inputIndex];
                        int sampleSize = videoExtractor.readSampleData(buffer, 0);
                        // Once the extractor has no more samples, readSampleData returns a
                        // negative size, and an empty buffer flagged end of stream is queued.
                        if (sampleSize <= 0) {
                            inputEOS = true;
                            videoCodec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            long sampleTime = videoExtractor.getSampleTime();
                            // delta is set from the first gap between two different sample times,
                            // counted in intervals; for example, a 10000000 µs gap over a 5000000
                            // interval gives 2.
                            if (lastSampleTime != -1) {
                                if (sampleTime != lastSampleTime) {
                                    if (delta <= 0) {
                                        delta = (int) ((sampleTime - lastSampleTime) / interval);
                                    }
                                }
                            }
                            videoCodec.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime, 0);
                            // Jumps to the sync frame closest to the next target. Two targets can
                            // map to the same sync frame, which repeats a sample time.
                            videoExtractor.seekTo(seekIndex * interval, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                            seekIndex++;
                            lastSampleTime = sampleTime;
                        }
                    }
                }
                int outputIndex = videoCodec.dequeueOutputBuffer(videoInfo, kTimeOutUs);
                // Status codes and other negative indices are ignored, and the loop simply polls
                // again.
                switch (outputIndex) {
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        break;
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        break;
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        break;
                    default: {
                        if (outputIndex < 0) {
                            break;
                        }
                        // Completion is reported here, but the buffer is still released and
                        // rendered below if it holds data.
                        if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            handler.sendEmptyMessage(MESSAGE_GET_THUMBNAIL_COMPLETED);
                            finished = true;
                        }
                        boolean doRender = (videoInfo.size > 0);
                        // Releasing with render true draws the frame into the surface and fires
                        // onFrameAvailable, which getBitmap then waits for.
                        videoCodec.releaseOutputBuffer(outputIndex, doRender);
                        if (doRender) {
                            Bitmap bitmap = surface.getBitmap(videoInfo.presentationTimeUs);
                            Message message = Message.obtain();
                            message.what = MESSAGE_GET_THUMBNAIL;
                            // Microseconds are cut down to milliseconds to fit an int; for
                            // example, 5000000 µs becomes 5000.
                            message.arg1 = (int) (videoInfo.presentationTimeUs / 1000);
                            message.arg2 = currentFrameTime;
                            message.obj = bitmap;
                            handler.sendMessage(message);
                            currentFrameTime++;
                        }
                        // The !finished check keeps a second completed message from being sent
                        // when this buffer was already end of stream.
                        if (!finished && currentFrameTime >= thumbnailCount) {
                            handler.sendEmptyMessage(MESSAGE_GET_THUMBNAIL_COMPLETED);
                            finished = true;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Integer division runs before the multiply. Example: frame 2, duration 10000000 and count
         * 10 give 2 * 1000000 * 1000 = 2000000000.
         */
        private long getThumbNailTime(int currentFrameTime, long duration) {
            return currentFrameTime * (duration / thumbnailCount) * 1000;
        }

        private boolean timeEnough(int currentFrameTime, long duration, long currentTime) {
            // True once currentTime reaches the frame's even share of the duration; for example,
            // frame 3 with a 1000000 step needs currentTime of at least 3000000.
            return currentFrameTime * (duration / thumbnailCount) <= currentTime;
        }

        /**
         * Sends a failure message carrying the error code in arg1 and the text in obj, which
         * CallbackHandler passes on to onGetThumbnailFailed.
         */
        private void sendFailedMessage(String msg, int errCode) {
            Message message = Message.obtain();
            message.what = MESSAGE_GET_THUMBNAIL_FAILED;
            message.arg1 = errCode;
            message.obj = msg;
            handler.sendMessage(message);
        }

    }

}
