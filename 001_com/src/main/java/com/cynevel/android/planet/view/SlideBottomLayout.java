/*
 * Turns a single child view into a bottom sheet that slides up and down by scrolling this layout's
 * content. onMeasure sets mMaxScrollOffset to the child's height minus the handle height, and
 * onLayout pushes the child down by that amount. Scroll 0 is therefore the folded position and
 * scroll mMaxScrollOffset the extended one. onTouchEvent passes touches to onTouchDown,
 * onTouchMove and onTouchUp, which drag the content directly and then snap it with fold or unfold.
 * Those start a Scroller animation that computeScroll plays out frame by frame, and the optional
 * ShortSlideListener hears folds, extensions and releases too short to switch state.
 */
package com.cynevel.android.planet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cynevel.android.planet.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SlideBottomLayout extends LinearLayout {
    public View mContentView;
    /**
     * The offset the drag logic works from; fold and unfold set it to the animation's end value at
     * once, before the Scroller has finished.
     */
    public int mScrollOffset;
    public int mMaxScrollOffset;
    public int mCurrentY, mLastY;
    public float mVisibilityHeight;


    public boolean mCanMoveUp = true;


    /**
     * Fraction of mMaxScrollOffset a drag must pass on release to switch state; setHideWeight
     * keeps it in (0, 1].
     */
    public float mHideWeight = 0.25f;

    public Scroller mScroller;
    public ShortSlideListener mShortSlideListener;
    public boolean isExtended = false;

    public SlideBottomLayout(@NonNull Context context) {
        super(context);
    }

    public SlideBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SlideBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet p_attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(p_attrs, R.styleable.SlideBottomLayout);
        mVisibilityHeight = typedArray.getDimension(R.styleable.SlideBottomLayout_handler_height, 0);
        typedArray.recycle();
        initScroller(context);
    }

    private void initScroller(Context context) {
        if (mScroller == null) {
            mScroller = new Scroller(context);
        }
        setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean isExtended() {
        return isExtended;
    }

    public void collapse() {
        fold();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (null == mScroller) {
            mScroller = new Scroller(getContext());
        }
        // computeScrollOffset stays true while an animation started by fold or unfold runs; each
        // frame scrolls to its current position and asks for another draw until it ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    public void fold() {
        // Scrolls by the negative of the present scroll, so the animation ends at 0 from any drag
        // position.
        mScroller.startScroll(0, getScrollY(), 0, -getScrollY());
        postInvalidate();
        mScrollOffset = 0;
        isExtended = false;
        if (null != mShortSlideListener) {
            mShortSlideListener.onFold();
        }

    }

    public void unfold() {
        // A delta of mMaxScrollOffset minus the present scroll lands on the extended position from
        // any drag position.
        mScroller.startScroll(0, getScrollY(), 0, mMaxScrollOffset - getScrollY());
        invalidate();
        mScrollOffset = mMaxScrollOffset;
        isExtended = true;
        if (null != mShortSlideListener) {
            mShortSlideListener.onExtend();
        }

    }

    public void expand() {
        unfold();
    }

    public boolean toggle() {
        // Switches on the stored state rather than the drag direction; the returned value is the
        // new state.
        if (isExtended()) {
            collapse();
        } else {
            expand();
        }
        return isExtended();
    }


    public boolean onTouchDown(float p_y) {
        mLastY = (int) p_y;
        // Claims the gesture when extended, or when the press lands at or below the folded
        // content's top edge; otherwise the event goes on to the superclass.
        return isExtended() || mLastY >= mMaxScrollOffset;
    }

    public boolean onTouchMove(float p_y) {
        mCurrentY = (int) p_y;
        // Positive dy means the finger moved up, which pulls the content up and grows the offset.
        int dy = mLastY - mCurrentY;
        int prevOffset = mScrollOffset;
        if (dy > 0) {
            if (!mCanMoveUp) return false;
            mScrollOffset += dy;
            if (mScrollOffset > mMaxScrollOffset) mScrollOffset = mMaxScrollOffset;
            scrollBy(0, mScrollOffset - prevOffset);
            // Once the clamp is hit, mLastY is left unchanged and false is returned, so further
            // upward moves fall through to the superclass.
            if (mScrollOffset < mMaxScrollOffset) {
                mLastY = mCurrentY;
                return true;
            }
        } else {
            mScrollOffset += dy;
            // Downward drags clamp at 0, the folded position, and are always consumed.
            if (mScrollOffset < 0) mScrollOffset = 0;
            scrollBy(0, mScrollOffset - prevOffset);
            mLastY = mCurrentY;
            return true;
        }
        return false;
    }

    public boolean onTouchUp(float p_y) {
        // Example: with mMaxScrollOffset 500 and weight 0.25, an offset above 125 toggles the
        // stored state; anything less is a short slide handed to the listener, or folded when none
        // is set.
        if (mScrollOffset > mMaxScrollOffset * mHideWeight) {
            toggle();
        } else {
            if (null != mShortSlideListener) {
                mShortSlideListener.onShortSlide(p_y);
            } else {
                collapse();
            }
        }
        return true;
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (0 == getChildCount() || null == getChildAt(0)) {
            throw new RuntimeException("there have no child-View in the SlideBottomLayout\uff01");
        }
        if (1 < getChildCount()) {
            throw new RuntimeException("there just alow one child-View in the SlideBottomLayout!");
        }
        mContentView = getChildAt(0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Overrides the LinearLayout placement just made, putting the child's top at
        // mMaxScrollOffset; scrolling by that amount brings it to the top.
        mContentView.layout(0, mMaxScrollOffset, mContentView.getMeasuredWidth(),
                mMaxScrollOffset + mContentView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 600 px child with a 100 px handle gives 500; a handle at least as tall as the
        // child gives zero or less.
        mMaxScrollOffset = (int) (mContentView.getMeasuredHeight() - mVisibilityHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchDown(y)) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (onTouchMove(y)) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (onTouchUp(y)) return true;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCanMoveUp(boolean p_canMoveUp) {
        mCanMoveUp = p_canMoveUp;
    }

    public void setHideWeight(float p_cutWeight) {
        if (0f >= p_cutWeight || 1f < p_cutWeight)
            throw new IllegalArgumentException("hideWeight should belong (0f,1f]");
        mHideWeight = p_cutWeight;
    }

    public void setShortSlideListener(ShortSlideListener p_listener) {
        mShortSlideListener = p_listener;
    }

    public void setVisibilityHeight(float p_visibilityHeight) {
        mVisibilityHeight = p_visibilityHeight;
    }
}
