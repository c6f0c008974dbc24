/*
 * A ScrollView that keeps normal scrolling, but also reports a downward drag to a ScrollListener
 * and turns a quick tap into a call on a separate click listener. onTouchEvent records the time
 * and raw Y of each ACTION_DOWN, and later MOVE and UP events are compared against them. Every
 * event is still handed on to ScrollView, so scrolling is unaffected.
 */
package com.cynevel.android.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import app.util.ClickUtils;

public class ReboundScrollView extends ScrollView {
    public View.OnClickListener clickListner;
    public float downY;
    public static final int SCROLL_THRESHOLD = 40;
    public static final int ORIENTATION_UP = 0X01;
    public static final int ORIENTATION_DOWN = 0X10;
    public ReboundScrollView.ScrollListener scrollListener;
    public long downTime;

    public ReboundScrollView(Context context) {
        super(context, null);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Raw Y grows downward on screen, so a finger below its press point means a downward
            // drag. ORIENTATION_DOWN is sent on every such move event, and no upward case is
            // reported here.
            if (downY < ev.getRawY()) {
                if (scrollListener != null) {
                    scrollListener.scrollOritention(ORIENTATION_DOWN);
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A tap counts only if it is released within 300 ms of the press and
            // ClickUtils.isFastClick, keyed on "ACTION_UP" and this view with a 500 ms window,
            // does not return true.
            if (clickListner != null && System.currentTimeMillis() - downTime < 300) {
                if (!ClickUtils.isFastClick("ACTION_UP", this, 500L)) {
                    clickListner.onClick(this);
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOnXClickListener(View.OnClickListener clickListener) {
        this.clickListner = clickListener;
    }

    public interface ScrollListener {
        void scrollOritention(int orition);
    }

    public void setScrollListener(ReboundScrollView.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
