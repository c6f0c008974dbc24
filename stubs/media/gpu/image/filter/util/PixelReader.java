package gpu.image.filter.util;

import android.content.Context;
import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

import gpu.image.filter.TextureRenderer;

/**
 * Stand-in for the GPU filter engine's frame reader: it reads the surface that the last draw filled
 * (TextureRenderer), at the asked size; a blank bitmap when nothing was drawn.
 */
public class PixelReader {
    public static Bitmap readPixels(Context context, GL10 gl, int x, int y, int width, int height) {
        Bitmap surface = TextureRenderer.surface;
        if (surface == null || width <= 0 || height <= 0) {
            return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        }
        return Bitmap.createScaledBitmap(surface, width, height, true);
    }
}
