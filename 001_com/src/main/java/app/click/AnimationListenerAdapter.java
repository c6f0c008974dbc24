package app.click;

import android.view.animation.Animation;

/**
 * A view-animation listener that does nothing: subclasses override only the events they need.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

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
