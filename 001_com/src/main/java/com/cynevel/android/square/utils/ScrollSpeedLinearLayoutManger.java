package com.cynevel.android.square.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.square.adapter.SquarePostProvider;

/**
 * The post lists' layout manager: smooth scrolls go at a slower, even speed, and the list holds
 * still while a post's menu is showing.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH = 50f;
    private SquarePostProvider postProvider;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public void setPostProvider(SquarePostProvider postProvider) {
        this.postProvider = postProvider;
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically() && (postProvider == null || !postProvider.isMenuShowing());
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
