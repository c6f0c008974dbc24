/*
 * Draws a white outlined square as a touch-focus marker inside a FrameLayout parent. show sizes
 * and positions the view through its margins, plays a short shrink animation and schedules
 * Disappear to hide it after one second. Calling show again cancels the pending hide and restarts
 * the sequence.
 */
package com.cynevel.slmediasdkandroid.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

public final class SLTouchFocusView extends View {
    public Paint paint = new Paint();
    public int borderWidth;
    public Rect rect;
    public Runnable disappear = new Disappear(this);
    public ScaleAnimation animation;

    public SLTouchFocusView(Context context) {
        super(context);

        // One density-independent pixel rounded to whole pixels: density 2.75 gives 2.75 + 0.5 =
        // 3.25, cast to 3.
        borderWidth = (int) (1.0F * getContext().getResources().getDisplayMetrics().density + 0.5F);
        // Scales from 130% down to 100% around the view's centre over 200 ms.
        animation = new ScaleAnimation(1.3F, 1.0F, 1.3F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(200L);
    }

    public final void onDraw(Canvas canvas) {
        canvas.save();
        paint.setColor(Color.argb(255, 255, 255, 255));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) borderWidth);

        canvas.drawRect(rect, paint);
        canvas.restore();
        super.onDraw(canvas);
    }

    public final void show(int left, int top, int width) {
        removeCallbacks(disappear);
        animation.cancel();
        rect = new Rect(0, 0, width, width);
        // The cast requires FrameLayout layout params, which holds when the view is added to a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins(left, top, 0, 0);
        layoutParams.width = width;
        layoutParams.height = width;
        setVisibility(View.VISIBLE);
        requestLayout();
        animation.reset();
        startAnimation(animation);
        postDelayed(disappear, 1000L);
    }

    /**
     * Cancels a pending hide so it does not run after the owner is torn down.
     */
    public void destroy(){
        removeCallbacks(disappear);
    }

    public static class Disappear implements Runnable {
        public View view;

        public Disappear(View view) {
            this.view = view;
        }

        public final void run() {
            view.setVisibility(View.GONE);
        }
    }
}
