/*
 * Positions a CoordinatorLayout child as a bottom sheet at one of several top offsets (expanded,
 * half expanded, fit-to-contents, collapsed, hidden). It moves the sheet between these offsets by
 * direct drag, by nested scroll from a scrolling view inside it, or by setState. onLayoutChild
 * must run first. It records the parent height, computes collapsedOffset, places the child for the
 * current state, creates the ViewDragHelper and finds the nested scrolling child, and every other
 * path reads these. Direct drags go through ViewDragHelper and dragCallback, while nested scrolls
 * shift the child with offsetTopAndBottom and settle in onStopNestedScroll. Animated settles are
 * driven by SettleRunnable until they finish, and then setStateInternal records the final state
 * and notifies the single BottomSheetCallback.
 */
package com.cynevel.android.chat.view.inputmenu;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import androidx.annotation.RestrictTo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

import com.lufficc.lightadapter.view.SuperRecyclerView;

import androidx.annotation.NonNull;
import androidx.core.os.ParcelableCompat;

import app.log.Logger;
import app.chat.input.BottomSheetPagerBinder;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * All offsets are top positions in parent coordinates, so a smaller value means the sheet sits
 * higher. expandedOffset, halfExpandedOffset and fitToContentsOffset are only set by callers,
 * while collapsedOffset is recomputed on every layout.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final String TAG = "BottomSheetBehavior";
    /**
     * 正在拖动
     */
    public static final int STATE_DRAGGING = 1;

    /**
     * 由拖动转为最终状态
     */
    public static final int STATE_SETTLING = 2;

    /**
     * 完全展开
     */
    public static final int STATE_EXPANDED = 3;

    /**
     * 收起
     */
    public static final int STATE_COLLAPSED = 4;

    /**
     * 隐藏下面的。需要 {@link #setHideable(boolean)} 设置 hideable为true
     */
    public static final int STATE_HIDDEN = 5;

    /**
     * 半展开
     */
    public static final int STATE_HALF_EXPANDED = 6;

    /**
     * 停在 {@link #fitToContentsOffset} 指定的位置
     */
    public static final int STATE_FIT_TO_CONTENTS = 7;

    /**
     * 高度自动，即 {@link BottomSheetBehavior#fitToContents} 为 true
     */
    public static final int PEEK_HEIGHT_AUTO = -1;

    // 判断sheet是否需要隐藏的偏离阈值
    public static final float HIDE_THRESHOLD = 0.5f;

    // 估算抛掷后位置时速度的系数
    public static final float HIDE_FRICTION = 0.1f;

    /**
     * Only one callback is held, and setBottomSheetCallback replaces it. Every call site checks it
     * for null. onDragOffset is sent from onTouchEvent with the finger's distance from the last
     * ACTION_DOWN, even when touch is disabled or the sheet is not shown.
     */
    public abstract static class BottomSheetCallback {

        /**
         * 状态改变回调
         *
         * @param bottomSheet The bottom sheet view.
         * @param newState    The new state. This will be one of {@link #STATE_DRAGGING},
         *                    {@link #STATE_SETTLING}, {@link #STATE_EXPANDED},
         *                    {@link #STATE_COLLAPSED}, {@link #STATE_HIDDEN},
         *                    {@link #STATE_HALF_EXPANDED}, or {@link #STATE_FIT_TO_CONTENTS}.
         */
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        /**
         * 滑动回调
         *
         * @param bottomSheet The bottom sheet view.
         * @param slideOffset The new offset of this bottom sheet. Offset increases
         *                    as this bottom sheet is moving upward. From 0 to 1 the sheet is between
         *                    collapsed and expanded states and from -1 to 0 it is between hidden and
         *                    collapsed states.
         */
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);

        /*
        * 拖动时手指相对按下位置的纵向位移
        * */
        public abstract void onDragOffset(float slideOffset);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * Holds one of the STATE_ constants and is normally written through setStateInternal. setState
     * before the first layout and onRestoreInstanceState write it directly, without notifying the
     * callback.
     */
    public int state = STATE_COLLAPSED;

    // 初始或上一稳定（完全展开、收起、中间态）状态
    public int lastStableState = STATE_COLLAPSED;

    // 父布局出现过的最大高度
    public int maxHeight;

    // 是否自动计算收起时的高度
    public boolean fitToContents;

    // 是否可以隐藏（是就可抛掷其下面）
    public boolean hideable;

    // 是否跳过 STATE_COLLAPSED，直接隐藏
    public boolean skipCollapsed;

    /**
     * Ignored while fitToContents is true; getPeekHeight then reports PEEK_HEIGHT_AUTO. shouldHide
     * still divides by this value.
     */
    public int peekHeight; // 在STATE_COLLAPSED时显示的高度

    /**
     * Lower bound for the automatic peek height computed in onLayoutChild when fitToContents is
     * true.
     */
    public int minPeekHeight;

    /**
     * When false, nested scroll, nested fling, intercept and touch handling all decline, so the
     * sheet moves only through setState.
     */
    public boolean touchEnabled = true; // 本控件内部是否触摸可用

    public int fitToContentsOffset; // STATE_FIT_TO_CONTENTS 时卡片的 top

    public int expandedOffset; // 当展开时，卡片的 top

    public int halfExpandedOffset; // 当半展开时，卡片的 top

    /**
     * Recomputed on each layout as parentHeight minus the peek height, then raised to at least
     * expandedOffset. For example, parentHeight 1920, peek 600 and expandedOffset 200 give 1320.
     */
    public int collapsedOffset; // 当收起时，卡片的 top

    public boolean expandable = true;

    public boolean draggable = true;
    // 协调动画
    public androidx.customview.widget.ViewDragHelper viewDragHelper;

    /**
     * Created lazily on the first event and recycled on each ACTION_DOWN, so getYVelocity measures
     * only the current gesture.
     */
    public VelocityTracker velocityTracker;
    /**
     * Set to the pointer that went down inside the nested scrolling child. Otherwise it stays -1
     * (MotionEvent.INVALID_POINTER_ID), because releaseVelocityTracker resets it on every down.
     */
    public int activePointerId;

    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent. It is compared against the drag
     * helper's touch slop and reported through onDragOffset.
     */
    public int initialY;

    /**
     * True from a down inside the scrolling child until up or cancel. While set, tryCaptureView
     * refuses the sheet, so the inner view keeps the gesture.
     */
    public boolean touchingScrollingChild;

    /**
     * Set when a gesture starts outside both the sheet and its scrolling child, or while the sheet
     * is hidden or touch is disabled. It makes onTouchEvent return false and is cleared by the
     * next up or cancel that reaches the switch in onInterceptTouchEvent.
     */
    public boolean ignoreEvents;

    /**
     * Set by every onNestedPreScroll call for the tracked child. onStopNestedScroll settles only
     * when this is set.
     */
    public boolean nestedScrolled;

    /**
     * Coordinator height from the last layout. It also serves as the top position of a hidden
     * sheet.
     */
    public int parentHeight;

    /**
     * Null until the first onLayoutChild. setState relies on that to just store the state instead
     * of animating.
     */
    public WeakReference<V> viewRef;

    /**
     * Refreshed on every layout and by updateScrollingChild. It may hold null when no scrolling
     * view exists, and the nested scroll callbacks ignore any target other than this view.
     */
    public WeakReference<View> nestedScrollingChildRef;

    public BottomSheetCallback callback;

    /**
     * Positive means the finger last moved up (the content was pushed toward its end).
     * onStopNestedScroll uses the sign to choose expand or collapse.
     */
    public int lastNestedScrollDy;

    /**
     * Created on the first ViewPager met in findScrollingChild and kept afterwards. A later
     * ViewPager does not replace it.
     */
    public BottomSheetPagerBinder viewPagerHelper;

    /**
     * Caps the speed returned by getYVelocity. It is filled from ViewConfiguration only in the
     * attribute constructor.
     */
    public float maximumFlingVelocity;

    public BottomSheetBehavior() {
    }

    /**
     * CoordinatorLayout calls this constructor when the behavior is named in layout XML.
     */
    public BottomSheetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        maximumFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    /**
     * Returns the behavior attached to a CoordinatorLayout child. It throws
     * IllegalArgumentException when the view is not in a CoordinatorLayout or carries a different
     * behavior. The cast to the generic type is unchecked.
     */
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        CoordinatorLayout.Behavior<?> behavior =
                ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    /**
     * Units of 1000 give pixels per second, limited to maximumFlingVelocity; a positive value
     * means moving down. It reads activePointerId, so it reflects the finger only when that
     * pointer was tracked.
     */
    private float getYVelocity() {
        velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
        return velocityTracker.getYVelocity(activePointerId);
    }

    /**
     * Recycles the tracker and resets the active pointer. It runs on every ACTION_DOWN so each
     * gesture starts with fresh velocity data.
     */
    private void releaseVelocityTracker() {
        activePointerId = -1;

        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 设置是否可以隐藏
     */
    private void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    /**
     * 收起时卡片的 top
     */
    public int getCollapsedOffset() {
        return collapsedOffset;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getHalfExpandedOffset() {
        return halfExpandedOffset;
    }

    private void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    public int getPeekHeight() {
        return fitToContents ? PEEK_HEIGHT_AUTO : peekHeight;
    }

    public final int getState() {
        return state;
    }

    /**
     * 获取 STATE_FIT_TO_CONTENTS 状态的偏移量
     */
    public int getFitToContentsOffset() {
        return fitToContentsOffset;
    }

    /**
     * 重新寻找可嵌套滚动的子View
     */
    public void updateScrollingChild() {
        // Does nothing before the first layout. Call it when the content under the sheet changes
        // so that nested scrolling follows the new view.
        if (viewRef == null) return;
        View scroll = findScrollingChild(viewRef.get());
        nestedScrollingChildRef = new WeakReference<>(scroll);
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * 根据提供的参数设置状态
     */
    private void setStateInternal(int state) {
        // Only resting states update lastStableState; DRAGGING, SETTLING, and HIDDEN while not
        // hideable change state without it. The callback fires on every call, including repeats of
        // the same state, so each onNestedPreScroll step reports DRAGGING again. A prior layout is
        // required because viewRef is dereferenced.
        if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_HALF_EXPANDED
                || state == STATE_FIT_TO_CONTENTS || (hideable && state == STATE_HIDDEN)) {
            this.lastStableState = state;
        }

        this.state = state;// DragCallback.onViewDragStateChanged 也会改变state
        View bottomSheet = viewRef.get();
        if (bottomSheet != null && callback != null) {
            callback.onStateChanged(bottomSheet, state);
        }
    }

    /**
     * 是否满足 抛掷、滑动偏离阈值而隐藏
     */
    private boolean shouldHide(View child, float yVelocity) {
        // With skipCollapsed set, any release that reaches this check hides the sheet regardless
        // of position or speed.
        if (skipCollapsed) {
            return true;
        }
        if (child.getTop() < collapsedOffset) {
            // It should not hide, but collapse.
            return false;
        }
        // Projects the top a short time ahead and hides when it lands more than half a peek height
        // below collapsedOffset. For example, top 1400, collapsedOffset 1320, peekHeight 600 and
        // velocity 2000 give newTop 1600 and 280/600 ≈ 0.47, so the sheet does not hide. Velocity
        // 3000 gives 1700 and 380/600 ≈ 0.63, so it hides.
        final float newTop = child.getTop() + yVelocity * HIDE_FRICTION;
        return Math.abs(newTop - collapsedOffset) / (float) peekHeight > HIDE_THRESHOLD;
    }

    /**
     * 寻找可嵌套滚动的子View，ViewPager 取当前页
     */
    private View findScrollingChild(View view) {
        // Depth-first search that returns the first match. A view matches if it is a
        // NestedScrollingChild, ListView or SuperRecyclerView. A null view passes every instanceof
        // check and yields null.
        if (view instanceof NestedScrollingChild || view instanceof ListView || view instanceof SuperRecyclerView) {
            return view;
        }
        if (view instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) view;
            if (viewPagerHelper == null) {
                viewPagerHelper = new BottomSheetPagerBinder(viewPager, this);
            }

            // Finds the page whose tag equals the boxed current item index. If none has that tag,
            // it falls back to the child at that index, which assumes children are ordered by
            // page.
            View currentViewPagerChild = viewPager.findViewWithTag(viewPager.getCurrentItem());
            if (currentViewPagerChild == null){
                currentViewPagerChild = viewPager.getChildAt(viewPager.getCurrentItem());
            }
            Logger.e("scrollingChild currentViewPagerChild= " + viewPager.getCurrentItem());
            // Only the current page is searched. If it holds no scrolling view, the method returns
            // null without looking at other pages.
            View scrollingChild = findScrollingChild(currentViewPagerChild);
            Logger.e("scrollingChild = " + scrollingChild);
            if (scrollingChild != null) {
                return scrollingChild;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    /** 指定不同状态下卡片的top位置(滚动控制) */
    private void settleToState(View child, int state) {
        int top;
        if (state == STATE_COLLAPSED) {
            top = collapsedOffset;
        } else if (state == STATE_EXPANDED) {
            top = expandedOffset;
        } else if (hideable && state == STATE_HIDDEN) {
            top = parentHeight;
        } else if (state == STATE_HALF_EXPANDED) {
            top = halfExpandedOffset;
        } else if (state == STATE_FIT_TO_CONTENTS) {
            top = fitToContentsOffset;
        } else {
            // DRAGGING, SETTLING, and HIDDEN while not hideable have no target position and are
            // ignored.
            return;
        }
        Logger.debug("top = " + top + " child.getTop = " + child.getTop());
        // When the sheet is already at the target, the final state is set at once. Otherwise
        // SETTLING is reported and SettleRunnable sets the final state after the slide.
        if (top == child.getTop()){
            setStateInternal(state);
        }else {
            setStateInternal(STATE_SETTLING);
        }
        // smoothSlideViewTo returns false when there is no distance to cover. It needs the helper
        // that the first layout creates.
        if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        }
    }

    /**
     * Accepts only vertical nested scrolls. It also clears the per-gesture dy and flag that
     * onStopNestedScroll reads.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                     @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        if (!touchEnabled) {
            return false;
        }
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (!touchEnabled) {
            return;
        }
        // Nested scrolls from any view other than the tracked scrolling child leave the sheet
        // alone.
        if (target != nestedScrollingChildRef.get()) {
            return;
        }
        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        // The sheet rises by dy until it reaches expandedOffset, and only the part up to that
        // point is consumed. For example, top 500, expandedOffset 200 and dy 400 consume 300 and
        // mark EXPANDED, leaving 100 for the inner view.
        if (dy > 0) { // Upward
            if (newTop < expandedOffset) {
                consumed[1] = currentTop - expandedOffset;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(STATE_EXPANDED);
            } else {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            }
        } else if (dy < 0) { // Downward
            // The sheet moves down only once the inner view cannot scroll further toward its top,
            // so the content scrolls back first.
            if (!target.canScrollVertically(-1)) {
                // A non-hideable sheet stops at collapsedOffset and consumes only the distance to
                // reach it. A hideable sheet follows the finger all the way.
                if (newTop > collapsedOffset && !hideable) {
                    // Restrict the sheet travel to DRAGGING it down within a height up to collapse.
                    consumed[1] = currentTop - collapsedOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(STATE_COLLAPSED);
                } else {
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setStateInternal(STATE_DRAGGING);
                }
            }
        }

        // Reported on every call, even when the sheet did not move.
        dispatchOnSlide(child.getTop());
        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                  @NonNull View target, int type) {
        if (!touchEnabled) {
            return;
        }

        // A sheet already resting at expandedOffset needs no settle.
        if (child.getTop() == expandedOffset) {
            setStateInternal(STATE_EXPANDED);
            return;
        }

        int targetState;
        int top;

        // Chooses the target from the last step: an upward step expands, and a downward release
        // may hide. Otherwise a zero step goes to the nearer of expanded and collapsed, and a
        // downward step collapses. Velocity comes from the tracker fed by the intercept and touch
        // events.
        if (target == nestedScrollingChildRef.get() && nestedScrolled) {
            if (lastNestedScrollDy > 0) {
                targetState = STATE_EXPANDED;
                top = expandedOffset;
            } else if (hideable && shouldHide(child, getYVelocity())) {
                top = parentHeight;
                targetState = STATE_HIDDEN;
            } else if (lastNestedScrollDy == 0) {
                int currentTop = child.getTop();
                // For example, top 700 with expanded 200 and collapsed 1320 gives 500 against 620,
                // so the sheet expands. A tie collapses.
                if (Math.abs(currentTop - expandedOffset) < Math.abs(currentTop - collapsedOffset)) {
                    top = expandedOffset;
                    targetState = STATE_EXPANDED;
                } else {
                    top = collapsedOffset;
                    targetState = STATE_COLLAPSED;
                }
            } else {
                top = collapsedOffset;
                targetState = STATE_COLLAPSED;
            }
            if (viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(child, new SettleRunnable(child, targetState));
            } else {
                setStateInternal(targetState);
            }
            nestedScrolled = false;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout coordinatorLayout, V child, @NonNull MotionEvent event) {
        int action = event.getActionMasked();
        // Even when the sheet is not shown or touch is disabled, the finger offset is still
        // reported before declining.
        if (!child.isShown()||!touchEnabled) {
            if (callback!=null){
                callback.onDragOffset(event.getY()-initialY);
            }
            return false;
        }
        // 拖动中直接消费按下事件
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // The helper processes the event before the velocity bookkeeping, so a capture made below
        // takes effect from the next event.
        if (viewDragHelper != null) {
            viewDragHelper.processTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            releaseVelocityTracker();
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        // After the finger passes touch slop from initialY, the sheet is captured for this
        // pointer. captureChildView skips tryCaptureView, so the sheet moves even when the helper
        // did not capture it on its own.
        if (action == MotionEvent.ACTION_MOVE && !ignoreEvents) {
            if (Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
                viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
                if (callback != null) {
                    callback.onDragOffset(event.getY() - initialY);
                }
            }
        }
        // Returning true keeps the rest of the gesture coming to this method.
        return !ignoreEvents;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout coordinatorLayout, V child,
                     @NonNull MotionEvent event) {
        // A hidden sheet or disabled touch marks the gesture ignored, so onTouchEvent declines it
        // as well.
        if (!child.isShown()|| !touchEnabled) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            releaseVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchingScrollingChild = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Reset the ignore flag
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int initialX = (int) event.getX();
                initialY = (int) event.getY();
                View scroll = nestedScrollingChildRef.get();
                if (scroll != null) {
                    scroll.getLocationInWindow(new int[2]);
                    // A down inside the scrolling child records its pointer and marks
                    // touchingScrollingChild. activePointerId was reset by releaseVelocityTracker
                    // just above, so it is valid only in this case.
                    if (coordinatorLayout.isPointInChildBounds(scroll, initialX, initialY)) {
                        activePointerId = event.getPointerId(event.getActionIndex());
                        touchingScrollingChild = true;
                    }
                }
                // A down outside both the scrolling child and the sheet ignores the whole gesture,
                // for example a touch on the coordinator area above the sheet.
                ignoreEvents = activePointerId == MotionEvent.INVALID_POINTER_ID
                        && !coordinatorLayout.isPointInChildBounds(child, initialX, initialY);
                break;
            default:
                break;
        }
        // Intercepts as soon as ViewDragHelper decides to capture the sheet through
        // tryCaptureView.
        if (!ignoreEvents && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }

        View scroll = nestedScrollingChildRef.get();
        Logger.e("-----onInterceptTouchEvent---scroll--------"+scroll);
        Logger.e("-----onInterceptTouchEvent---action--------"+action);
        Logger.e("-----onInterceptTouchEvent---mIgnoreEvents--------"+ignoreEvents);
        Logger.e("-----onInterceptTouchEvent---mState--------"+state);
        if (scroll!=null){
            Logger.e("-----onInterceptTouchEvent---parent.isPointInChildBounds--------"+coordinatorLayout.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY()));
        }
        Logger.e("-----onInterceptTouchEvent---Math.abs(mInitialY - event.getY()) > mViewDragHelper.getTouchSlop()--------"+(Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()));
        // Also intercepts a MOVE when a scrolling child exists, events are not ignored and the
        // sheet is not already dragging. The point must be outside the scrolling child and more
        // than touch slop from initialY. For example, with slop 24, a down at y 800 and a move to
        // 830 outside the child intercepts.
        return (action == MotionEvent.ACTION_MOVE)
                && scroll != null
                && !ignoreEvents
                && state != STATE_DRAGGING
                && !coordinatorLayout.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY())
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child,
                     int layoutDirection) {
        String message = "onLayoutChild --- child = " + child + ",layoutDirection = " + layoutDirection;
        // Passes fitsSystemWindows down when the coordinator uses it and the sheet does not.
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        // The top is saved before the default layout resets the position. DRAGGING and SETTLING
        // use it to keep the sheet where it was.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);//先默认布局，再指定位置

        parentHeight = parent.getHeight();
        // getMaxHeight reports the largest parent height seen across layouts.
        if (parentHeight > maxHeight) {
            maxHeight = parentHeight;
        }
        // Offset the bottom sheet
        int peek;
        if (fitToContents) {
            // The automatic peek leaves a full-width 16:9 band above the sheet. For example, 1080
            // wide and 1920 high gives 1080*9/16 = 607, so peek is 1313 and collapsedOffset is
            // 607, unless minPeekHeight is larger.
            peek = Math.max(minPeekHeight, parentHeight - parent.getWidth() * 9 / 16);
        } else {
            peek = peekHeight;
        }
        collapsedOffset = parentHeight - peek;
        collapsedOffset = Math.max(collapsedOffset, expandedOffset);

        // Each offset is added to the top from the default layout, so it lands on the stored value
        // when that top is 0. HIDDEN on a non-hideable sheet gets no offset.
        if (state == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, expandedOffset);
        } else if (hideable && state == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, parentHeight);
        } else if (state == STATE_COLLAPSED) {
            // Positioned from collapsedOffset.
            ViewCompat.offsetTopAndBottom(child, collapsedOffset);
        } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        } else if (state == STATE_HALF_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, halfExpandedOffset);
        } else if (state==STATE_FIT_TO_CONTENTS){
            ViewCompat.offsetTopAndBottom(child,fitToContentsOffset);
        }

        // The helper is created once, bound to the coordinator of the first layout, and reused
        // afterwards.
        if (viewDragHelper == null) {
            viewDragHelper = androidx.customview.widget.ViewDragHelper.create(parent, dragCallback);
        }

        // Find the scrolling child to use with nested scrolling.
        viewRef = new WeakReference<>(child);
        // Searched again on every layout so that content changes inside the sheet are picked up.
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        // Returning true tells CoordinatorLayout the child is already laid out.
        return true;
    }

    /** 指定展开时卡片的 top */
    public void setExpandedOffset(int offset) {
        // Only stored here. The sheet moves there on the next settle or on a layout in
        // STATE_EXPANDED, and the next layout keeps collapsedOffset at least this value.
        expandedOffset = offset;
    }

    public void setFitToContentsOffset(int offset) {
        // Only stored; used by settles toward fit-to-contents and by layout in
        // STATE_FIT_TO_CONTENTS.
        fitToContentsOffset = offset;
    }

    public void setHalfExpandedOffset(int offset) {
        // Only stored. onViewReleased treats 0 as unset and then reports STATE_FIT_TO_CONTENTS.
        halfExpandedOffset = offset;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /** 指定收起时显示的高度 */
    public final void setPeekHeight(int peekHeight) {
        // PEEK_HEIGHT_AUTO turns on fitToContents so layout computes the peek. Any other value
        // turns it off, stores the value clamped to at least 0 and updates collapsedOffset right
        // away. For example, parentHeight 1920 and setPeekHeight(400) give 1520.
        boolean layout = false;
        if (peekHeight == PEEK_HEIGHT_AUTO) {
            if (!fitToContents) {
                fitToContents = true;
                layout = true;
            }
        } else if (fitToContents || this.peekHeight != peekHeight) {
            fitToContents = false;
            this.peekHeight = Math.max(0, peekHeight);
            collapsedOffset = parentHeight - peekHeight;
            layout = true;
        }
        // A relayout is requested only for a laid-out collapsed sheet, the one state whose
        // position depends on the peek height.
        if (layout && state == STATE_COLLAPSED && viewRef != null) {
            V view = viewRef.get();
            if (view != null) {
                view.requestLayout();
            }
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                     @NonNull View target, float velocityX, float velocityY) {
        // For the tracked child, returning true consumes the fling so the inner content does not
        // fling while the sheet is not expanded. When expanded, the base behavior, which consumes
        // nothing, lets the content fling.
        return touchEnabled && target == nestedScrollingChildRef.get() && (state != STATE_EXPANDED
                || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY));
    }

    /** 指定状态 */
    public final void setState(final int state) {
        // lastStableState is updated even before the first layout.
        if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_HALF_EXPANDED
                || state == STATE_FIT_TO_CONTENTS || (hideable && state == STATE_HIDDEN)) {
            this.lastStableState = state;
        }
        // Before the first layout, only resting states are stored, and onLayoutChild places the
        // sheet there.
        if (viewRef == null) {//initial
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_HALF_EXPANDED
                    || state == STATE_FIT_TO_CONTENTS || (hideable && state == STATE_HIDDEN)) {
                this.state = state;
            }
            return;
        }
        final V child = viewRef.get();
        if (child == null) {
            return;
        }
        // Start animation later, if parent is in layout.
        ViewParent parent = child.getParent();
        Logger.info("parentHeight = " + parentHeight+" offset : " + expandedOffset + "-->" + collapsedOffset);
        // While the parent has a layout pending, the settle is posted so that it uses the offsets
        // from that layout.
        if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
            child.post(() -> settleToState(child, state));
        } else {
            settleToState(child, state);
        }
    }

    private void dispatchOnSlide(int top) {
        View bottomSheet = viewRef.get();
        if (bottomSheet != null && callback != null) {
            // Below collapsed, the value runs from 0 to -1 over the distance to the parent bottom;
            // above it, from 0 to 1 toward expandedOffset. For example, collapsed 1320, parent
            // 1920 and expanded 200 give -0.5 at top 1620 and 0.5 at top 760.
            if (top > collapsedOffset) {
                // 手指拖动中 往下移动 至收回状态的过程
                float range = (float) (collapsedOffset - top) / (parentHeight - collapsedOffset);// to 0
                callback.onSlide(bottomSheet, range);
            } else {
                // 手指拖动中 往上移动 至展开的过程
                float range = (float) (collapsedOffset - top) / (collapsedOffset - expandedOffset);// to 1
                callback.onSlide(bottomSheet, range);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull CoordinatorLayout parent,
                  @NonNull V child, @NonNull Parcelable state) {
        // Expects the SavedState produced by onSaveInstanceState. A saved drag or settle restores
        // as collapsed, and the state is written without a callback.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(parent, child, ss.getSuperState());
        int ps = ss.state;
        if (ps == STATE_DRAGGING || ps == STATE_SETTLING) {
            this.state = STATE_COLLAPSED;
        } else {
            this.state = ps;
        }
    }

    @Override
    public Parcelable onSaveInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child) {
        // Only the state is saved. Offsets come back from callers and from layout.
        return new SavedState(super.onSaveInstanceState(parent, child), state);
    }

    public final androidx.customview.widget.ViewDragHelper.Callback dragCallback = new androidx.customview.widget.ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Refuses a new capture while already dragging, and while the finger is on the
            // scrolling child.
            if (state == STATE_DRAGGING) {
                return false;
            }
            if (touchingScrollingChild) {
                return false;
            }
            // For an expanded sheet, a pointer on the scrolling child, and content that is not at
            // its top, the content scrolls and the sheet stays.
            if (state == STATE_EXPANDED && activePointerId == pointerId) {
                View scroll = nestedScrollingChildRef.get();
                if (scroll != null && ViewCompat.canScrollVertically(scroll, -1)) {
                    // Let the content scroll up
                    return false;
                }
            }
            // Only the sheet view may be captured.
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // ViewDragHelper reports its dragging state as 1, the same value as STATE_DRAGGING.
            // Idle and settling are left to onViewReleased and SettleRunnable.
            if (state == STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Logger.debug("onViewReleased() called with: releasedChild = [" + releasedChild + "], xvel = [" + xvel + "], yvel = [" + yvel + "]");
            int top;
            int targetState;
            // An upward fling goes to fitToContentsOffset when the last rest was half expanded,
            // and to expandedOffset otherwise.
            if (yvel < 0 /*手指放开时的速度是负数表示向上移动*/) {
                // Moving up
                if (lastStableState == STATE_HALF_EXPANDED) {
                    top = fitToContentsOffset;
                    targetState = STATE_FIT_TO_CONTENTS;
                } else {
                    top = expandedOffset;
                    targetState = STATE_EXPANDED;
                }
            } else if (hideable && shouldHide(releasedChild, yvel)) {// 可以隐藏并且满足隐藏条件
                // Hide if the drag distance is far enough or if the drag speed is fast enough.
                top = parentHeight;
                targetState = STATE_HIDDEN;
            } else if (yvel == 0.f) {// 静止
                int currentTop = releasedChild.getTop();
                if (Math.abs(currentTop - expandedOffset) < Math.abs(currentTop - collapsedOffset)) {//如果距离上面近的话
                    // A release at rest nearer the top behaves in two ways. After a half-expanded
                    // or fit-to-contents rest, with the two offsets different, it moves to
                    // expandedOffset and is reported as STATE_FIT_TO_CONTENTS. Otherwise it moves
                    // to fitToContentsOffset.
                    if ((lastStableState == STATE_HALF_EXPANDED || lastStableState == STATE_FIT_TO_CONTENTS)
                            && fitToContentsOffset != expandedOffset) {
                        top = expandedOffset;
                        targetState = STATE_FIT_TO_CONTENTS;
                    } else {
                        top = fitToContentsOffset;
                        // A halfExpandedOffset of 0 counts as unset. The top is
                        // fitToContentsOffset either way, and only the reported state differs.
                        targetState = (halfExpandedOffset == 0) ? STATE_FIT_TO_CONTENTS : STATE_HALF_EXPANDED;
                    }
                } else {
                    // Nearer the bottom, an expanded sheet steps down to fitToContentsOffset, and
                    // any other sheet collapses.
                    if (lastStableState == STATE_EXPANDED) {
                        top = fitToContentsOffset;
                        targetState = (halfExpandedOffset == 0) ? STATE_FIT_TO_CONTENTS : STATE_HALF_EXPANDED;
                    } else {
                        top = collapsedOffset;
                        targetState = STATE_COLLAPSED;
                    }
                }
            } else {
                if (lastStableState == STATE_EXPANDED) {// 如果上次停留在展开状态
                    top = fitToContentsOffset;
                    targetState = (halfExpandedOffset == 0) ? STATE_FIT_TO_CONTENTS : STATE_HALF_EXPANDED;//未设置半展开位置时为 STATE_FIT_TO_CONTENTS，否则为半展开
                } else {
                    top = collapsedOffset;
                    targetState = STATE_COLLAPSED;
                }
            }

            // settleCapturedViewAt is valid only inside onViewReleased. It returns false when the
            // view is already at the target, so the final state is then set directly.
            if (viewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {//回弹到指定位置
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, targetState));
            } else {
                setStateInternal(targetState);
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the sheet between expandedOffset and collapsedOffset, or down to parentHeight
            // when hideable. For example, a drag to top 50 with expandedOffset 200 stays at 200.
            return clamp(top, expandedOffset, hideable ? parentHeight : collapsedOffset);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();// 不允许水平移动
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range lets ViewDragHelper treat vertical moves as drags when checking
            // touch slop, and it also scales the settle duration.
            if (hideable) {
                return parentHeight - expandedOffset;
            } else {
                return collapsedOffset - expandedOffset;
            }
        }
    };

  public   int clamp(int value, int min, int max) {
        // Returns min when value is below it and max when value is above it. For example,
        // clamp(50, 200, 1320) is 200.
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Parcels the state int after the superclass state, and the read order in the parcel
     * constructor must match writeToParcel.
     */
    public static class SavedState extends AbsSavedState {
        public final int state;

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            state = source.readInt();
        }

        public SavedState(Parcelable superState, int state) {
            super(superState);
            this.state = state;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }

        /**
         * The compat creator passes the class loader through to the parcel constructor.
         */
        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
                return new SavedState(parcel, classLoader);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        });
    }

    /**
     * Each frame, continueSettling(true) advances the slide and returns true while the view is
     * still moving, so the runnable reposts itself. When the slide ends or no helper exists, it
     * sets the target state.
     */
    public class SettleRunnable implements Runnable {

        public final View view;

        public final int targetState;

        public SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                setStateInternal(targetState);
            }
        }
    }
}
