package com.cynevel.android.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Lets a rain of images fall over the chat for a while (the chat's colored eggs): each of the
 * given drawables falls in its own column from above the top to below the bottom.
 */
public class DropAnimationView extends View {

    private Drawable[] drawables = new Drawable[0];
    private ValueAnimator animator;
    private float progress;

    public DropAnimationView(Context context) {
        super(context);
    }

    public DropAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether no drop is running now. */
    public boolean canDrop() {
        return animator == null || !animator.isRunning();
    }

    public void setDrawables(int[] resIds) {
        Drawable[] result = new Drawable[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            result[i] = ContextCompat.getDrawable(getContext(), resIds[i]);
        }
        setDrawables(result);
    }

    public void setDrawables(Drawable[] drawables) {
        this.drawables = drawables;
    }

    public void start(long duration) {
        startDrop(duration);
    }

    public void startDrop(long duration) {
        if (!canDrop()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canDrop() || drawables.length == 0) {
            return;
        }
        int column = getWidth() / drawables.length;
        for (int i = 0; i < drawables.length; i++) {
            Drawable drawable = drawables[i];
            if (drawable == null) {
                continue;
            }
            int size = Math.min(column, 120);
            int left = i * column + (column - size) / 2;
            int top = (int) ((getHeight() + size) * progress) - size;
            drawable.setBounds(left, top, left + size, top + size);
            drawable.draw(canvas);
        }
    }
}
