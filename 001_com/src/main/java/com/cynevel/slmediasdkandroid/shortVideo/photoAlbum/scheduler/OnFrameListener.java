/*
 * Scheduler calls onStart when its thread is ready, then onCancel followed by onStop on shutdown.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

public interface OnFrameListener {
    void onStart();

    void onStop();

    void onCancel();
}
