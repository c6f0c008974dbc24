/*
 * Frame clock that runs on its own HandlerThread and loops a frame number from 0 to durationNum -
 * 1. It calls updateListener once per frame at a fixed interval. Call setProfile first, then
 * start; start may be called only once. Pausing drops the pending frame message, and resume
 * restarts timing from the current time. stop posts a quit message and joins the thread. The frame
 * handler and pause/resume coordinate through lock and volatile flags, because they run on
 * different threads.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import app.emoji.PackInfo;

import androidx.annotation.NonNull;

public class Scheduler {
    public static final String TAG = Scheduler.class.getName();

    public static final float DEFAULT_FPS = 25.0f;
    public static final int MSG_FRAME = 0;
    public static final int MSG_QUIT = 1;
    public final OnFrameUpdateListener updateListener;
    public final OnFrameListener frameListener;
    public final Object lock = new Object();
    public FrameThread frameThread;
    public FrameHandler frameHandler;
    /**
     * 每帧间隔（毫秒）
     */
    public double delayTimeMs;
    /**
     * 当前帧号
     */
    public long currFrameNo;
    /**
     * 当前帧的时间（毫秒）
     */
    public double currentTimeMs;

    /**
     * These flags are volatile because callers write them while the frame thread reads them, and
     * the reverse.
     */
    public volatile boolean isStared = false;
    public volatile boolean isRunning = false;
    public volatile boolean isPaused = false;
    public volatile boolean isCancel = false;
    public volatile boolean isRunPause = false;

    /**
     * Number of frames in one loop. It must be positive before the first frame, or the modulo in
     * handleMessage throws ArithmeticException.
     */
    public long durationNum;

    public Scheduler(@NonNull OnFrameUpdateListener updateListener, OnFrameListener frameListener) {
        this.updateListener = updateListener;
        this.frameListener = frameListener;
    }

    public boolean isStarted() {
        return isStared;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public boolean isPaused() {
        return isPaused;
    }

    private void prepare() {
        if (frameListener != null) {
            frameListener.onStart();
        }
    }

    /**
     * Despite the parameter name, the value is an absolute uptime in milliseconds, which
     * sendMessageAtTime expects; it is rounded to a long.
     */
    private void next(double delayMillis) {
        frameHandler.sendMessageAtTime(frameHandler.obtainMessage(MSG_FRAME), Math.round(delayMillis));
    }

    private void nextQuit() {
        frameHandler.sendMessageAtTime(frameHandler.obtainMessage(MSG_QUIT), SystemClock.uptimeMillis());
    }

    private void updateTexture(long curFrameNo) {
        updateListener.onFrameUpdate(curFrameNo);
    }

    /**
     * Ends the looper and marks the scheduler not running, then reports onStop on the frame
     * thread.
     */
    private void quit() {
        frameThread.quit();
        frameThread.interrupt();
        isRunning = false;
        if (frameListener != null) {
            frameListener.onStop();
        }
    }

    private void cancel() {
        if (isCancel) {
            if (frameListener != null) {
                frameListener.onCancel();
            }
        }
    }

    /**
     * isRunPause marks a pause in progress. A resume that grabs the lock before it is cleared
     * waits until pause clears it and calls notifyAll.
     */
    public boolean pause() {
        if (isRunning() && !isPaused() && !isCancel) {
            isRunPause = true;
            isPaused = true;
            frameHandler.removeMessages(MSG_FRAME);
            synchronized (lock) {
                isRunPause = false;
                lock.notifyAll();
                return true;
            }
        } else {
            return false;
        }

    }

    public boolean resume() {
        if (!isRunning() || !isPaused() || isCancel) {
            return false;
        } else {
            synchronized (lock) {
                if (isRunPause) {
                    SchedulerUtil.lockWait(lock);
                }
                // isRunning is checked again after the wait, because the scheduler may have quit
                // meanwhile.
                if (!isRunning) {
                    return false;
                }
                isPaused = false;
                // Resetting the clock to now makes frames continue at the normal interval instead
                // of firing a burst for the time spent paused.
                currentTimeMs = SystemClock.uptimeMillis();
                frameHandler.removeMessages(MSG_FRAME);
                next(currentTimeMs);
                return true;
            }
        }
    }

    public void setProfile(PackInfo profile) {
        if (profile == null) {
            return;
        }
        float fps;
        // getPrice is used as frames per second and getUpdatedTime as the loop length. For
        // example, fps 25 gives 1000 / 25 = 40 ms per frame, and fps 0 or below falls back to 25.
        fps = profile.getPrice();
        durationNum = profile.getUpdatedTime();
        if (fps > 0.0f) {
            delayTimeMs = (1000.0f / fps);
        } else {
            delayTimeMs = (1000.0f / DEFAULT_FPS);
        }
    }

    public void start() {
        // isStared is never reset, so a stopped scheduler cannot be started again.
        if (isStarted()) {
            throw new RuntimeException("scheduler can only run once");
        }
        isStared = true;
        currFrameNo = 0;

        frameThread = new FrameThread("scheduler");
        frameThread.start();
    }

    public void stop() {
        if (!isStarted()) {
            throw new RuntimeException("scheduler not yet running");
        }
        if (isCancel) {
            throw new RuntimeException("scheduler has stopped");
        }
        // Before onLooperPrepared has run, isRunning is false, so stop returns without posting a
        // quit.
        if (!isRunning()) {
            return;
        }
        // isCancel is set before MSG_QUIT is posted, so the quit handler always reports onCancel
        // before onStop.
        isCancel = true;
        frameHandler.removeMessages(MSG_FRAME);
        nextQuit();
        // The join is skipped when stop is called from the frame thread itself.
        SchedulerUtil.join(frameThread);
    }

    public final class FrameThread extends HandlerThread {

        public FrameThread(String name) {
            super(name);
        }

        /**
         * This runs on the frame thread, so the no-argument FrameHandler binds to this thread's
         * looper. The first frame is posted for the current uptime.
         */
        @Override
        public void onLooperPrepared() {
            frameHandler = new FrameHandler();
            isRunning = true;
            currentTimeMs = SystemClock.uptimeMillis();

            prepare();

            next(currentTimeMs);
        }

    }

    public final class FrameHandler extends Handler {
        private FrameHandler() {
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_FRAME:
                    synchronized (lock) {
                        // A frame message that arrives while paused is dropped without advancing
                        // the frame number.
                        if (!isCancel && isPaused) {
                            break;
                        }
                        updateTexture(currFrameNo);
                        // The next time is the previous scheduled time plus the interval, not now
                        // plus the interval, so a late frame does not push later frames back.
                        currentTimeMs += delayTimeMs;
                        // With durationNum 3 the frame numbers go 0, 1, 2, 0: after frame 2, (2 +
                        // 1) % 3 == 0 resets the number to 0.
                        if ((currFrameNo + 1) % durationNum == 0) {
                            currFrameNo = 0;   //重新开始
                        } else {
                            ++currFrameNo;
                        }
                        if (!isCancel && !isPaused) {
                            next(currentTimeMs);
                        }
                    }
                    break;
                case MSG_QUIT:
                    cancel();
                    quit();

                    break;
            }
        }
    }
}
