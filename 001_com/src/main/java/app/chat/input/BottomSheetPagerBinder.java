/*
 * Ties a ViewPager to a BottomSheetBehavior so the sheet re-evaluates its scrolling child whenever
 * a new page is selected. It also offers two pager helpers: a reflective reset of a private pager
 * field, and a lookup of the child view that shows the current page.
 */
package app.chat.input;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.chat.view.inputmenu.BottomSheetBehavior;

import java.lang.reflect.Field;

/**
 * pager与bottom sheet调整工具
 */
public class BottomSheetPagerBinder {


    /**
     * The binder keeps no fields. The registered listener captures the behavior, so the binding
     * lasts as long as the pager keeps the listener.
     */
    public BottomSheetPagerBinder(ViewPager pager, BottomSheetBehavior behavior) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                behavior.updateScrollingChild();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets the private ViewPager field named A to 0 by reflection and then requests a new layout.
     * Any exception from the lookup or the assignment is caught and ignored.
     */
    public static void resetPagerScroll(ViewPager pager) {
        try {
            Field field = ViewPager.class.getDeclaredField("A");
            field.setAccessible(true);
            field.set(pager,0);
            pager.requestLayout();
        }catch (Exception e){

        }
    }

    public View getCurrentPageView(ViewPager pager){
        // Picks the page child laid out nearest to where the current item sits, assuming full-width
        // pages. Returns null when the pager has no page child.
        int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        // Example: left padding 0, client width 1080, page margin 0 and current item 2 give an
        // expected left of 2160.
        int expectedLeft = pager.getPaddingLeft() + pager.getCurrentItem() * (clientWidth + pager.getPageMargin());
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Decor children are not pages, so they are skipped.
            if (((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            int distance = Math.abs(child.getLeft() - expectedLeft);
            // The strict less-than keeps the earlier child when two children are equally close.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }
}
