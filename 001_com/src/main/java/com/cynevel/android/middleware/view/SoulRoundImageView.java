/*
 * Draws an image cut to a circle or rounded rectangle, with an optional colour tint and a stroked
 * border. Each size change or border-width change rebuilds an off-screen mask bitmap together with
 * the content and border rectangles. onDraw then shrinks the image into the content area inside an
 * offscreen layer and stamps the mask shape onto it with DST_IN, so only pixels under the shape
 * survive. The border is stroked on top afterwards. Nothing is drawn until the first non-zero size
 * has created the mask, and subclasses can paint over the result in drawForeground.
 */
package com.cynevel.android.middleware.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.R;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import skin.support.widget.SkinCompatImageView;

import skin.support.content.res.SkinCompatResources;

/**
 * 圆形/圆角矩形，可带边框ImageView
 */
public class SoulRoundImageView extends SkinCompatImageView {
    //默认蒙版效果
    public boolean drawMask = true;
    /**
     * drawBorder also needs a non-zero borderWidth before it strokes anything.
     */
    public boolean showBorder = true;
    public Paint borderPaint;
    public Paint maskPaint;
    /**
     * Computed from the content width only, so the view's height does not change the circle size.
     */
    public float radius;
    public float centerX;
    public float centerY;
    public RectF contentRect;
    public RectF borderRect;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    //绘制遮罩所用的Xfermode
    public Xfermode xfermode;
    public int borderWidth;
    public int borderColor;
    public int maskColor;
    //是否是圆形
    public boolean isCircle;
    //圆角半径,isCircle为false时使用
    public int cornerRadius;

    public SoulRoundImageView(Context context) {
        this(context, null);
    }

    private void drawBorder(Canvas canvas) {
        if (this.borderWidth != 0 && showBorder) {
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeWidth(borderWidth);
            this.borderPaint.setColor(borderColor);
            if (isCircle) {
                // A stroke is centred on its path, so adding half the width pushes it outside the
                // content circle. For example, radius 46 and width 4 give a path radius of 46 + 2
                // - 1 = 47.
                canvas.drawCircle(centerX, centerY,
                        radius + borderWidth / 2.0f - 1, borderPaint);
            } else {
                // The corner radius grows by half the stroke width so the stroke keeps the same
                // distance from the content at the corners as along the straight edges.
                canvas.drawRoundRect(borderRect, cornerRadius + borderWidth
                        / 2.0f, cornerRadius + borderWidth / 2.0f, borderPaint);
            }
            borderPaint.setStyle(Paint.Style.FILL);
        }


    }

    private void createMaskBitmap(int w, int h) {
        // A bitmap cannot have a zero dimension, so the method returns and leaves any old mask in
        // place.
        if (w == 0 || h == 0) {
            return;
        }
        if (maskBitmap != null) {
            // Frees the old pixels before replacing them, since this runs on every resize and
            // border change.
            maskBitmap.recycle();
        }
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        float halfBorder = borderWidth * 0.5f;

        // For example, with no padding, width 100 and border 4, contentRect spans 4..96 and
        // borderRect spans 2..98. A 4-pixel stroke centred on borderRect then covers 0..4 and
        // 96..100, and radius = (100 - 8) / 2 = 46.
        contentRect.set(getPaddingLeft() + borderWidth, getPaddingTop()
                        + borderWidth, w - getPaddingRight() - borderWidth,
                h - getPaddingBottom() - borderWidth);
        borderRect.set(contentRect.left - halfBorder, contentRect.top
                        - halfBorder, contentRect.right + halfBorder,
                contentRect.bottom + halfBorder);

        radius = (w - getPaddingLeft() - getPaddingRight() - 2 * borderWidth) / 2.0f;
    }

    private void applyBorderWidth(int w) {
        this.borderWidth = w;
        // The rectangles and radius depend on borderWidth, so the mask geometry is rebuilt at the
        // current size.
        createMaskBitmap(getWidth(), getHeight());
    }

    public void setDrawMask(boolean drawMask) {
        this.drawMask = drawMask;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Before the first non-zero size there is no mask, so not even the image is drawn.
        if (maskBitmap == null) return;


        int paddingTop = getPaddingTop();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // With no padding, radius 46 and border 4, the centre falls at (50.5, 50.25).
        centerX = getPaddingLeft() + radius + borderWidth + 0.5f;
        centerY = paddingTop + radius + borderWidth + 0.25f;


        // Everything up to restoreToCount is drawn into this layer, so the DST_IN step trims only
        // what this view drew, not what lies behind it.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);

        // With contentWidth 100 and border 4, scaleX = 92 / 100 = 0.92. The translate maps the
        // padded left edge to contentRect.left and the right edge to contentRect.right, so the
        // image fits inside the border.
        float scaleX = (float) (contentWidth - 2 * borderWidth) / (float) contentWidth;
        float scaleY = (float) (contentHeight - 2 * borderWidth) / (float) contentHeight;
        canvas.save();
        canvas.translate(borderWidth + (1 - scaleX) * getPaddingLeft(), borderWidth + (1 - scaleY) * paddingTop);
        canvas.scale(scaleX, scaleY);

        super.onDraw(canvas);

        if (drawMask && maskColor != 0) {
            // The tint lands inside the layer, so it is cut to the shape along with the image; a
            // maskColor of 0 means no tint even while drawMask is true.
            canvas.drawColor(maskColor);
        }

        // Removes the scale before the mask and border are drawn in view coordinates.
        canvas.restore();

        if (maskCanvas != null) {
            // Clears the previous frame's shape, since the radius, corner radius or shape type may
            // have changed since then.
            maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (isCircle) {
                maskCanvas.drawCircle(centerX, centerY, radius,
                        maskPaint);
            } else {
                maskCanvas.drawRoundRect(contentRect, cornerRadius,
                        cornerRadius, maskPaint);
            }
        }

        // DST_IN keeps layer pixels only where the mask is opaque, which cuts away the corners or
        // everything outside the circle.
        maskPaint.setXfermode(xfermode);

        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        }

        // Resets the paint so the next frame draws the shape into maskCanvas normally; if DST_IN
        // stayed set, drawing into the cleared bitmap would leave it empty.
        maskPaint.setXfermode(null);


        // Drawn after the masking step so the border, which lies outside the content shape, is not
        // cut away.
        drawBorder(canvas);
        drawForeground(canvas);

        canvas.restoreToCount(save);

    }

    /**
     * 在绘制完成后的最后阶段，主要是用于绘制子类的自己扩展任务
     *
     * @param canvas 绘制所需要的画布
     */
    public void drawForeground(Canvas canvas) {

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createMaskBitmap(w, h);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderColorResource(@ColorRes int resid) {
        // The colour is looked up once through the skin resources with the application instance
        // and stored as a plain colour.
        this.borderColor = SkinCompatResources.getColor(MartianApp.getInstance(), resid);
        invalidate();
    }

    public void setBorderWidth(int w) {
        applyBorderWidth(w);
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setIsCircle(boolean circle) {
        this.isCircle = circle;
    }

    public void setMaskColor(@ColorInt int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public SoulRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoulRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SoulRoundImageView);

        // Defaults: no border, opaque white border colour, rounded-rectangle mode with radius 0,
        // and no tint.
        borderWidth = (int) a.getDimension(R.styleable.SoulRoundImageView_borderWidth, 0f);
        borderColor = a.getColor(R.styleable.SoulRoundImageView_borderColor,
                0xFFFFFFFF);
        isCircle = a.getBoolean(R.styleable.SoulRoundImageView_isCircle, false);
        maskColor = a.getColor(R.styleable.SoulRoundImageView_maskColor, 0);
        cornerRadius = (int) a.getDimension(R.styleable.SoulRoundImageView_cornerRadius, 0f);
        a.recycle();

        contentRect = new RectF();
        borderRect = new RectF();

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setTextAlign(Paint.Align.CENTER);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }
}
