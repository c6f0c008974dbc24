/*
 * Supplies a four-page color picker to a view pager: each page inflates layout_child and fills its
 * flex layout with seven circles for consecutive entries of colors, so pages 0 to 3 cover indices
 * 0–6, 7–13, 14–20 and 21–27. Each circle is stored in colorViews at its color index. A tap
 * reports the color, its text color resource and the index to clickListener, moves the highlight
 * border to that circle and records it in selectedIndex. A page change listener registered in the
 * constructor repaints every border from selectedIndex, which restores the highlight on pages the
 * pager has destroyed and recreated.
 */
package cn.talvafen.lib.sensetime.ui.page.edt_image.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.view.CircleColorView;
import cn.talvafen.lib.sensetime.view.ultra.UltraViewPager;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import app.util.ScreenUtils;
import app.rx.consumer.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class UltraPagerColorAdapter extends PagerAdapter {
    /**
     * Color index of the highlighted circle, also used as a position in colorViews, so it must lie
     * within the stored circles whenever a click or page change reads it.
     */
    public int selectedIndex;
    /**
     * Circles are appended in the order their pages are first instantiated; a recreated page
     * replaces its circles at their color index.
     */
    public List<CircleColorView> colorViews = new ArrayList<>();
    /**
     * ARGB border of the highlighted circle; every other circle gets borderColor.
     */
    public int selectedBorderColor = 0xFF25D4D0;
    public int borderColor = 0xFFF4F4F4;
    public boolean flexWrap = true;
    public IColorClick clickListener;
    /**
     * Circle diameter in dp, converted to pixels per circle; with the 5dp margin on each side a
     * circle takes itemSize + 10dp of row width.
     */
    public float itemSize = 24.0f;
    /**
     * 28 entries, exactly four pages of seven circles; index 27 is drawn as an empty placeholder
     * and can never be selected.
     */
    public int[] colors = new int[]{
            0xFFFFFFFF, 0xFF000000, 0xFF3797F0, 0xFF70C050,
            0xFFFCC800, 0xFFFD8C32, 0xFFED4855, 0xFF884898,
            0xFF485CC4, 0xFFED0013, 0xFFED858D, 0xFFFFD2D3,
            0xFFDCD3B2, 0xFF996439, 0xFF422223, 0xFF005243,
            0xFF028760, 0xFF92B8C0, 0xFF262626, 0xFF363636,
            0xFF555555, 0xFF737373, 0xFF999999, 0xFFB2B2B2,
            0xFFC7C7C7, 0xFFDBDBDB, 0xFFEFEFEF, 0x00000000
    };
    /**
     * Color resource ids, not ARGB values, parallel to colors for indices 0 to 26; there are 27
     * entries, so index 27 depends on the placeholder click returning before this array is read.
     */
    public int[] textColors;

    /**
     * Read only while a page is being created, so the new mode applies only to pages instantiated
     * after this call.
     */
    public void setFlexWrap(boolean complete) {
        flexWrap = complete;
    }


    @Override
    public int getCount() {
        // Fixed at four because each page shows seven of the 28 colors; this count, the page
        // ranges and colors.length have to change together.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        // Any position outside 1–3, including 0, builds the first page.
        switch (position) {
            case 1:
                return createSecondPage(container);
            case 2:
                return createThirdPage(container);
            case 3:
                return createFourthPage(container);
            case 0:
            default:
                return createFirstPage(container);
        }

    }

    private View createFirstPage(ViewGroup container) {
        // Inflated without a parent and attached to the container at the end, because
        // instantiateItem has to add the page itself before returning it.
        View child = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = child.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        for (int i = 0; i < 7; i++) {
            CircleColorView imageView = new CircleColorView(container.getContext());
            imageView.setBorderWidth((int) ScreenUtils.dpToPx(2));
            imageView.setBorderColor(borderColor);
            // Effectively final copy of the loop index, so the click lambda captures this circle's
            // color index.
            int finalI = i;
            ColorDrawable drawable = new ColorDrawable(colors[i]);
            imageView.setImageDrawable(drawable);
            int size = (int) ScreenUtils.dpToPx(itemSize);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = (int) ScreenUtils.dpToPx(5f);
            lp.rightMargin = (int) ScreenUtils.dpToPx(5f);
            imageView.setLayoutParams(lp);
            // On a tap the color is reported first (index 3 sends 0xFF70C050, word_text_white and
            // 3). Then the old highlight is cleared, selectedIndex is stored, and updateSelection
            // repaints every stored circle so only this one keeps selectedBorderColor.
            RxUtils.bindClick(it -> {
                clickListener.itemClick(colors[finalI], textColors[finalI], finalI);
                imageView.setBorderColor(selectedBorderColor);
                if (finalI != selectedIndex) {
                    // Reads the previous circle by color index before selectedIndex is overwritten
                    // below.
                    colorViews.get(selectedIndex).setBorderColor(borderColor);
                }
                selectedIndex = finalI;
                updateSelection(imageView);
            }, imageView);
            // the first color starts out selected
            if (i == 0 && selectedIndex == 0) {
                imageView.setBorderColor(selectedBorderColor);
                selectedIndex = 0;
            }
            // Stored before the page is attached so that click handlers and the page listener can
            // reach this circle by its color index.
            putColorView(finalI, imageView);
            flexboxLayout.addView(imageView);
        }
        container.addView(child);
        return child;
    }

    /**
     * Clears every highlight but leaves selectedIndex unchanged, so the next page change
     * highlights the stored index again.
     */
    public void resetBorderColors() {
        for (CircleColorView colorView : colorViews) {
            colorView.setBorderColor(borderColor);
        }
    }

    private View createSecondPage(ViewGroup container) {
        View child = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = child.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        for (int i = 7; i < 14; i++) {
            CircleColorView imageView = new CircleColorView(container.getContext());
            imageView.setBorderWidth((int) ScreenUtils.dpToPx(2));
            imageView.setBorderColor(borderColor);
            int finalI = i;
            ColorDrawable drawable = new ColorDrawable(colors[i]);
            imageView.setImageDrawable(drawable);
            int size = (int) ScreenUtils.dpToPx(itemSize);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = (int) ScreenUtils.dpToPx(5);
            lp.rightMargin = (int) ScreenUtils.dpToPx(5);
            imageView.setLayoutParams(lp);
            RxUtils.bindClick(it -> {
                clickListener.itemClick(colors[finalI], textColors[finalI], finalI);
                imageView.setBorderColor(selectedBorderColor);
                if (finalI != selectedIndex) {
                    colorViews.get(selectedIndex).setBorderColor(borderColor);
                }
                selectedIndex = finalI;
                updateSelection(imageView);
            }, imageView);
            putColorView(finalI, imageView);
            flexboxLayout.addView(imageView);
        }
        container.addView(child);
        return child;
    }

    private View createThirdPage(ViewGroup container) {
        View child = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = child.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        for (int i = 14; i < 21; i++) {
            CircleColorView imageView = new CircleColorView(container.getContext());
            imageView.setBorderWidth((int) ScreenUtils.dpToPx(2));
            imageView.setBorderColor(borderColor);
            int finalI = i;
            ColorDrawable drawable = new ColorDrawable(colors[i]);
            imageView.setImageDrawable(drawable);
            int size = (int) ScreenUtils.dpToPx(itemSize);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = (int) ScreenUtils.dpToPx(5);
            lp.rightMargin = (int) ScreenUtils.dpToPx(5);
            imageView.setLayoutParams(lp);
            RxUtils.bindClick(it -> {
                clickListener.itemClick(colors[finalI], textColors[finalI], finalI);
                imageView.setBorderColor(selectedBorderColor);
                if (finalI != selectedIndex) {
                    colorViews.get(selectedIndex).setBorderColor(borderColor);
                }
                selectedIndex = finalI;
                updateSelection(imageView);
            }, imageView);
            putColorView(finalI, imageView);
            flexboxLayout.addView(imageView);
        }
        container.addView(child);
        return child;
    }


    private View createFourthPage(ViewGroup container) {
        View child = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = child.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        // The fourth page covers colors 21 to 27. Index 27 gets the same size and margins but no
        // border or drawable, which keeps this row as wide as the others.
        for (int i = 21; i < 28; i++) {
            CircleColorView imageView = new CircleColorView(container.getContext());
            int finalI = i;
            // the last slot is an empty, non-selectable placeholder
            if (i != 27) {
                imageView.setBorderWidth((int) ScreenUtils.dpToPx(2));
                imageView.setBorderColor(borderColor);
                ColorDrawable drawable = new ColorDrawable(colors[i]);
                imageView.setImageDrawable(drawable);
            }
            int size = (int) ScreenUtils.dpToPx(itemSize);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = (int) ScreenUtils.dpToPx(5);
            lp.rightMargin = (int) ScreenUtils.dpToPx(5);
            imageView.setLayoutParams(lp);
            RxUtils.bindClick(it -> {
                // Placeholder taps do nothing, which also keeps textColors from being read at
                // index 27.
                if (finalI == 27) {
                    return;
                }
                clickListener.itemClick(colors[finalI], textColors[finalI], finalI);
                imageView.setBorderColor(selectedBorderColor);
                if (finalI != selectedIndex) {
                    colorViews.get(selectedIndex).setBorderColor(borderColor);
                }
                selectedIndex = finalI;
                updateSelection(imageView);
            }, imageView);
            // The placeholder is stored as well, so list positions keep matching color indices.
            putColorView(finalI, imageView);
            flexboxLayout.addView(imageView);
        }
        container.addView(child);
        return child;
    }

    /**
     * Stores the circle at its color index, replacing the circle of a destroyed page when the
     * page is recreated.
     */
    private void putColorView(int index, CircleColorView view) {
        // An append lands at the current size, so positions equal color indices only while new
        // pages first arrive in order 0 to 3. When page 2 is recreated later, index 14 is below
        // the size 28 and its stale circle is overwritten in place.
        if (index < colorViews.size()) {
            colorViews.set(index, view);
        } else {
            colorViews.add(view);
        }
    }

    private void updateSelection(CircleColorView selectImageView) {
        // Compares by identity across all stored circles, including circles of destroyed pages
        // that are still held in the list.
        for (CircleColorView imageView : colorViews) {
            if (imageView == selectImageView) {
                imageView.setBorderColor(selectedBorderColor);
            } else {
                imageView.setBorderColor(borderColor);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; its circles stay in colorViews until putColorView replaces them
        // when the page is recreated.
        container.removeView((View) object);
    }

    public interface IColorClick {
        /**
         * textColor arrives as a color resource id, not a resolved ARGB value.
         */
        void itemClick(int backgroundCOLOR, int textColor, int index);
    }

    public UltraPagerColorAdapter(UltraViewPager viewPager, IColorClick clickListener) {
        // 27 text color resources matched by position to colors 0 to 26; every entry is
        // word_text_white except indices 0, 11, 12 and 26.
        textColors = new int[]{
                R.color.word_text_black, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
                R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
                R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_red,
                R.color.word_text_FF87867C, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
                R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
                R.color.word_text_white, R.color.word_text_white, R.color.word_text_white, R.color.word_text_white,
                R.color.word_text_white, R.color.word_text_white, R.color.word_text_FF999999
        };
        this.clickListener = clickListener;
        // On each page change all stored borders are reset, then colorViews.get(selectedIndex) is
        // highlighted, so a recreated page shows the selection again; the list must already hold
        // that index.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (CircleColorView imageView : colorViews) {
                    imageView.setBorderColor(borderColor);
                }
                colorViews.get(selectedIndex).setBorderColor(selectedBorderColor);
            }
        });
    }
}
