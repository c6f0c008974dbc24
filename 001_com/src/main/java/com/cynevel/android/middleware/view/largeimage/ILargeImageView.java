/*
 * An interface for a view that shows large images, given as a bitmap, a drawable, a resource id or
 * a BitmapDecoderFactory (optionally with a preview drawable). It exposes scale, load state and
 * image size, and reports loading through BlockImageLoader.OnImageLoadListener.
 */
package com.cynevel.android.middleware.view.largeimage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

import androidx.annotation.DrawableRes;

public interface ILargeImageView {
    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener);

    void setImage(Bitmap bitmap);

    void setImage(Drawable drawable);

    void setImage(@DrawableRes int rid);

    void setImageDrawable(Drawable drawable);

    void setImage(BitmapDecoderFactory bitmapDecoderFactory);

    void setImage(BitmapDecoderFactory bitmapDecoderFactory, Drawable previewDrawable);

    void setScale(float scale);

    float getScale();

    boolean hasLoad();

    int getImageWidth();

    int getImageHeight();

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();
}
