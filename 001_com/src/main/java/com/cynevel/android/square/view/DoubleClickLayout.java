package com.cynevel.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A post row's body: hands every touch to its listener before the children see it, so that the
 * list knows where a tap or a double tap landed.
 */
public class DoubleClickLayout extends LinearLayout {

    public interface OnEventListener {
        void setTouchEvent(MotionEvent event);
    }

    private OnEventListener onEventListener;

    public DoubleClickLayout(Context context) {
        super(context);
    }

    public DoubleClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onEventListener != null) {
            onEventListener.setTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
