/*
 * Moves a float from a start value toward a target over a duration derived from their ratio. start
 * records the time, values and bounds and clears finished. Each later update advances current and
 * returns true, or returns false once finished. start must come before update, since interpolator
 * is null until then. minimum and maximum are only stored for callers to read.
 */
package app.ui.anim;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 按插值器将当前值过渡到目标值
 */
public class ScrollAnimator {

    /**
     * 当前位置
     */
    public float current;
    /**
     * 到达位置
     */
    public float target;
    public int duration;
    public long startTime;
    public boolean finished = true;
    public Interpolator interpolator;
    /**
     * 最小、最大值
     */
    public int minimum, maximum;

    private boolean isFinished() {
        return this.finished;
    }

    public boolean update() {
        // Callers can loop while this returns true; the call that snaps current to target still
        // returns true.
        if (isFinished()) {
            return false;
        }

        long elapsedTime = AnimationUtils.currentAnimationTimeMillis() - startTime;
        if (elapsedTime < duration) {
            float t = interpolator.getInterpolation(((float) elapsedTime) / duration);
            // Each step moves current by the interpolated fraction of the remaining gap, not of
            // the original span, so progress compounds across frames.
            current += t * (target - current);
        } else {
            current = target;
            finished = true;
        }
        return true;
    }

    public float getCurrent() {
        return this.current;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void start(float from, float to, int min, int max, Interpolator interpolator) {
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.interpolator = interpolator;
        this.current = from;
        this.target = to;
        this.minimum = min;
        this.maximum = max;

        // Ratio is the larger value over the smaller, capped at 4. From 100 to 400 gives 4 and a
        // duration of sqrt(14400)+220 = 340 ms. Equal values give 280 ms, and a start of 0 divides
        // to infinity and is capped at 4.
        float ratio = (target > current) ? target / current : current / target;
        if (ratio > 4) {
            ratio = 4;
        }

        this.duration = (int) (Math.sqrt(ratio * 3600) + 220);
        this.finished = false;
    }
}
