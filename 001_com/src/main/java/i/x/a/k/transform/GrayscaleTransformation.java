/*
 * A Glide transformation that draws a bitmap through a zero-saturation color matrix into a
 * same-sized pooled bitmap, producing a gray copy. Every instance equals every other, all share
 * one hash code and all feed the same ID bytes into the disk cache key. Caches therefore treat all
 * instances as one transformation.
 */
package i.x.a.k.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GrayscaleTransformation extends BitmapTransformation {
    public static final String ID = "jp.wasabeef.glide.transformations.GrayscaleTransformation.1";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    public static final int VERSION = 1;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap bitmap2;
        // getConfig can return null; ARGB_8888 is then used so the pooled bitmap can still be
        // drawn into.
        if (bitmap.getConfig() != null) {
            bitmap2 = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        } else {
            bitmap2 = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap2);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 reduces each pixel's color to its luminance while keeping alpha.
        colorMatrix.setSaturation(0.0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return bitmap2;
    }

    public boolean equals(Object obj) {
        return obj instanceof GrayscaleTransformation;
    }

    public int hashCode() {
        return -1580689316;
    }

    public String toString() {
        return "GrayscaleTransformation()";
    }
}
