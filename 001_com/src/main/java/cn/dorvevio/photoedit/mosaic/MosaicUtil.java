package cn.dorvevio.photoedit.mosaic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Mosaic (pixelated) copies of a picture: each square cell of the copy is filled with the colour
 * at its centre.
 */
public class MosaicUtil {

    /** The mosaic brushes of the edit screen, from the finest cells to the coarsest. */
    public enum MosaicStyle {
        NORMAL(16), NORMAL0(24), NORMAL1(32), NORMAL2(48), NORMAL3(64), NORMAL4(96);

        /** Cell size in pixels on a picture 1080 pixels wide. */
        final int cellsPer1080;

        MosaicStyle(int cellsPer1080) {
            this.cellsPer1080 = cellsPer1080;
        }
    }

    /** A mosaic copy of the bitmap with square cells of {@code size} pixels. */
    public static Bitmap createMosaic(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cell = Math.max(1, size);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        Rect rect = new Rect();
        for (int top = 0; top < height; top += cell) {
            for (int left = 0; left < width; left += cell) {
                int x = Math.min(width - 1, left + cell / 2);
                int y = Math.min(height - 1, top + cell / 2);
                paint.setColor(bitmap.getPixel(x, y));
                rect.set(left, top, Math.min(width, left + cell), Math.min(height, top + cell));
                canvas.drawRect(rect, paint);
            }
        }
        return out;
    }

    /** The mosaic of the given style, its cell size scaled to the bitmap's width. */
    public static Bitmap createStyleMosaic(MosaicStyle style, Bitmap bitmap) {
        return createMosaic(bitmap, bitmap.getWidth() * style.cellsPer1080 / 1080);
    }

    /** The mosaic of the first (finest) style, the one the mosaic tool opens with. */
    public static Bitmap createFirstStyleMosaic(Bitmap bitmap) {
        return createStyleMosaic(MosaicStyle.NORMAL, bitmap);
    }
}
