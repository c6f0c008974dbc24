/*
 * Draws a progress ring as a stroked arc that starts at 12 o'clock and sweeps clockwise in
 * proportion to progress over maxProgress. onMeasure forces the view square from its width, and
 * onDraw insets the arc box by half the stroke so the ring is not clipped. setProgress stores the
 * value and triggers a redraw.
 */
package com.cynevel.android.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenUtils;

public class ChatAudioCircleProgressView extends View {
    public static final String TAG = "CircleProgressBar";

    public final Context context;
    public final Paint paint;
    public final RectF arcBounds;

    public int maxProgress = 60;
    public int progress = 23; // 进度值
    public int strokeWidth = 8; // 线条粗细
    public final int offset = 2; // 偏移值

    public ChatAudioCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width serves as the side of the square, which onMeasure guarantees.
        int height = getWidth();
        //设置宽度
        int mRadius = height;
        // The stroke width is recomputed as 4 dp in pixels on every draw.
        strokeWidth= ScreenUtils.dpToPx(4.0F);
        paint.setAntiAlias(true); //消除锯齿
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawColor(Color.TRANSPARENT);//颜色
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setStyle(Paint.Style.STROKE);  //设置空心

        //计算外接圆形
        arcBounds.left = strokeWidth / 2;
        // Integer division halves the stroke; with a width of 100 and a 12 px stroke, the box runs
        // from 6 to 94 on both axes.
        arcBounds.top = strokeWidth / 2;
        arcBounds.right = mRadius - strokeWidth / 2;
        arcBounds.bottom = mRadius - strokeWidth / 2;

        paint.setColor(Color.parseColor("#02bfa6"));
        //计算起始角度和圆心角
        float startAngle = -90;
        // For example, 23 of 60 gives 138 degrees. A progress at or above maxProgress sweeps 360
        // or more, so a full ring is drawn.
        float sweepAngle = progress / (float) maxProgress * 360;
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);  //根据进度画圆弧
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height always equals the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

}
