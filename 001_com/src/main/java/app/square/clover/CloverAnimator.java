/*
 * Flies a small clover image, or the first cached gift's image, upward out of a container along a
 * curved path, fading it near the top, and can replay the flight with a new random end x each
 * time. A single static ValueAnimator is shared by all calls: starting a new flight tears down the
 * previous one, and cancelClover stops it. The image view is added to the container at start, and
 * the container is emptied when the animation ends or is cancelled.
 */
package app.square.clover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.square.gift.cache.PostGiftCache;
import app.util.DensityUtils;
import app.util.ListUtils;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.square.R;

import app.log.Logger;

import java.util.Random;

/**
 * 三叶草动画
 */

public class CloverAnimator {

    /**
     * Shared by every call. It is null before the first start and after cancelClover.
     */
    public static ValueAnimator animator;

    public static ValueAnimator getAnimator(){
        return animator;
    }

    public static void startClover(ViewGroup pFrameLayout, View pCloverView, int repeat) {
        final MartianApp app = MartianApp.getInstance();

        // The start is x 0, y 56dp. The end is a random x from 0 up to just under 54dp, with y at
        // -24dp, so the image rises past the container's top edge.
        final int[] start = new int[]{0, DensityUtils.dpToPx(56f)};
        final int[] end = new int[]{
                start[0] + (new Random().nextInt(DensityUtils.dpToPx(54f))),
                -DensityUtils.dpToPx(24f)};

        final PointF point_start = new PointF();
        final PointF point_end = new PointF();
        final PointF point_control = new PointF();
        point_start.x = start[0];
        point_start.y = start[1];
        point_end.x = end[0];
        point_end.y = end[1];
        // The control point takes the end's x and the start's y.
        point_control.x = point_end.x;
        point_control.y = point_start.y;

        Logger.log("start x = " +
                point_start.x +
                ",start y = " +
                point_start.y +
                ",end x = " +
                point_end.x +
                "end y = " +
                point_end.y);

        // Update listeners are removed first so the old image stops moving. The other listeners
        // stay attached through cancel, so the old end callback still empties its container, and
        // are then cleared. All of this happens before the new view is added, so that cleanup
        // cannot remove it.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator.removeAllListeners();
        }

        final ImageView imageView = new ImageView(app);
        pFrameLayout.setVisibility(View.VISIBLE);
        pFrameLayout.addView(imageView);
        if (!ListUtils.isEmpty(PostGiftCache.commodities)) {
            Glide.with(imageView).load(PostGiftCache.commodities.get(0).imageUrl)
                    .placeholder(R.drawable.square_icon_clover)
                    .into(imageView);
        } else {

            imageView.setImageResource(R.drawable.square_icon_clover);

        }
        // Layout params exist only after addView. The cast needs the container to hand out
        // FrameLayout.LayoutParams, as a FrameLayout does, or it throws ClassCastException.
        imageView.getLayoutParams().width = DensityUtils.dpToPx(24f);
        imageView.getLayoutParams().height = DensityUtils.dpToPx(24f);
        ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.BOTTOM;
        // The random rotation is 0 to 179 degrees.
        imageView.setRotation(new Random().nextInt(180));
        Logger.log("view x = " +
                imageView.getX() +
                ",view y = " +
                imageView.getY());

        animator = ValueAnimator.ofObject(new BezierPointEvaluator(point_control), point_start, point_end);
        animator.addUpdateListener(animation -> {
            PointF viewF = (PointF) animation.getAnimatedValue();
            Logger.trace("viewF:" + viewF.x + "," + viewF.y);
            // The image fades only in the top 48dp: at y 24dp the alpha is 0.5, and lower down the
            // alpha is left unchanged.
            if (viewF.y < DensityUtils.dpToPx(48f)) {
                imageView.setAlpha(viewF.y / DensityUtils.dpToPx(48f));
            }
            imageView.setX(viewF.x);
            imageView.setY(viewF.y);
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationRepeat(Animator animation) {
                Logger.log("onAnimationRepeat");
                super.onAnimationRepeat(animation);
                // The previous flight faded the image, so alpha is reset. A new end x is then
                // written into the shared point_end, and the animator's values are set again from
                // it.
                imageView.setAlpha(1f);
                imageView.setRotation(new Random().nextInt(180));
                end[0] = start[0] + (new Random().nextInt(DensityUtils.dpToPx(54f)));
                point_end.x = end[0];
                getAnimator().setObjectValues(point_start, point_end);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pFrameLayout.removeAllViews();
                imageView.setVisibility(View.GONE);
            }
        });
        // The repeat count is extra flights: repeat 2 gives 3 flights of 800 ms each, 2.4 s in
        // all.
        animator.setRepeatCount(repeat);
        animator.setDuration(800);
        animator.start();
    }

    public static void cancelClover(ViewGroup pFrameLayout) {
        if (animator != null) {
            // Cancel still fires the end listener, which empties the container the flight was
            // started in. Clearing the field makes the next start skip teardown.
            animator.cancel();
            animator = null;
        }
    }
}
