/*
 * Plays short press and fade effects on a single View and reports completion through
 * OnAnimaEndListener. Both press effects shrink the view to 95% around its center for 150 ms and
 * then grow it back over another 150 ms. Each starts the second stage from the first stage's end
 * callback, so the caller's listener fires only after both halves finish. playScaleBounce drives
 * the view's property animator, which changes the view's real scale values; playScaleAnimation
 * uses a view ScaleAnimation, which only changes how the view is drawn. fadeOut animates the alpha
 * property over 300 ms, while fadeIn runs a 500 ms AlphaAnimation with a platform listener.
 */
package cn.talvafen.android.lib.common.utils;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import android.view.animation.AccelerateDecelerateInterpolator;

import app.ui.motion.MotionUtils;
import app.click.SimpleAnimatorListener;

public class AnimUtil {

    /**
     * 弹动动画
     */

    public static void playScaleBounce(View view, OnAnimaEndListener listener) {
        // The view's property animator keeps its listener between runs, so each stage installs its
        // own listener rather than letting this one fire again for the grow-back stage.
        view.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(150).scaleX(0.95f).scaleY(0.95f).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.clearAnimation();
                view.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(150).scaleX(1f).scaleY(1f).setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.clearAnimation();
                        // A null listener is allowed; the animation still plays, and nothing is
                        // reported.
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                }).start();
            }
        }).start();
    }

    public static void playScaleAnimation(View view, OnAnimaEndListener listener) {
        // A pivot of 0.5 relative to the view itself keeps the shrink centered, taking scale from
        // 1 to 0.95 on both axes.
        ScaleAnimation animation = new ScaleAnimation(1f, 0.95f, 1f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new MotionUtils.EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The grow-back stage mirrors the first, from 0.95 back to 1 with the same pivot,
                // duration and interpolator.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.95f, 1f, 0.95f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                scaleAnimation.setDuration(150);
                scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnimation.setAnimationListener(new MotionUtils.EmptyAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.clearAnimation();
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                });
                view.setAnimation(scaleAnimation);
                scaleAnimation.start();
            }
        });
        view.setAnimation(animation);
        animation.start();
    }

    public static void fadeOut(View view, OnAnimaEndListener listener) {
        // Alpha is left at 0 when this finishes; a view faded out this way stays invisible until
        // something sets its alpha again.
        view.animate().alpha(0).setDuration(300).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }).start();
    }

    public static void fadeIn(View view, Animation.AnimationListener listener) {

        // Clearing first drops any running view animation, such as an unfinished
        // playScaleAnimation stage, before the fade is attached.
        view.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setAnimationListener(listener);
        animation.setDuration(500);
        view.setAnimation(animation);
        animation.start();
    }

    public interface OnAnimaEndListener {
        void onAnimationEnd();
    }
}
