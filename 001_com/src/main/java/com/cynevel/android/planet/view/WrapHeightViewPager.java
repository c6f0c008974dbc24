/*
 * Sizes the pager's height to its tallest child: every child is measured first, and that maximum
 * is passed to the superclass as an exact height.
 */
package com.cynevel.android.planet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.talvafen.android.lib.common.view.NoScrollViewPager;

public class WrapHeightViewPager extends NoScrollViewPager {
    public WrapHeightViewPager(Context context) {
        super(context);
    }

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Each child is measured with the pager's width spec and a height spec built from its
            // own layout height, less the pager's vertical padding.
            view.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
            int measuredHeight = view.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight;
            }
        }
        // With no children maxHeight stays 0, so the pager is measured zero tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }
}
