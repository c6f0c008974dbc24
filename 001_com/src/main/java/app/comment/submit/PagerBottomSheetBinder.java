/*
 * Couples a ViewPager with a BottomSheetBehavior so the behavior recomputes its scrolling child
 * whenever a new page is selected. It also offers a reflective way to set the pager's current
 * index and a lookup of the current page view.
 */
package app.comment.submit;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.chat.view.inputmenu.BottomSheetBehavior;

import app.camera.dictionary.ViewPagerHelper;

import java.lang.reflect.Field;

public class PagerBottomSheetBinder {

    public PagerBottomSheetBinder(ViewPager pager, final BottomSheetBehavior behavior) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection triggers the refresh; scroll progress and scroll-state
                // changes are ignored.
                behavior.updateScrollingChild();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void forceSetCurrentItem(final ViewPager viewPager, int positionOfComment) {
        try {
            Class viewpagerClass = ViewPager.class;
            // Writes ViewPager's private mCurItem field directly, so no page-change listener fires
            // and no scroll animation runs. Any failure, such as the field being absent, is
            // printed and swallowed.
            Field field = viewpagerClass.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(viewPager, positionOfComment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getCurrentView(ViewPager viewPager) {
        try {
            // Returns null if the lookup throws, so callers must handle a null view.
            return ViewPagerHelper.findCurrentPage(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
