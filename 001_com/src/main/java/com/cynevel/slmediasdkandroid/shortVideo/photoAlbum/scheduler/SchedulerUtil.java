/*
 * Thread helpers for Scheduler that print and swallow InterruptedException instead of passing it
 * to the caller.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

public class SchedulerUtil {

    public static void join(Thread thread) {
        // Joining the current thread would block forever, so that case returns at once.
        if (Thread.currentThread().getId() == thread.getId()) {
            return;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller must hold lock's monitor. If interrupted, the wait ends early and returns
     * normally.
     */
    public static void lockWait(Object lock) {
        try {
            lock.wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
