/*
 * Frame layout that takes all touch input for itself and passes each event to an optional
 * ScrollBarTouchHandler.
 */
package com.cynevel.android.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import infra.app.common.ui.widget.touch.ScrollBarTouchHandler;

public class ScrollBarLayout extends FrameLayout {


    /**
     * This field is public and can also be set through setTouchListener. While it is null, events
     * are still consumed, but nothing reacts to them.
     */
    public ScrollBarTouchHandler touchListener;

    public ScrollBarLayout(@NonNull Context context) {
        super(context);
    }

    public ScrollBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setTouchListener(ScrollBarTouchHandler touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        // Returning true, including for ACTION_DOWN, makes this view receive the rest of the
        // gesture even when no handler is set.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means child views never get touches, and all of them arrive in
        // onTouchEvent here.
        return true;
    }
}
