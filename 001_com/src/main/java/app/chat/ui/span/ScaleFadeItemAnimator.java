/*
 * Animates RecyclerView item additions by fading the item view in over 200 ms while scaling both
 * axes from 0.6 through 1.02 to 1.0 over 400 ms. preAnimateAddImpl hides the view first, then
 * animateAddImpl builds fresh animators through ensureAnimators and starts them together in a new
 * AnimatorSet.
 */
package app.chat.ui.span;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;

public class ScaleFadeItemAnimator extends BaseItemAnimator {

    public ObjectAnimator alphaAnimator, scaleXAnimator, scaleYAnimator;
    public AnimatorSet animatorSet;

    public ScaleFadeItemAnimator() {
        animatorSet = new AnimatorSet();
    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        super.preAnimateAddImpl(holder);
        ensureAnimators(holder);
        // Alpha is zeroed before the add runs, so the item stays hidden until its fade starts.
        holder.itemView.setAlpha(0);
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        // Clearing the fields makes ensureAnimators create new animators, so a set from an earlier
        // add keeps its own animators and view instead of having them retargeted mid-run.
        alphaAnimator = null;
        scaleXAnimator = null;
        scaleYAnimator = null;
        ensureAnimators(holder);
        animatorSet = new AnimatorSet();
        alphaAnimator.setDuration(200);
        scaleXAnimator.setDuration(400);
        scaleYAnimator.setDuration(400);
        animatorSet.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }

    /**
     * The animators are created if absent and retargeted otherwise. Each add starts its own
     * set of animators aimed at that holder's view.
     */
    private void ensureAnimators(RecyclerView.ViewHolder holder) {
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
        } else {
            alphaAnimator.setTarget(holder.itemView);
            alphaAnimator.setFloatValues(0f, 1f);
        }
        // The scale overshoots slightly to 1.02 before settling at 1.0, giving a small bounce.
        float val = 0.6f;
        float overshoot = 1.02f;
        float end = 1.0f;
        if (scaleXAnimator == null) {
            scaleXAnimator = ObjectAnimator.ofFloat(holder.itemView, "scaleX", val, overshoot, end);
        } else {
            scaleXAnimator.setTarget(holder.itemView);
            scaleXAnimator.setFloatValues(val, overshoot, end);
        }
        if (scaleYAnimator == null) {
            scaleYAnimator = ObjectAnimator.ofFloat(holder.itemView, "scaleY", val, overshoot, end);
        } else {
            scaleYAnimator.setTarget(holder.itemView);
            scaleYAnimator.setFloatValues(val, overshoot, end);
        }
    }
}
