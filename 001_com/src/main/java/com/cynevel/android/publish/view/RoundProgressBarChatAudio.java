/*
 * A circular progress indicator whose colours, sizes, max and fill style come from
 * RoundProgressBar XML attributes. setProgress clamps the value and schedules a redraw through
 * postInvalidate. onDraw turns progress/max into an arc that starts at the top, drawn either as a
 * ring segment or as a pie wedge depending on style. Progress and max are read and written under
 * the instance lock. The colour and size setters only store values; these show at the next redraw,
 * and the setters do not request one.
 */
package com.cynevel.android.publish.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cynevel.android.publish.R;

public class RoundProgressBarChatAudio extends View {
    /**
     * 画笔对象
     */
    public Paint paint = new Paint();

    /**
     * 圆环的颜色
     */
    public int circleColor;

    /**
     * 圆环进度的颜色
     */
    public int circleProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    public int textColor;

    /**
     * 中间进度百分比的字符串的字体
     */
    public float textSize;

    /**
     * 圆环的宽度
     */
    public float roundWidth;

    /**
     * 最大进度
     */
    public int max;

    /**
     * 当前进度
     */
    public int progress;

    /**
     * 是否显示中间的进度
     */
    public boolean textDisplayable;

    /**
     * 进度的风格，实心或者空心
     */
    public int style;

    public static final int STYLE_STROKE = 0;//空心

    public static final int STYLE_FILL = 1;//实心

    public RoundProgressBarChatAudio(Context context) {
        this(context, null);
    }

    /**
     * Scales both axes by the same factor around the view's pivot and leaves the measured layout
     * size unchanged.
     */
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public RoundProgressBarChatAudio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBarChatAudio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When an attribute is absent, these defaults apply: red ring, green progress and text,
        // text size 15, ring width 5, max 100, text shown and style 0 (stroke). getDimension
        // returns pixels, so the 15 and 5 defaults are raw pixels, not dp.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        //获取自定义属性和默认值
        circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        circleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        textDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
        mTypedArray.recycle();
    }


    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the arc assumes a square view.
        // Subtracting half the stroke keeps the ring inside the bounds. For example, width 100 and
        // roundWidth 10 give centre 50, radius 45 and an oval from 5 to 95, whose 10 px stroke
        // then spans 0 to 100.
        int centre = getWidth() / 2; //获取圆心的x坐标
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setColor(circleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心n
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体

        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(circleProgressColor);  //设置进度的颜色
        paint.setStrokeCap(Paint.Cap.ROUND);  //设置圆弧外边缘 为圆形
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
        // The sweep uses integer arithmetic, so progress 25 of max 100 gives 90 degrees, drawn
        // clockwise from -90 (the top). A style other than STYLE_STROKE or STYLE_FILL draws
        // nothing.
        switch (style) {
            case STYLE_STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, -90, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case STYLE_FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // With useCenter true, the arc becomes a filled wedge joined to the centre. In
                // this style, progress 0 draws nothing at all.
                if (progress != 0)
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            }
        }

    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Only negative values are rejected. Lowering max does not clamp a progress value that is
        // already stored above it.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        // Negative values throw. Values above max are clamped, so with max 100 a call with 150
        // stores 100 and the arc becomes a full circle.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }


    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }


}
