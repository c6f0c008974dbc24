/*
 * When the attached animation finishes, clears it from the holder's like button and hides the
 * button with GONE, so it no longer takes layout space.
 */
package app.video.play;

import android.view.View;
import android.view.animation.Animation;

import com.cynevel.android.detail.videoplay.VideoPlayAdapter;

import app.ui.motion.MotionUtils;

public class AnimationEndListener extends MotionUtils.EmptyAnimationListener {
    public final VideoPlayAdapter.VideoViewHolder adapter;

    public AnimationEndListener(VideoPlayAdapter.VideoViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.likeButton.clearAnimation();
        adapter.likeButton.setVisibility(View.GONE);
    }
}
