/*
 * Base for reusable view animations built on the NineOldAndroids AnimatorSet. A subclass supplies
 * setupAnimation, and startAnimation does the rest in order: it resets the view's transform, lets
 * the subclass fill the shared animatorSet, applies the stored duration, interpolator and delay,
 * then starts the set. The fluent setters only store values, so each one takes effect at the next
 * start. Callbacks reach the optional listener through a private adapter registered on the set.
 */
package com.cynevel.android.middleware.dialog.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseAnimatorSet {
    public AnimatorListener listener;

    public AnimatorSet animatorSet = new AnimatorSet();
    public long duration = 300;
    public Interpolator interpolator;
    public long delay;
    /**
     * Forwards each callback from the set to the current listener field; it is attached only when
     * a listener is present at start time.
     */
    private final Animator.AnimatorListener adapter = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            getListener(BaseAnimatorSet.this).onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            getListener(BaseAnimatorSet.this).onAnimationEnd(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            getListener(BaseAnimatorSet.this).onAnimationRepeat(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            getListener(BaseAnimatorSet.this).onAnimationCancel(animation);
        }
    };

    public static AnimatorListener getListener(BaseAnimatorSet animator) {
        return animator.listener;
    }

    public abstract void setupAnimation(View view);

    public BaseAnimatorSet setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public BaseAnimatorSet setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimatorSet setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public BaseAnimatorSet setListener(AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(View view) {
        startAnimation(view);
    }

    /**
     * The reset must come before setupAnimation, so property animations begin from alpha 1, scale
     * 1 and zero translation and rotation, not from where an earlier run left the view.
     */
    public void startAnimation(View view) {
        resetView(view);
        setupAnimation(view);

        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        if (delay > 0) {
            animatorSet.setStartDelay(delay);
        }

        // Removing before adding keeps the adapter registered only once, so repeated starts on the
        // same set do not fire the listener twice per event.
        if (listener != null) {
            animatorSet.removeListener(adapter);
            animatorSet.addListener(adapter);
        }

        animatorSet.start();
    }

    /**
     * Returns the view to its identity transform: full opacity, unit scale, and no translation or
     * rotation on any axis.
     */
    public static void resetView(View view) {
        ViewHelper.setAlpha(view, 1);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setTranslationX(view, 0);
        ViewHelper.setTranslationY(view, 0);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setRotationX(view, 0);

    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationRepeat(Animator animation);

        void onAnimationCancel(Animator animation);
    }
}
