/*
 * Callback with no arguments that signals a stop.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces;

public interface OnStopListener {
    void onStop();
}
