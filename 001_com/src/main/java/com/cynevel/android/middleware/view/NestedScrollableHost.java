package com.cynevel.android.middleware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a list that scrolls sideways inside one that scrolls up and down: once a drag is more sideways than
 * upright, the parents are told not to take it, so the inner list gets it.
 */
public class NestedScrollableHost extends FrameLayout {
    private final int touchSlop;
    private float startX;
    private float startY;

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - startX);
            float dy = Math.abs(event.getY() - startY);
            if (dx > touchSlop || dy > touchSlop) {
                getParent().requestDisallowInterceptTouchEvent(dx > dy);
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
