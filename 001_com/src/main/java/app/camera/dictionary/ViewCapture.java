/*
 * Renders a View into a new Bitmap by drawing it onto a Canvas, with variants that differ in pixel
 * format and post-processing. One variant scales the capture through BitmapUtils, one crops it
 * around a nested child, and captureAsync hands an ARGB capture to BitmapUtils.uploadBitmap. Every
 * capture method except captureAsync returns null on any exception, including zero width or
 * height, which Bitmap.createBitmap rejects.
 */
package app.camera.dictionary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cn.talvafen.lib.storage.request.callback.Callback;

public class ViewCapture {

    /**
     * Bitmap config is ARGB_8888 ;try statement
     */
    public static Bitmap captureArgbBitmap(View v) {
        try {
            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
            int w = v.getWidth();
            int h = v.getHeight();
            Bitmap createBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(createBitmap);
            c.drawColor(Color.TRANSPARENT);
            // This re-lays the view at the origin with its current size before drawing, which
            // changes its left and top until the next layout pass.
            v.layout(0, 0, w, h);
            v.draw(c);
            return createBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Bitmap config is RGB_565 ;try statement
     */
    public static Bitmap captureRgbBitmap(View v) {
        try {
            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
            Bitmap createBitmap = Bitmap.createBitmap(v.getWidth(),
                    v.getHeight(), Bitmap.Config.RGB_565);
            Canvas c = new Canvas(createBitmap);
            c.drawColor(Color.TRANSPARENT);
            v.draw(c);
            return createBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap captureScaledBitmap(View v, int reqWidth,int reqHeight) {
        try {
            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
            Bitmap createBitmap = Bitmap.createBitmap(v.getWidth(),
                    v.getHeight(), Bitmap.Config.RGB_565);
            Canvas c = new Canvas(createBitmap);
            c.drawColor(Color.TRANSPARENT);
            v.draw(c);
            return BitmapUtils.compressSample(createBitmap, reqWidth, reqHeight);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap captureBitmap(View v) {
        try {
            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
            Bitmap createBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(createBitmap);
            c.drawColor(Color.TRANSPARENT);
            v.draw(c);
            return createBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Bitmap config is ARGB_4444 ;try statement
     */
    public static Bitmap captureCroppedBitmap(View v, int height, int width){
        try {
            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
            v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
            Bitmap createBitmap = Bitmap.createBitmap(v.getWidth(),
                    v.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(createBitmap);
            c.drawColor(Color.TRANSPARENT);
            v.draw(c);
            // The view must be a ViewGroup whose first child is a ViewGroup. Otherwise the cast
            // fails and the method returns null.
            ViewGroup popContainer = (ViewGroup) ((ViewGroup) v).getChildAt(0);
            View avatarContainer = popContainer.getChildAt(0);
            // This centres the crop horizontally. A 400 px wide view with width 300 gives left 50.
            int left = Math.abs(v.getRight() - v.getLeft() - width) / 2;
            // The crop starts at the avatar container's top, measured within its own parent.
            int top = avatarContainer.getTop();
            // This clamps the crop to the bitmap. With a height of 800, top 100 and height 750, h
            // becomes 700.
            int h=height+top > createBitmap.getHeight()? createBitmap.getHeight()-top:height;
            Bitmap content = Bitmap.createBitmap(createBitmap, left, top, width, h);
            // The full-size capture is recycled once the cropped copy exists, so only the crop
            // stays in memory.
            createBitmap.recycle();
            return content;
        } catch (Exception e) {
            return null;
        }
    }

    public static void captureAsync(View view,Callback callback){
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = captureArgbBitmap(view);
        BitmapUtils.uploadBitmap(bitmap,callback);
        // The drawing cache is released after uploadBitmap returns.
        view.destroyDrawingCache();
    }
}
