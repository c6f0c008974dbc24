/*
 * Scheduler calls onFrameUpdate on its own thread once per frame, passing the frame number.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

public interface OnFrameUpdateListener {
    void onFrameUpdate(long curFrameNo);
}
