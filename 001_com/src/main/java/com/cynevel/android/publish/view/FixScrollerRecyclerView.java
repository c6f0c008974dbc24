/*
 * Decides on each event whether the parent may intercept. The view claims the gesture on DOWN and
 * keeps it while vertical movement exceeds horizontal; otherwise it hands the gesture back to the
 * parent.
 */
package com.cynevel.android.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class FixScrollerRecyclerView extends RecyclerView {
    /**
     * These are updated after every event, so each delta covers a single event step.
     */
    public int lastX;
    public int lastY;

    public FixScrollerRecyclerView(Context context) {
        super(context);

    }

    public FixScrollerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public FixScrollerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // For example, moving 3 right and 10 down keeps the gesture here, while equal
                // movement goes to the parent.
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
        }
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(event);
    }
}
