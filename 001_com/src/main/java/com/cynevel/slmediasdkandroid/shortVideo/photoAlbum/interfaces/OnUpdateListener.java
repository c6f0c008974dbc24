/*
 * Callback that receives the current frame number as curFrameNo.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces;

public interface OnUpdateListener {

    void onUpdate(long curFrameNo);

}
