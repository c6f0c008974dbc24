/*
 * Stand-in for XBanner (a banner view library that no registry serves): pages of a given layout, one
 * a model, swiped in a ViewPager, each drawn by the loadImage callback, over a row of points that
 * marks the page shown.
 */
package cn.talvafen.android.lib.common.xbanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    /** Draws the model of a page into the page's view. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private final LinearLayout points;
    private final List<Object> models = new ArrayList<>();
    private int layoutResId;
    private XBannerAdapter loader;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        addView(points, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < points.getChildCount(); i++) {
                    points.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    /** The background of the row of points. */
    public void setPointContainerWrapBackground(Drawable background) {
        points.setBackground(background);
    }

    /** The row of points' margins: left and right, and bottom. */
    public void setPointContainerMatchMargin(int horizontal, int bottom) {
        LayoutParams params = (LayoutParams) points.getLayoutParams();
        params.setMargins(horizontal, 0, horizontal, bottom);
        points.setLayoutParams(params);
    }

    /** Shows one page of layoutResId a model. */
    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        this.models.clear();
        this.models.addAll(models);
        points.removeAllViews();
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < models.size(); i++) {
            View point = new View(getContext());
            point.setBackgroundColor(0x80FFFFFF);
            point.setSelected(i == 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            points.addView(point, params);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return XBanner.this.models.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(getContext()).inflate(XBanner.this.layoutResId, container, false);
                container.addView(page);
                if (loader != null) {
                    loader.loadBanner(XBanner.this, XBanner.this.models.get(position), page, position);
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void loadImage(XBannerAdapter loader) {
        this.loader = loader;
    }
}
