package app.photo.edit.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A sticker placed on the editing surface: its bitmap, position and type, and for a text sticker
 * the text and the size of the box it was drawn in.
 */
public class ImageObject {
    public Bitmap bitmap;
    public int type;
    public float x;
    public float y;
    public boolean isText;
    public String text;
    public int width;
    public int height;

    public ImageObject(Bitmap bitmap, int type, float x, float y) {
        this.bitmap = bitmap;
        this.type = type;
        this.x = x;
        this.y = y;
    }

    /** Marks the sticker as text. */
    public void X(boolean isText) {
        this.isText = isText;
    }

    /** Sets the sticker's text. */
    public void W(String text) {
        this.text = text;
    }

    /** Sets the width of the box the text was drawn in. */
    public void V(int width) {
        this.width = width;
    }

    /** Sets the height of the box the text was drawn in. */
    public void H(int height) {
        this.height = height;
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, x, y, null);
    }
}
