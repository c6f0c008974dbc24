/*
 * Pairs a Bitmap with an int index; both fields are final and set once in the constructor.
 */
package app.graphics.frame;

import android.graphics.Bitmap;

public class BitmapFrame {
    public final Bitmap bitmap;
    public final int index;

    public BitmapFrame(Bitmap bitmap,
                       int index) {
        this.bitmap = bitmap;
        this.index = index;
    }
}
