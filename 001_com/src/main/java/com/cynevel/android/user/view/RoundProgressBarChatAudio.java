/*
 * Draws a circular progress indicator as an arc that starts at the top and sweeps clockwise. The
 * constructor reads colors, sizes, max and style from the RoundProgressBar styleable, with
 * fallbacks. onDraw draws only the progress arc: a stroked arc for STYLE_STROKE or a filled wedge
 * for STYLE_FILL. setProgress and setMax are synchronized with their getters, and only setProgress
 * requests a redraw, through postInvalidate.
 */
package com.cynevel.android.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cynevel.android.user.R;

/**
 * 圆形进度条
 *
 */
public class RoundProgressBarChatAudio extends View {

    /**
     * One Paint is reused and reconfigured on every draw, so the settings left by the last draw
     * carry over.
     */
    public Paint paint = new Paint();
    public int circleColor;
    public int circleProgressColor;
    public int textColor;
    public float textSize;
    public float roundWidth;
    public int max;
    public int progress;
    public boolean textIsDisplayable;
    /**
     * Only STYLE_STROKE (0) and STYLE_FILL (1) draw; any other value leaves the view blank.
     */
    public int style;

    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    public RoundProgressBarChatAudio(Context context) {
        this(context, null);
    }

    /**
     * Scales the whole view through its scale properties; onDraw's radius math is unaffected.
     */
    public void setScale(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
    }

    public RoundProgressBarChatAudio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fallbacks when attributes are absent: ring red, progress and text green, textSize 15 and
     * roundWidth 5 in pixels, max 100, style 0. The TypedArray is recycled once every value is
     * read.
     */
    public RoundProgressBarChatAudio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        circleColor = typedArray.getColor(
                R.styleable.RoundProgressBar_roundColor, Color.RED);
        circleProgressColor = typedArray
                .getColor(R.styleable.RoundProgressBar_roundProgressColor,
                        Color.GREEN);
        textColor = typedArray
                .getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
        textSize = typedArray.getDimension(
                R.styleable.RoundProgressBar_textSize, 15f);
        roundWidth = typedArray.getDimension(
                R.styleable.RoundProgressBar_roundWidth, 5f);
        max = typedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = typedArray.getBoolean(
                R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = typedArray.getInt(R.styleable.RoundProgressBar_style, STYLE_STROKE);
        typedArray.recycle();
    }

    /**
     * 获取外圆环颜色
     *
     * @return
     */
    public int getCircleColor() {
        return circleColor;
    }

    /**
     * 获取进度圆环颜色
     *
     * @return
     */
    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    /**
     * 获取进度最大值
     *
     * @return
     */
    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 获取圆环宽度
     *
     * @return
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * 获取文本颜色
     *
     * @return
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 获取文本大小
     *
     * @return
     */
    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the view is assumed square. For example,
        // width 100 and roundWidth 10 give centre 50 and radius 45, so the stroke's outer edge
        // meets the view edge.
        int centreX = getWidth() / 2; // 获取圆心的x坐标，x、y方向都以此为圆心
        int radius = (int) (centreX - roundWidth / 2); // 圆环的半径
        paint.setColor(circleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        /*
         * 画圆弧 ，画圆环的进度
         */

        // 设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(circleProgressColor); // 设置进度的颜色
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置笔刷带圆角

        RectF oval = new RectF(centreX - radius, centreX - radius, centreX
                + radius, centreX + radius); // 用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STYLE_STROKE:
                paint.setStyle(Paint.Style.STROKE);
                // Integer sweep angle, starting at -90 degrees (top). For example, progress 25 of
                // max 100 gives 25 * 360 / 100 = 90 degrees, a quarter turn.
                canvas.drawArc(oval, -90, progress * 360 / max, false, paint); // 根据进度画圆弧
                break;
            case STYLE_FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Zero progress draws nothing, so no empty wedge is left at the top.
                if (progress != 0)
                    canvas.drawArc(oval, -90, progress * 360 / max, true, paint); // 根据进度画扇形
                break;
            default:
                break;
        }

    }

    /**
     * 设置进度的外圆颜色
     *
     * @param progressColor1
     */
    public void setCircleColor(int progressColor1) {
        this.circleColor = progressColor1;
    }

    /**
     * 设置进度的内圆颜色
     *
     * @param progressColor pr
     */
    public void setCircleProgressColor(int progressColor) { // 设置进度的颜色
        this.circleProgressColor = progressColor;
    }

    /**
     * 设置进度的最大值
     *
     * @param max max
     */
    public synchronized void setMax(int max) {
        // Does not clamp the current progress or redraw; the new max applies from the next draw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度的值 ,内部会判断进度是否超出最大值 如果进度值超过最大值，将会更新进度为最大值
     *
     * @param progress progress
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            // Values above max are clamped: with max 100, setProgress(150) stores 100 and draws a
            // full circle.
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate lets this be called off the UI thread.
            postInvalidate();
        }

    }

    /**
     * 设置进度的宽度
     *
     * @param roundWidth roundWidth
     */
    public void setRoundWidth(float roundWidth) {
        // Like the other color and size setters, this does not invalidate, so the change appears
        // only at the next redraw.
        this.roundWidth = roundWidth;
    }

    /**
     * 设置进度的字体颜色
     *
     * @param textColor textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置进度的字体大小
     *
     * @param textSize textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
