package app.photo.edit.model;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.dorvevio.photoedit.operate.OperateView;

/**
 * Makes stickers for an OperateView of the given activity.
 */
public class ImageObjectHelper {
    public final Activity activity;

    public ImageObjectHelper(Activity activity) {
        this.activity = activity;
    }

    /** A sticker of the given type at (x, y) on the surface, from the bitmap. */
    public ImageObject createSticker(Bitmap bitmap, OperateView operateView, int type, int x, int y) {
        return new ImageObject(bitmap, type, x, y);
    }
}
