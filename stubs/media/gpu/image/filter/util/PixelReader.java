package gpu.image.filter.util;

import android.content.Context;
import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU filter engine's frame reader: with no GL surface there are no pixels to read,
 * so it hands back a blank bitmap of the asked size.
 */
public class PixelReader {
    public static Bitmap readPixels(Context context, GL10 gl, int x, int y, int width, int height) {
        return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
    }
}
