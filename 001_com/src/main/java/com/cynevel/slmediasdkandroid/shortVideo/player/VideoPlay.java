/*
 * Decodes one video track from a MediaExtractor through a MediaCodec on a dedicated handler
 * thread, paced against a MediaClock. Public methods only post messages, and the handler thread
 * runs every internal_* step, so codec and extractor calls stay on one thread. Each
 * STATE_NEXT_FRAME pass dequeues at most one input and one output buffer index into queues, feeds
 * extractor samples, drains one decoded frame, and reposts itself until both EOS flags are set.
 * Construction posts STATE_PREPARE, which starts the codec before any later START, SEEK or STOP
 * message is handled.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.LinkedList;

public class VideoPlay {
    public static final String TAG = VideoPlay.class.getName();

    /**
     * Zero makes both dequeue calls non-blocking: each returns at once with INFO_TRY_AGAIN_LATER
     * when nothing is ready.
     */
    public static final int TIMEOUT_US                     = 0;

    /**
     * Results of drainExtractor and drainDecoder; internal_doWork loops on drainExtractor until it
     * returns NONE, and repeats drainDecoder only on RETRY.
     */
    public static final int DRAIN_STATE_NONE               = 0;
    public static final int DRAIN_STATE_RETRY              = 1;
    public static final int DRAIN_STATE_CONSUMED           = 2;
    public static final int DRAIN_STATE_RENDER             = 3;

    public static final int MAX_SEEK_SPACE                 = 500 * 1000;
    public static final int MAX_TIME_SPACE                 = 50;

    /**
     * Handler message codes, offset from STATE_BASE; handleMessage switches on them.
     */
    public static final int STATE_BASE                     = 100;
    public static final int STATE_PREPARE                  = STATE_BASE;
    public static final int STATE_START                    = STATE_BASE+1;
    public static final int STATE_PAUSE                    = STATE_BASE+2;
    public static final int STATE_RESUME                   = STATE_BASE+3;
    public static final int STATE_STOP                     = STATE_BASE+4;
    public static final int STATE_RELEASE                  = STATE_BASE+5;
    public static final int STATE_QUIT                     = STATE_BASE+6;
    public static final int STATE_NEXT_FRAME               = STATE_BASE+7;
    public static final int STATE_SEEK                     = STATE_BASE+8;

    public final MediaExtractor extractor;
    public final int trackIndex;
    /**
     * Passed to MediaExtractor.seekTo, so it is in microseconds; zero or negative means playback
     * starts wherever the extractor is.
     */
    public long startTime;

    public MediaCodec videoCodec;
    public MediaFormat outputFormat;

    public final ICodecDecode decodeCallback;
    public final MediaClock mediaClock;

    public boolean enableAudio;
    /**
     * Written by start() on the caller thread and by internal_seek on the handler thread;
     * drainDecoder compares it with each frame's timestamp.
     */
    public volatile long seekPos;
    public boolean isSeekPrecise;
    public long lastTimeDoSeek;
    public long lastSeekPos;

    public HandlerThread handlerThread;
    public Handler handler;

    /**
     * Codec buffer indices dequeued but not yet used; outputBufferIndices and outputBufferInfo are
     * added to and removed from together, so their heads always describe the same frame.
     */
    public LinkedList<Integer> inputBufferIndices = new LinkedList<>();
    public LinkedList<Integer> outputBufferIndices = new LinkedList<>();
    public LinkedList<MediaCodec.BufferInfo> outputBufferInfo = new LinkedList<>();

    /**
     * inputEOS is set once the extractor runs out and outputEOS once the decoder emits its EOS
     * buffer; only both together end the frame loop.
     */
    public boolean inputEOS;
    public boolean outputEOS;

    /**
     * Set on the handler thread for every drained non-EOS frame, including frames dropped for
     * lateness or a precise seek.
     */
    public long presentationTimeUs;

    public VideoPlay(ICodecDecode decodeCallback, MediaExtractor extractor, MediaCodec codec,
                     int trackIndex, long startTime, MediaClock mediaClock) {
        this.decodeCallback = decodeCallback;
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.startTime = startTime;
        this.videoCodec = codec;
        this.mediaClock = mediaClock;
        lastSeekPos = -10000000;
        lastTimeDoSeek = 0;
        enableAudio = true;

        // The thread and the PREPARE message are created here, so codec.start runs before any
        // message that public methods post later.
        initHandler();
    }

    /**
     * 打开音频流，默认打开
     *
     * @param enable true: 打开  false: 关闭
     */
    public void enableAudio(boolean enable) {
        enableAudio = enable;
    }

    /**
     * 返回当前进度
     */
    public long getCurrentPositionUs() {
        return this.presentationTimeUs;
    }

    public boolean isEnded() {
        // True only after both end flags are set, either by reaching end of stream or by
        // internal_release.
        return inputEOS && outputEOS;
    }

    public synchronized void resume() {
        // Front of queue so the state change is handled before any frame work already waiting.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(STATE_RESUME));
    }

    public synchronized void pause() {
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(STATE_PAUSE));
    }

    public synchronized void start() {
        if (startTime > 0) {
            String logMsg = "=== video start: " + startTime;
            // SEEK_TO_CLOSEST_SYNC lands on a sync sample near startTime, not exactly on it.
            extractor.seekTo(startTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }
        // -1 is below any frame timestamp, so a precise seek left from earlier drops nothing.
        this.seekPos = -1;
        handler.obtainMessage(STATE_START).sendToTarget();
    }

    public synchronized void stop() {
        // Dropping all pending messages, including the queued NEXT_FRAME, ends the frame loop
        // before STOP flushes.
        handler.removeCallbacksAndMessages(null);
        handler.obtainMessage(STATE_STOP).sendToTarget();
    }

    public synchronized void release() {
        // QUIT goes first; join returns once internal_quit has released the codec and the looper
        // has ended, and only then are the lists cleared.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(STATE_QUIT));
        try {
            handlerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            handlerThread = null;
            handler = null;
        }
        inputBufferIndices.clear();
        outputBufferIndices.clear();
        outputBufferInfo.clear();

        inputBufferIndices = null;
        outputBufferIndices = null;
        outputBufferInfo = null;
    }

    public synchronized void seekTo(long presentationTimeUs, boolean isPrecise) {
        // Pending messages are discarded, including a reposted PAUSE, so a seek made while paused
        // also ends the pause loop.
        handler.removeCallbacksAndMessages(null);
        isSeekPrecise = isPrecise;
        Message msg = handler.obtainMessage(STATE_SEEK);
        // The position is boxed as a Long and unboxed in handleMessage.
        msg.obj = presentationTimeUs;
        msg.sendToTarget();
    }

    private void initHandler() {
        handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(final @NonNull Message m) {
                switch (m.what) {
                    case STATE_PREPARE:
                        internal_prepare();
                        break;
                    case STATE_START:
                        internal_start();
                        break;
                    case STATE_STOP:
                        internal_stop();
                        break;
                    case STATE_RESUME:
                        // Removing the reposted PAUSE message breaks the pause loop before the
                        // frame loop restarts.
                        handler.removeMessages(STATE_PAUSE);
                        internal_next_frame();
                        break;
                    case STATE_PAUSE:
                        // keep the thread idle while paused
                        handler.removeMessages(STATE_NEXT_FRAME);
                        // Reposting every 50 ms keeps removing any NEXT_FRAME that arrives
                        // meanwhile, until RESUME or a seek removes this message.
                        handler.sendMessageDelayed(handler.obtainMessage(STATE_PAUSE), 50);
                        break;
                    case STATE_RELEASE:
                        internal_release();
                        break;
                    case STATE_QUIT:
                        internal_quit();
                        break;
                    case STATE_SEEK:
                        Long timeUs = (Long) m.obj;
                        internal_seek(timeUs);
                        break;
                    case STATE_NEXT_FRAME:
                        try {
                            // An exception thrown here skips the reposting at the end of
                            // internal_doWork, so the frame loop stops after printing it.
                            internal_doWork();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };

        Message msg = handler.obtainMessage(STATE_PREPARE);
        msg.sendToTarget();
    }

    private void internal_prepare() {
        // MediaCodec.start requires the codec to be configured already; that is the caller's job
        // before construction.
        videoCodec.start();
    }

    private void internal_start() {
        // Clearing the flags lets the loop run again after a stop or after reaching the end.
        inputEOS = false;
        outputEOS = false;
        internal_next_frame();
    }

    /**
     * The extractor is rewound to 0. The codec is flushed and kept, so playback can start again;
     * it is released in internal_release.
     */
    private void internal_stop() {
        if (extractor != null) {
            // Rewinds to 0, not to startTime.
            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }
        if (videoCodec != null) {
            // flush invalidates every dequeued buffer index, which is why the three lists are
            // cleared below.
            videoCodec.flush();
        }
        inputEOS = false;
        outputEOS = false;
        inputBufferIndices.clear();
        outputBufferIndices.clear();
        outputBufferInfo.clear();
    }

    private void internal_release() {
        handler.removeCallbacksAndMessages(null);
        if (videoCodec != null) {
            videoCodec.stop();
            videoCodec.release();
            videoCodec = null;
        }
        outputFormat = null;
        // Setting both flags makes isEnded report true once the codec is gone.
        inputEOS = true;
        outputEOS = true;
    }

    private void internal_quit() {
        internal_release();
        // internal_release has already removed the queued messages, so the looper ends and the
        // join in release() returns.
        handlerThread.quitSafely();
    }

    private void internal_seek(long seekPos) {
        // Because the seek lands on a sync sample, frames decoded between it and seekPos are
        // dropped in drainDecoder when isSeekPrecise is set.
        extractor.seekTo(seekPos, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        if (videoCodec != null) {
            videoCodec.flush();
        }
        inputBufferIndices.clear();
        outputBufferIndices.clear();
        outputBufferInfo.clear();
        inputEOS = false;
        outputEOS = false;
        // Stored after the flush; drainDecoder drops frames earlier than this when the seek is
        // precise.
        this.seekPos = seekPos;
        Message msg = handler.obtainMessage();
        msg.what = STATE_NEXT_FRAME;
        handler.sendMessage(msg);
    }

    private void internal_next_frame() {
        Message msg = handler.obtainMessage();
        msg.what = STATE_NEXT_FRAME;
        handler.sendMessage(msg);
    }

    private void internal_doWork() {
        // feed input buffer
        feedInputBuffer();

        // feed extractor samples into the decoder
        while (drainExtractor() != DRAIN_STATE_NONE);

        // 获取 output buffer
        drainOutBuffer();

        int drainResult = DRAIN_STATE_CONSUMED;
        do {
            // drainDecoder handles at most the head frame, and drainOutBuffer adds at most one per
            // pass.
            drainResult = drainDecoder();
        } while (drainResult == DRAIN_STATE_RETRY);
        // With audio off, drainDecoder returns RENDER for each drained frame and NONE otherwise;
        // both schedule the next pass.
        if (!enableAudio) {
            if (drainResult == DRAIN_STATE_RENDER || drainResult == DRAIN_STATE_NONE) {
                if (inputEOS && outputEOS) {
                    // stop here
                } else {
                    internal_next_frame();
                }
            }
        } else {
            // With audio on, the loop is reposted whatever drainDecoder returned, even when it
            // left a too-early frame queued.
            if (inputEOS && outputEOS) {
                // stop here
            } else {
                internal_next_frame();
            }
        }
    }

    private void feedInputBuffer() {
        int inputIndex = videoCodec.dequeueInputBuffer(TIMEOUT_US);
        if (inputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Any index other than INFO_TRY_AGAIN_LATER is a usable input buffer index.
                inputBufferIndices.add(inputIndex);
        }
    }

    private void drainOutBuffer() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outputBufferIndex = videoCodec.dequeueOutputBuffer(info, TIMEOUT_US);
        // A format change is recorded and reported; INFO_OUTPUT_BUFFERS_CHANGED is skipped because
        // input buffers are looked up again for each sample.
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            outputFormat = videoCodec.getOutputFormat();
            onOutputFormatChanged();
        }else if (outputBufferIndex != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED &&
                outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                outputBufferIndices.add(outputBufferIndex);
                // A new BufferInfo is made on each call, so each queued entry keeps its own flags
                // and timestamp.
                outputBufferInfo.add(info);
        }
    }

    private int drainExtractor() {
        if (inputEOS) {
            return DRAIN_STATE_NONE;
        }

        if (inputBufferIndices.isEmpty()) {
            return DRAIN_STATE_NONE;
        }
        // Peeked, not removed, so the index stays queued when this returns early.
        int inputIndex = inputBufferIndices.peekFirst();
        int sampleIndex = extractor.getSampleTrackIndex();
        // A sample from another track is neither read nor advanced, and the input index stays
        // queued.
        if (sampleIndex >= 0 && sampleIndex != trackIndex) {
            return DRAIN_STATE_NONE;
        }

        // A negative track index means the extractor has no samples left, so an empty buffer
        // flagged END_OF_STREAM is queued with timestamp 0.
        if (sampleIndex < 0) {
            inputEOS = true;
            videoCodec.queueInputBuffer(inputIndex, 0, 0, 0,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            inputBufferIndices.removeFirst();
            return DRAIN_STATE_NONE;
        }


        ByteBuffer buffer = videoCodec.getInputBuffers()[inputIndex];
        int size = extractor.readSampleData(buffer, 0);
        final long pts = extractor.getSampleTime();
        final int type = extractor.getSampleFlags();

        // A negative size means no data was read; the buffer is queued empty with the EOS flag
        // instead.
        if (size < 0) {
            inputEOS = true;
            size = 0;
        }
        // Encrypted samples go through queueSecureInputBuffer with the sample's CryptoInfo, and
        // the encrypted bit is masked out of the flags passed on.
        if ((type & MediaExtractor.SAMPLE_FLAG_ENCRYPTED) != 0) {
            MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
            extractor.getSampleCryptoInfo(info);

            String logMsg = "sampleTime = " + pts;
            videoCodec.queueSecureInputBuffer(inputIndex, 0, info, pts, inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : (extractor.getSampleFlags() & ~MediaExtractor.SAMPLE_FLAG_ENCRYPTED));
        } else {
            videoCodec.queueInputBuffer(inputIndex, 0, size, pts, inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : extractor.getSampleFlags());
        }

        inputBufferIndices.removeFirst();
        // Advancing after queueing makes the next call read the following sample.
        extractor.advance();
        return DRAIN_STATE_CONSUMED;
    }

    private int drainDecoder() {
        if (outputEOS) {
            return DRAIN_STATE_NONE;
        }
        if (outputBufferIndices.isEmpty()) {
            return DRAIN_STATE_NONE;
        }
        int index = outputBufferIndices.peekFirst();
        MediaCodec.BufferInfo info = outputBufferInfo.peekFirst();
        if (info == null) {
            return DRAIN_STATE_NONE;
        }

        // The EOS buffer ends output: onFinish fires and later calls return NONE at once.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0) {
            outputEOS = true;
            if (decodeCallback != null) {
                decodeCallback.onFinish();
            }
            return DRAIN_STATE_NONE;
        }

        boolean doRender = true;
        presentationTimeUs = info.presentationTimeUs;
        long clock = mediaClock.getClockTime();
        if (enableAudio) {
            // Difference in ms between clock and frame time. With clock 1,000,000 and pts
            // 1,150,000, diff is -150, so the thread sleeps 20 ms and the frame stays queued. With
            // pts 1,050,000, diff is -50, so it sleeps 40 ms and renders. With clock 1,040,000 and
            // pts 1,000,000, diff is 40, over 30, so the frame is dropped.
            long diff = (clock - presentationTimeUs) / 1000L; // ms
            if (diff <= 0) {
                diff = Math.abs(diff);
                if (diff >= 100) {
                    waitFor(20);
                    return DRAIN_STATE_NONE;
                } else if (diff > 20) {
                    waitFor(diff - 10);
                }
            } else if (diff > 30) {
                doRender = false;
            }
        }

        // Frames before the seek target are released unrendered, so output resumes exactly at
        // seekPos.
        if (isSeekPrecise && seekPos > presentationTimeUs) {
            doRender = false;
        }
        // Every non-EOS frame is returned to the codec; rendering sends it to the output surface
        // the codec was configured with, if any.
        videoCodec.releaseOutputBuffer(index, doRender);

        if (doRender) {
            if (decodeCallback != null) {
                // Only rendered frames are reported to the callback.
                decodeCallback.onCodecData(presentationTimeUs);
            }
        }
        outputBufferIndices.removeFirst();
        outputBufferInfo.removeFirst();
        // With audio off, every drained frame returns RENDER, so doWork schedules the next pass.
        if (enableAudio) {
            return DRAIN_STATE_CONSUMED;
        } else {
            return DRAIN_STATE_RENDER;
        }
    }

    private void onOutputFormatChanged() {
        String format = outputFormat.getString(MediaFormat.KEY_MIME);
        String codecString = "codecDecode::onOutputFormatChanged " + format;

        int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        String videoParam = "codecDecode::onOutputFormatChanged Video width:" + width + " height:" + height;
        if (decodeCallback != null) {
            // The callback gets the size from the new output format.
            decodeCallback.onVideoFormatChanged(width, height);
        }
    }

    /**
     * Sleeps the calling thread, which is the handler thread here, so pause and seek messages wait
     * until it wakes; an interrupt ends the wait early.
     */
    public static void waitFor(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
