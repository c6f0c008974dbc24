/*
 * Stand-in for the Facebook SDK's SharePhoto: one picture to share.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    private final Bitmap bitmap;

    private SharePhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap);
        }
    }
}
