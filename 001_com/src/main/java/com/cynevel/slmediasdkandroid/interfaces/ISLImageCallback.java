/*
 * Callback interface that hands over one Bitmap per onNextBitmap call.
 */
package com.cynevel.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

public interface ISLImageCallback {
    void onNextBitmap(Bitmap nextTexture);
}
