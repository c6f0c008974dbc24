/*
 * Runs every touch event through fixTouchEvent before the ViewPager sees it, so a clearly
 * horizontal move reaches the pager as if the finger had kept its starting height. Both
 * onInterceptTouchEvent and onTouchEvent do this while touchFixEnabled is true, and pass the event
 * through untouched otherwise.
 */
package com.cynevel.android.mediagallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can pin the vertical position of mostly horizontal moves
 * to the position where the touch started.
 */
public class HackyViewPager extends ViewPager {
    public boolean touchFixEnabled = true;
    /**
     * Down point of the current gesture, set on ACTION_DOWN and compared against by each later
     * move.
     */
    public float downX, downY;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MotionEvent fixTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // A clearly horizontal move keeps the starting y
                if (Math.abs(curX - downX) > Math.abs(curY - downY) && Math.abs(curX - downX) > 100) {
                    // Example: a down at (0,0) and a move to (150,40) pass both tests (150 > 40
                    // and 150 > 100), so y becomes 0. A move to (80,10) is left alone because 80
                    // is not over 100. The event object is changed in place, not copied.
                    ev.setLocation(ev.getX(), downY);
                }
                break;
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchFixEnabled) {
            return super.onInterceptTouchEvent(fixTouchEvent(ev));
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchFixEnabled) {
            return super.onTouchEvent(fixTouchEvent(ev));
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
