/*
 * Draws a round progress indicator: a thin ring around the view and a filled pie wedge that grows
 * clockwise from the right-hand side as progress rises. init builds a fill paint and a stroke
 * paint in one shared color, taken from the progressColor attribute when attributes are given.
 * setProgress stores the value and invalidates, and onDraw turns it into the wedge angle.
 */
package com.cynevel.android.mediagallery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cynevel.android.mediagallery.R;

import androidx.annotation.Nullable;

import app.util.ScreenUtils;

/**
 * Show progress
 */
public class PieProgressView extends View {

  public Paint fillPaint;
  public Paint strokePaint;
  public int progress;                         // 0-100
  public int progressColor = Color.parseColor("#88ffffff");
  public float strokeWidth;
  public int padding = 2;

  public PieProgressView(Context context) {
    super(context);
    init(context, null, 0);
  }

  public PieProgressView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public PieProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    strokeWidth = ScreenUtils.dpToPx(1.0f);
    if (attrs != null) {
      final TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
          R.styleable.PieProgressView, defStyle, 0);
      progressColor = array.getColor(R.styleable.PieProgressView_progressColor,
          Color.parseColor("#88ffffff"));
      // The TypedArray is recycled once the color has been read.
      array.recycle();
    }
    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(progressColor);
    strokePaint = new Paint();
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setColor(progressColor);
    strokePaint.setAntiAlias(true);
    progress = 0;
  }

  public int getProgress() {
    return progress;
  }

  @Override
  public void onDraw(Canvas canvas) {
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    // The pie is inset by stroke width plus padding on every side, leaving a gap between it and
    // the ring.
    RectF r = new RectF(strokeWidth+padding, strokeWidth+padding, width - strokeWidth-padding,
        height - strokeWidth-padding);
    // The radius comes from the width alone, less half the stroke, so the whole line stays inside
    // a square view.
    canvas.drawCircle(width/2.0f, height/2.0f, width/2.0f - strokeWidth/2, strokePaint);
    // Integer math: progress 25 gives 360*25/100 = 90 degrees, a quarter pie, and progress 33
    // gives 11880/100 = 118. useCenter is true, so the arc is filled as a sector.
    canvas.drawArc(r, 0, 360 * progress / 100, true, fillPaint);
  }

  public void setProgress(int progress) {
    // The value is stored as given, and invalidate schedules onDraw to redraw the wedge.
    this.progress = progress;
    invalidate();
  }
}
