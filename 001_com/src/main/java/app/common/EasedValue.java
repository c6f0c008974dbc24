/*
 * Eases a float toward a target over a computed time, in the manner of a Scroller. start sets the
 * endpoints and the duration, and computeScrollOffset is then polled each frame to advance
 * currentValue.
 */
package app.common;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class EasedValue {
    public long startTime;
    public int duration;
    public boolean finished = true;
    public Interpolator interpolator;
    public float currentValue;
    public float targetValue;
    public int startX;
    public int startY;

    private boolean isFinished() {
        return finished;
    }

    /**
     * Returns true on the call that snaps to the target and false only on calls after that.
     */
    public boolean computeScrollOffset() {
        if (isFinished()) {
            return false;
        }

        long curTime = AnimationUtils.currentAnimationTimeMillis();
        long elapsedTime = curTime - startTime;
        if (elapsedTime < duration) {
            float q = interpolator.getInterpolation((float) elapsedTime / duration);

            // Each call moves currentValue by a fraction q of the remaining distance, not of the
            // original span, so the path depends on how often it is polled.
            currentValue += q * (targetValue - currentValue);
        } else {
            currentValue = targetValue;
            finished = true;
        }

        return true;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public int getCurrX() {
        return startX;
    }

    public int getCurrY() {
        return startY;
    }

    public void start(float current, float target, int startX, int startY, Interpolator interpolator) {
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.interpolator = interpolator;
        currentValue = current;
        this.targetValue = target;
        this.startX = startX;
        this.startY = startY;

        float scale;
        if (target > current) {
            scale = target / current;
        } else {
            scale = current / target;
        }

        if (scale > 4.0f) {
            scale = 4.0f;
        }

        // Works out to 220 + 60·√scale ms, where scale is the larger-to-smaller ratio capped at 4.
        // A change from 1 to 2 gives about 304 ms, and a ratio of 4 or more gives 340 ms.
        duration = (int)(220.0 + Math.sqrt(60.0 * 60.0 * scale));
        finished = false;
    }
}
