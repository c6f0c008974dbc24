/*
 * A bottom-sheet behavior that takes over a downward drag once its inner scrolling list can no
 * longer scroll up. Without that, the list would keep the gesture. The first press position is
 * stored on ACTION_DOWN. Each ACTION_MOVE compares the finger's current Y with that stored press
 * point. Every other case is left to the standard BottomSheetBehavior handling. setScrollingChild
 * must be called with the inner list before the check can fire, because a null child disables it.
 */
package com.cynevel.android.detail.preview.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 内部列表已滚动到顶部时，向下滑动由 BottomSheet 拦截触摸事件。
 */
public class ImgPreBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public View scrollingChild;
    /**
     * Y of the latest ACTION_DOWN; it is not updated on moves, so distances are measured from the
     * press point.
     */
    public float lastTouchY;
    /**
     * Pixels the finger must travel downward from the press point before the sheet intercepts.
     */
    public static final int SLIDE_THRESHOLD = 7;
    public ImgPreBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取ImgPreBottomSheetBehavior的实例
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ImgPreBottomSheetBehavior<V> from(V view) {
        // The behavior lives in the CoordinatorLayout child's layout params, so a view with any
        // other parent is rejected first.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (ImgPreBottomSheetBehavior<V>) behavior;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        int action = event.getAction();
        // Record the last touch y
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Check if we are already at the top of the RV
                if (scrollingChild != null && event.getY() - lastTouchY > SLIDE_THRESHOLD && !scrollingChild.canScrollVertically(-1)) {
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(parent, child, event);
    }

    /**
     * 设置BottomSheetBehavior的滚动子视图
     */
    public void setScrollingChild(View scrollingChild) {
        this.scrollingChild = scrollingChild;
    }
}
