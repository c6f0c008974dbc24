/*
 * An image view that forces a square size, with height equal to the measured width. When it holds
 * a BitmapDrawable and has a positive corner radius, it clips the bitmap to a rounded rectangle.
 * onDraw draws an opaque rounded rectangle into an offscreen layer. It then lets the superclass
 * draw the bitmap with the drawable's own paint switched to SRC_IN, so only pixels over the
 * rectangle survive.
 */
package com.cynevel.android.publish.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cynevel.android.publish.R;

public class RoundSquaredImageView extends AppCompatImageView {
    public float cornerRadius = 0.0f;

    public RoundSquaredImageView(Context context) {
        super(context, null);
    }

    /**
     * Only this constructor reads corner_radius. The one-argument constructor leaves cornerRadius
     * at 0, so the image is drawn unclipped unless setCornerRadius is called.
     */
    public RoundSquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundImage, 0, 0);
        cornerRadius = a.getDimension(R.styleable.RoundImage_corner_radius, 0.0f);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || cornerRadius <= 0) {
            super.onDraw(canvas);
        } else {
            Paint paint = ((BitmapDrawable) drawable).getPaint();
            final int color = 0xff000000;
            // The drawable bounds are mapped through the image matrix and shifted by the padding.
            // This makes the rounded rectangle land exactly where the superclass will draw the
            // bitmap.
            Rect bounds = drawable.getBounds();
            RectF rectF = new RectF(bounds);
            //rectF 绘制矩阵映射
            getImageMatrix().mapRect(rectF);
            rectF.offset(getPaddingLeft(), getPaddingTop());
            // Save the layer
            int layer;
            // The layer isolates SRC_IN from whatever is already on the canvas behind the view, so
            // only the rectangle's alpha decides which bitmap pixels are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layer = canvas.saveLayer(rectF, null);
            } else {
                layer = canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG);
            }
            paint.setAntiAlias(true);
            // Fill the canvas with transparent color.
            canvas.drawARGB(0, 0, 0, 0);

            // Draw... Here we draw round rect.
            paint.setColor(color);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

            // Keep the bitmap only where the round rect was drawn.
            Xfermode xfermode = paint.getXfermode();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Draw the bitmap
            super.onDraw(canvas);
            // Puts back the paint's previous transfer mode, so later plain draws of this drawable
            // are not clipped.
            paint.setXfermode(xfermode);

            // Restore the that we don't do more xfermodes outside the bounds of the bitmap.
            canvas.restoreToCount(layer);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

    /**
     * Takes effect at the next draw; no redraw is requested here.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
