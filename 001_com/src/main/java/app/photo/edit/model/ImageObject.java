package app.photo.edit.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A sticker placed on the editing surface: its bitmap, position (view pixels), type and alpha,
 * and for a text sticker its text and the text and paragraph colours it was drawn with.
 */
public class ImageObject {
    public Bitmap bitmap;
    public int type;
    public float x;
    public float y;
    public boolean isText;
    public String text;
    public int textColor;
    public int paragraphBgColor;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageObject(Bitmap bitmap, int type, float x, float y) {
        this.bitmap = bitmap;
        this.type = type;
        this.x = x;
        this.y = y;
    }

    /** Marks the sticker as text. */
    public void setIsText(boolean isText) {
        this.isText = isText;
    }

    /** Sets the sticker's text. */
    public void setText(String text) {
        this.text = text;
    }

    /** The sticker's text. */
    public String getText() {
        return text;
    }

    /** Sets the colour the text was drawn in. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** The colour the text was drawn in. */
    public int getTextColor() {
        return textColor;
    }

    /** Sets the paragraph background colour the text was drawn on. */
    public void setParagraphBgColor(int paragraphBgColor) {
        this.paragraphBgColor = paragraphBgColor;
    }

    /** The paragraph background colour the text was drawn on. */
    public int getParagraphBgColor() {
        return paragraphBgColor;
    }

    /** Sets how opaque the sticker is drawn, from 0 to 1. */
    public void setAlpha(float alpha) {
        paint.setAlpha((int) (alpha * 255));
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }
}
