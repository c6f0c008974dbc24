package com.cynevel.android.chat.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** The waving hand of a "[Hi]" break-ice message: it waves until stopped. */
public class ChatWaveView extends AppCompatImageView {

    private ObjectAnimator animator;

    public ChatWaveView(Context context) {
        super(context);
    }

    public ChatWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        stopAnim();
        setVisibility(VISIBLE);
        animator = ObjectAnimator.ofFloat(this, "rotation", -20f, 20f).setDuration(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setRotation(0f);
        setVisibility(GONE);
    }
}
