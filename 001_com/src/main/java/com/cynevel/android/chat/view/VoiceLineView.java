/*
 * Draws a horizontal row of narrow bars whose heights follow the most recent volume samples.
 * onSizeChanged creates the paint and works out bar width, spacing and how many bars fit in the
 * view. setVolume appends a sample to a sliding list and invalidates. onDraw then draws one
 * centred bar per slot, sized by its sample against maxVolume, or a thin flat bar where no sample
 * exists yet.
 */
package com.cynevel.android.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.cynevel.android.chat.R;

import app.util.DensityUtils;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class VoiceLineView extends View {
    // 矩形的宽度
    public int rectWidth;

    // 矩形的高度
    public int rectHeight;

    // 矩形的间距
    public int rectSpacing = 5;

    // 绘制矩形的画笔
    public Paint paint;

    // 矩形的数量，由控件计算出来的
    public int rectCount;

    // 最大声音振幅
    public int maxVolume = 255;

    /**
     * Volume samples, oldest first; sample i sets the height of bar i. setVolume trims it so it
     * never holds more than rectCount + 1 entries.
     */
    public List<Integer> volumes = new ArrayList<>();

    public VoiceLineView(Context context) {
        super(context);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * Bar i spans x from i*rectWidth + rectSpacing*(i+1) to (rectWidth+rectSpacing)*(i+1), so each
     * bar is rectWidth wide and has one gap before it. With width 9 and spacing 15, bar 0 covers
     * 15 to 24 and bar 1 covers 39 to 48. Each bar is centred on rectHeight/2 and padded by
     * dpToPx(1.5F) above and below. Rounded corners are used only on levels above LOLLIPOP.
     */
    @Override
    public void onDraw(Canvas canvas) {

        Logger.e("-------onDraw-------mRectHeight = "+rectHeight + " mRectWidth = " + rectWidth + " mRectCount = " + rectCount);
        for (int i = 0; i < rectCount; i++) {
            // Bar height is volume*rectHeight/maxVolume in integer maths, split evenly around the
            // centre. With rectHeight 120 and maxVolume 255, a sample of 255 spans 0 to 120 plus
            // padding, and a sample of 0 leaves only the padding.
            if (volumes.size() > i) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(i * rectWidth + rectSpacing * (i + 1),
                                         (rectHeight - volumes.get(i) * rectHeight / maxVolume) / 2 - DensityUtils.dpToPx(1.5F),
                                         (rectWidth + rectSpacing) * (i + 1),
                                         (rectHeight + volumes.get(i) * rectHeight / maxVolume) / 2 + DensityUtils.dpToPx(1.5F),
                                         DensityUtils.dpToPx(3.0F),
                                         DensityUtils.dpToPx(3.0F), paint);
                } else {
                    canvas.drawRect(i * rectWidth + rectSpacing * (i + 1),
                                    (rectHeight - volumes.get(i) * rectHeight / maxVolume) / 2 - DensityUtils.dpToPx(1.5F),
                                    (rectWidth + rectSpacing) * (i + 1),
                                    (rectHeight + volumes.get(i) * rectHeight / maxVolume) / 2 + DensityUtils.dpToPx(1.5F),
                                    paint);
                }
            } else {
                // Slots with no sample yet get a flat bar, only the padding's height, on the
                // centre line.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(i * rectWidth + rectSpacing * (i + 1),
                                         rectHeight / 2 - DensityUtils.dpToPx(1.5F),
                                         (rectWidth + rectSpacing) * (i + 1),
                                         rectHeight / 2 + DensityUtils.dpToPx(1.5F),
                                         DensityUtils.dpToPx(3.0F), DensityUtils.dpToPx(3.0F),
                                         paint);
                } else {
                    canvas.drawRect(i * rectWidth + rectSpacing * (i + 1),
                                    rectHeight / 2 - DensityUtils.dpToPx(1.5F),
                                    (rectWidth + rectSpacing) * (i + 1),
                                    rectHeight / 2 + DensityUtils.dpToPx(1.5F), paint
                                   );
                }
            }
        }
    }

    /**
     * Recomputes the layout on every size change. If dpToPx(3.0F) gives 9 and dpToPx(5.0F) gives
     * 15, a 1080-pixel-wide view fits 1080 / 24 = 45 bars.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The paint is built once and kept across later size changes.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#26d5cd"));
        }
        int mWidth = getWidth();
        rectHeight = getHeight();
        rectWidth = DensityUtils.dpToPx(3.0F);
        rectSpacing = DensityUtils.dpToPx(5.0F);
        rectCount = mWidth / (rectWidth + rectSpacing);
    }

    /**
     * maxVolume is the divisor in onDraw, so it must not be zero; samples above it draw bars
     * taller than the view.
     */
    public void setMax(int max) {
        this.maxVolume = max;
    }

    /**
     * Once the list holds more than rectCount entries, each new sample drops the oldest. With 45
     * bars the size stops at 46 and the bars shift left by one per call.
     */
    public void setVolume(int volume) {
        if (volumes.size() > rectCount) {
            volumes.remove(0);
            volumes.add(volume);
        } else {
            volumes.add(volume);
        }
        invalidate();
    }
}
