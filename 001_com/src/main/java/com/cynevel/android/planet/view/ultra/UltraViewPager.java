package com.cynevel.android.planet.view.ultra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The served UltraViewPager with two switches the voice-match emoji panel uses: noScroll keeps the
 * pager on its page, childNoScroll keeps the pages' own content from scrolling (a drag on a page is
 * swallowed; taps still reach the page's items).
 */
public class UltraViewPager extends com.tmall.ultraviewpager.UltraViewPager {
    private boolean noScroll;
    private boolean childNoScroll;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewPager().setOnTouchListener((v, event) -> noScroll);
        getViewPager().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOnTouchListener((v, event) -> childNoScroll && event.getActionMasked() == MotionEvent.ACTION_MOVE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setChildNoScroll(boolean childNoScroll) {
        this.childNoScroll = childNoScroll;
    }
}
