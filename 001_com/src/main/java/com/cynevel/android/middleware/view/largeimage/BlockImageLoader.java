package com.cynevel.android.middleware.view.largeimage;

/**
 * Loading of a large image's picture: the listener hears when its size is known and when it can't
 * be read.
 */
public class BlockImageLoader {

    public interface OnImageLoadListener {
        void onLoadImageSize(int imageWidth, int imageHeight);

        void onLoadFail(Exception e);
    }
}
