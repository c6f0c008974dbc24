/*
 * Gives empty onStart and onCancel, so subclasses only have to implement onStop.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

public abstract class OnSimpleFrameListener implements OnFrameListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }
}
