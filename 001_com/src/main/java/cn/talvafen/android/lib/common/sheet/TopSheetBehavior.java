package cn.talvafen.android.lib.common.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A sheet that hangs from the top of a CoordinatorLayout and is dragged up and down: expanded it shows whole,
 * collapsed only its lowest peekHeight pixels, hidden (when hideable) none. A release settles it at the state
 * it was flung towards, else at the nearest one; the callback hears each slide and each state reached.
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    public abstract static class TopSheetCallback {
        public abstract void onStateChanged(@NonNull View topSheet, int newState);

        public abstract void onSlide(@NonNull View topSheet, float slideOffset);
    }

    private int peekHeight;
    private boolean hideable;
    private int state = STATE_EXPANDED;
    private int height;
    private ViewDragHelper dragHelper;
    private TopSheetCallback callback;
    private View sheet;

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)
                || !(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof TopSheetBehavior)) {
            throw new IllegalArgumentException("The view is not driven by a TopSheetBehavior");
        }
        return (TopSheetBehavior<V>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
    }

    public void setTopSheetCallback(TopSheetCallback callback) {
        this.callback = callback;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = Math.max(0, peekHeight);
    }

    /** Where the sheet's top stands in a state. */
    private int topOf(int state) {
        if (state == STATE_HIDDEN) return -height;
        if (state == STATE_COLLAPSED) return Math.min(0, peekHeight - height);
        return 0;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        height = child.getHeight();
        sheet = child;
        int top = (state == STATE_DRAGGING || state == STATE_SETTLING) ? savedTop : topOf(state);
        ViewCompat.offsetTopAndBottom(child, top - child.getTop());
        if (dragHelper == null) dragHelper = ViewDragHelper.create(parent, dragCallback);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return dragHelper != null && child.isShown() && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (dragHelper == null) return false;
        dragHelper.processTouchEvent(event);
        return true;
    }

    public int getState() {
        return state;
    }

    /** Moves the sheet to a state at once (before its first layout: where it will be laid out). */
    public void setState(int newState) {
        if (sheet == null) {
            state = newState;
            return;
        }
        ViewCompat.offsetTopAndBottom(sheet, topOf(newState) - sheet.getTop());
        reach(sheet, newState);
    }

    private void reach(View sheet, int newState) {
        if (state == newState) return;
        state = newState;
        if (callback != null) callback.onStateChanged(sheet, newState);
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == sheet && state != STATE_SETTLING;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                View sheet = dragHelper.getCapturedView();
                if (sheet != null) reach(sheet, STATE_DRAGGING);
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return Math.max(topOf(hideable ? STATE_HIDDEN : STATE_COLLAPSED), Math.min(0, top));
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return height;
        }

        @Override
        public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
            if (callback != null && height > 0) callback.onSlide(child, (float) (top + height) / height);
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            int top = child.getTop();
            int target;
            if (yvel > 0) {
                target = STATE_EXPANDED;
            } else if (yvel < 0) {
                target = hideable ? STATE_HIDDEN : STATE_COLLAPSED;
            } else {
                target = STATE_EXPANDED;
                int[] candidates = hideable ? new int[]{STATE_COLLAPSED, STATE_HIDDEN} : new int[]{STATE_COLLAPSED};
                for (int candidate : candidates) {
                    if (Math.abs(top - topOf(candidate)) < Math.abs(top - topOf(target))) target = candidate;
                }
            }
            if (dragHelper.settleCapturedViewAt(child.getLeft(), topOf(target))) {
                reach(child, STATE_SETTLING);
                ViewCompat.postOnAnimation(child, new Settle(child, target));
            } else {
                reach(child, target);
            }
        }
    };

    /** Moves the released sheet on, frame by frame, until it stands at its target state. */
    private class Settle implements Runnable {
        private final View sheet;
        private final int target;

        Settle(View sheet, int target) {
            this.sheet = sheet;
            this.target = target;
        }

        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(sheet, this);
            } else {
                reach(sheet, target);
            }
        }
    }
}
