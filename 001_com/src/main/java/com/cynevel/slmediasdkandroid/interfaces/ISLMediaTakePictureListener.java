package com.cynevel.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

/**
 * Receives the photo from takePhoto(listener) or takePhotoFromGraph(listener).
 */
public interface ISLMediaTakePictureListener {

    /**
     * 拍照回调
     *
     * @param bitmap 图片
     */
    void onPictureTaken(Bitmap bitmap);
}
