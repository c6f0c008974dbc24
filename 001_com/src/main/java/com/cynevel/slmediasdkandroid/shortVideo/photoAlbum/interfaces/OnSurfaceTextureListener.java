/*
 * Callbacks for when a surface texture becomes available, is destroyed or changes size.
 */
package com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces;

/**
 * Description : 回调资源是否可用
 */
public interface OnSurfaceTextureListener {
    void onSurfaceTextureAvailable();

    void onSurfaceTextureDestroyed();

    void onSurfaceTextureSizeChanged(int width, int height);
}
