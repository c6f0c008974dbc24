/*
 * Declares an image-editing engine: set a source bitmap, choose a lookup, lux or sticker-bundle
 * filter, grab the rendered frame, and destroy with or without a completion callback.
 */
package com.cynevel.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.utils.thread.IExec;

public interface ISLMediaImageEngine {

    void getProcessImage();

    void setImageCallback(ISLImageCallback callback);

    void setLuxFilterIntensity(boolean needAction, float intensity, String lutPath, Bitmap lutBitmap, float strength);

    /**
     * Two overloads: a preset chosen by position, or a caller-supplied LUT bitmap.
     */
    void setSLFilter(int position, float intensity);

    void setSLFilter(Bitmap customBitmap, float intensity);

    void setSLREFilter(String bundlePath);

    void setSrcImage(Bitmap bitmap);

    void destroy();

    void destroy(IExec execCallback);

    void getFrameBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack callBack);
}
