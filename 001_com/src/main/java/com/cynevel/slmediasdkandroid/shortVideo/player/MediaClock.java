/*
 * Keeps a playback time in microseconds based on the wall clock. While the status is running, the
 * time is the last stored time plus the microseconds elapsed since mLastUpdate; pause freezes that
 * value, and stop resets it to 0. updateClockTime re-anchors the clock to a supplied time.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import java.util.concurrent.atomic.AtomicLong;

public class MediaClock {
    public static final String TAG = "MediaClock";
    public static final int MediaClock_Running = 1;
    public static final int MediaClock_Pause = 2;
    public static final int MediaClock_Stopped = 3;
    public float speed = 1;
    public volatile AtomicLong mClockTime = new AtomicLong(0);

    public volatile AtomicLong mLastSet = new AtomicLong(0);

    public volatile AtomicLong mLastUpdate = new AtomicLong(0);

    public int mStatus = MediaClock_Stopped;

    public MediaClock() {
        mClockTime.set(0);
        mLastSet.set(0);
        mLastUpdate.set(0);
        mStatus = MediaClock_Stopped;
    }

    public void start() {
        // Milliseconds times 1000 give microseconds at millisecond resolution.
        long now = System.currentTimeMillis() * 1000;
        mLastUpdate.set((long) (now));
        mStatus = MediaClock_Running;
    }

    public void stop() {

        mClockTime.set(0);
        mLastUpdate.set(0);
        mStatus = MediaClock_Stopped;
    }


    public void pause() {

        // The running value is stored before the status changes, so getClockTime returns it
        // unchanged while paused.
        long timeUs = getClockTime();
        mClockTime.set(timeUs);
        mStatus = MediaClock_Pause;
    }

    public void resume() {
        // Restarting mLastUpdate from now means the time spent paused is not added.
        start();
    }

    public void setSpeed(float speed){
        this.speed  = speed;
    }

    public long getClockTime() {
        long retime = mClockTime.get();
        if (mStatus == MediaClock_Running) {
            long now = System.currentTimeMillis() * 1000;
            // Example: mClockTime 2,000,000 and mLastUpdate set 500 ms ago gives 2,000,000 +
            // 500,000 = 2,500,000.
            long timeUS = (long) (now - mLastUpdate.get() + mClockTime.get());
            retime = timeUS;
        }
        return retime;
    }

    public void updateClockTime(long newTime) {
        // Repeating the last set time while running is ignored, so the clock keeps advancing from
        // that time instead of jumping back to it.
        if (mStatus == MediaClock_Running && mLastSet.get() == newTime) {
            return;
        }
        mClockTime.set(newTime);
        mLastSet.set(newTime);
        mLastUpdate.set(System.currentTimeMillis() * 1000);
    }

}
