package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages left of centre stay opaque and pages entering from the right fade; MIN_ALPHA is not
 * applied.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_ALPHA = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);

        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1f);
        } else if (position <= 1) { // (0,1]
            // Linear fade by distance, so position 0.25 gives alpha 0.75 and position 1 gives 0.
            view.setAlpha(1 - position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
