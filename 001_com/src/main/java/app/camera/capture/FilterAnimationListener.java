/*
 * When the animation it listens to ends, asks the owning capture fragment's record presenter to
 * switch camera.
 */
package app.camera.capture;

import android.view.animation.Animation;

import app.ui.motion.MotionUtils;

public class FilterAnimationListener extends MotionUtils.EmptyAnimationListener {
    public final CameraCaptureFragment owner;

    public FilterAnimationListener(CameraCaptureFragment owner) {
        this.owner = owner;
    }

    //当动画播放完之后
    @Override
    public void onAnimationEnd(Animation animation) {
        owner.getRecordPresenter().switchCamera();
    }
}
