/*
 * A RecyclerView whose fling speed on each axis is capped at MAX_FLING_VELOCITY before the normal
 * fling handling runs.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class SpeedRecyclerView extends RecyclerView {

    public static final float FLING_SCALE = 0.5F;
    /**
     * Pixels per second, used as the cap in both directions.
     */
    public static final int MAX_FLING_VELOCITY = 8000;

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps the sign: 12000 becomes 8000, -9000 becomes -8000, and 0 stays 0.
     */
    private int clampVelocity(int velocity) {
        int result;
        if (velocity > 0) {
            result = Math.min(velocity, MAX_FLING_VELOCITY);  // 最快不过 MAX_FLING_VELOCITY
        } else {
            result = Math.max(velocity, -MAX_FLING_VELOCITY);
        }
        return result;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Each axis is clamped on its own, so a diagonal fling can change direction when only one
        // component is capped.
        return super.fling((int) clampVelocity(velocityX), (int) clampVelocity(velocityY));
    }
}
