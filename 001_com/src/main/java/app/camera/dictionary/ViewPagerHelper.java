/*
 * Helps a ViewPager that sits inside a BottomSheetBehavior. The constructor calls
 * updateScrollingChild on the behavior on each page selection. Two static-style helpers use
 * reflection: one resets a ViewPager field and relays out the pager. The other finds the child
 * view of the current page by its layout position, and getCurrentPageView falls back to plain
 * index lookup when reflection throws.
 */
package app.camera.dictionary;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.chat.view.inputmenu.BottomSheetBehavior;

import java.lang.reflect.Field;

/**
 * ViewPager工具类，用于初始化
 * {@link BottomSheetBehavior}判断被隐藏的view滚动
 */
public class ViewPagerHelper {

    public ViewPagerHelper(ViewPager viewPager, final BottomSheetBehavior behavior) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only page selection triggers the update, while scroll offsets and scroll state
                // changes are ignored.
                behavior.updateScrollingChild();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public static void resetPagerScroll(ViewPager viewPager) {
        try {
            // This writes 0 into the ViewPager field named "A" and requests a layout. Any
            // reflective failure is swallowed, leaving the pager unchanged.
            Field field = ViewPager.class.getDeclaredField("A");
            field.setAccessible(true);
            field.set(viewPager, 0);
            viewPager.requestLayout();
        } catch (Exception e) {
        }
    }

    /**
     * The page view is found by matching each non-decor child's layout position against the
     * current item.
     */
    public View getCurrentPageView(ViewPager viewPager) {
        try {
            return findCurrentPage(viewPager);
        } catch (Exception e) {
            // The fallback treats the current item as a child index. A null from findCurrentPage
            // is returned as is, without this fallback.
            return viewPager.getChildAt(viewPager.getCurrentItem());
        }
    }

    /**
     * The non-decor child whose layout position is the current item, or null when none is.
     */
    public static View findCurrentPage(ViewPager viewPager) throws ReflectiveOperationException {
        // The field is read with setAccessible. The current item is compared against each child's
        // stored page position.
        Field positionField = ViewPager.LayoutParams.class.getDeclaredField("position");
        positionField.setAccessible(true);
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
            // Decor children are skipped because they are not pages.
            if (!lp.isDecor && positionField.getInt(lp) == viewPager.getCurrentItem()) {
                return child;
            }
        }
        return null;
    }
}
