package com.cynevel.android.middleware.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * A user's avatar: the round image, with the guardian pendant (garland, frame or hat) drawn over
 * it while the hat shows.
 */
public class SoulAvatarView extends SoulRoundImageView {
    private Drawable guardianPendant;
    private boolean showHat = true;

    public SoulAvatarView(Context context) {
        this(context, null);
    }

    public SoulAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoulAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the pendant; an animated one starts playing, the one it replaces stops.
     */
    public void setGuardianPendant(Drawable pendant) {
        stopAnim();
        if (guardianPendant != null) {
            guardianPendant.setCallback(null);
        }
        guardianPendant = pendant;
        if (pendant != null) {
            pendant.setCallback(this);
            if (pendant instanceof Animatable) {
                ((Animatable) pendant).start();
            }
        }
        invalidate();
    }

    public Drawable getGuardianPendant() {
        return guardianPendant;
    }

    public void setShowHat(boolean showHat) {
        this.showHat = showHat;
        invalidate();
    }

    /**
     * Clears the image and the pendant, so a recycled view shows nothing of its last user.
     */
    public void reset() {
        setImageDrawable(null);
        setGuardianPendant(null);
    }

    public void release() {
        reset();
    }

    public void stopAnim() {
        if (guardianPendant instanceof Animatable) {
            ((Animatable) guardianPendant).stop();
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == guardianPendant || super.verifyDrawable(who);
    }

    @Override
    public void drawForeground(Canvas canvas) {
        if (showHat && guardianPendant != null) {
            guardianPendant.setBounds(0, 0, getWidth(), getHeight());
            guardianPendant.draw(canvas);
        }
    }
}
