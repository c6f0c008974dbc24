/*
 * Shared interpolator instances and linear interpolation helpers for animations, plus a listener
 * with empty callbacks.
 */
package app.ui.motion;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class MotionUtils {
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    public static final Interpolator overshootInterpolator = new FastOutSlowInInterpolator();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * 根据系数获取起点到终点上的某个位置
     */
    public static float lerp(float start, float end, float fraction) {
        // Fractions outside 0 to 1 extrapolate: lerp(10, 20, 0.25) is 12.5 and lerp(10, 20, 1.5)
        // is 25.
        return start + fraction * (end - start);
    }

    public static int lerpInt(int start, int end, float fraction) {
        // Only the offset is rounded, half up: lerpInt(0, 5, 0.5) is 3, while lerpInt(0, -5, 0.5)
        // is -2.
        return start + Math.round(fraction * (end - start));
    }

    /**
     * Subclasses override just the callbacks they need.
     */
    public static class EmptyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
