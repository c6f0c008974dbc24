package com.cynevel.android.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ScreenUtils;

/**
 * 替换原有的 {@link androidx.drawerlayout.widget.DrawerLayout} ，实现滑动过程中对滑动时间
 * 冲突的控制
 */
public class CtrTouchDrawerLayout extends DrawerLayout {
    public CtrTouchDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public CtrTouchDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CtrTouchDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isDrawerOpen(Gravity.START)) {
            // getRawY is in screen coordinates, so the bands are the bottom 140 dp and top 80 dp
            // of the screen, not of this view. Because && binds tighter than ||, only a move with
            // two or more pointers is excluded, not every move.
            if (ev.getRawY() > ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(140.0F)
                    || ev.getRawY() < ScreenUtils.dpToPx(80.0F)
                    || ev.getAction() == MotionEvent.ACTION_MOVE
                    && ev.getPointerCount() >= 2) {
                // Returning false leaves these touches to the child views while C(Gravity.START)
                // holds.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
