package com.cynevel.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.square.page.Scrollable;

/**
 * The square tab's pager of its three feeds. While the page set through setScrollable reports
 * noScroll, swipes stay with the page and the pager does not turn.
 */
public class SquareViewPager extends ViewPager {
    private Scrollable scrollable;

    public SquareViewPager(Context context) {
        super(context);
    }

    public SquareViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(Scrollable scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (scrollable == null || !scrollable.noScroll()) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (scrollable == null || !scrollable.noScroll()) && super.onTouchEvent(ev);
    }
}
