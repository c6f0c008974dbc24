package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ScaleModifier;

/**
 * Stand-in for the Leonids particle library (no registry serves it): a shot shows the particle
 * image once at the emitter, over the activity's content, and fades it out over its life. Speeds,
 * acceleration, rotation and modifiers are taken but not simulated.
 */
public class ParticleSystem {
    private final Activity activity;
    private final Drawable drawable;
    private final long timeToLive;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this(activity, activity.getResources().getDrawable(drawableRedId, activity.getTheme()), timeToLive);
    }

    public ParticleSystem(Activity activity, int maxParticles, Bitmap bitmap, long timeToLive) {
        this(activity, new BitmapDrawable(activity.getResources(), bitmap), timeToLive);
    }

    private ParticleSystem(Activity activity, Drawable drawable, long timeToLive) {
        this.activity = activity;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setFadeOut(long duration) {
        return this;
    }

    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        return this;
    }

    public ParticleSystem addModifier(ScaleModifier modifier) {
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        int[] at = new int[2];
        int[] rootAt = new int[2];
        emitter.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        ImageView particle = new ImageView(activity);
        particle.setImageDrawable(drawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = at[0] - rootAt[0];
        params.topMargin = at[1] - rootAt[1];
        root.addView(particle, params);
        particle.animate().alpha(0f).setDuration(timeToLive).withEndAction(() -> root.removeView(particle)).start();
    }
}
