/*
 * Callback that receives an error message as a string.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces;

public interface OnErrorListener {
    void onError(String error);
}
