/*
 * Moves a ViewPager2 to another page by driving a fake drag from a ValueAnimator, which allows a
 * custom duration and an ease-in-out curve. The animator yields the total pixel offset, and the
 * update listener passes on only the change since the previous frame, tracked in the static
 * lastOffset.
 */
package app.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

public class PageScroller {
    public static int lastOffset = 0;

    public static void animatePageScroll(final ViewPager2 viewPager, int slideTo, long duration) {
        lastOffset = 0;
        int currentPage = viewPager.getCurrentItem();

        // The distance is page width times the number of pages to move: going from page 1 to page
        // 3 on a 1080 px pager runs the offset from 0 to 2160.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, viewPager.getWidth() * (slideTo - currentPage));
        valueAnimator.addUpdateListener(animation -> {
            int currentOffset = (Integer) animation.getAnimatedValue();
            // Negated because dragging the content left moves to a later page.
            viewPager.fakeDragBy(-(float) (currentOffset - lastOffset));
            lastOffset = currentOffset;
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewPager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.endFakeDrag();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
}
