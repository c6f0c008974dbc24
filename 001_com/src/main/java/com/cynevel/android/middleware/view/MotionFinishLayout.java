/*
 * A ConstraintLayout that, while canDrop is set, follows a vertical finger drag. On release or
 * cancel it either reports a drop through OnDrop or animates back to its resting position.
 */
package com.cynevel.android.middleware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DensityUtils;

public class MotionFinishLayout extends ConstraintLayout {

    public boolean canDrop;
    public OnDrop dropListener;

    public float downX, downY;

    public MotionFinishLayout(Context context) {
        super(context);
    }

    public MotionFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanDrop(boolean canDrop) {
        this.canDrop = canDrop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // When dropping is off, the normal ConstraintLayout handling applies.
        if (!canDrop) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift local coordinates.
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The view follows the finger in both directions, relative to where the touch
                // started.
                setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release more than 50dp below the starting point reports a drop; a shorter
                // drag, or an upward one, slides back over 300ms. CANCEL is handled the same as
                // UP.
                if (event.getRawY() - downY > DensityUtils.dpToPx(50.0F)) {
                    if (dropListener != null) {
                        dropListener.onDrop();
                    }
                } else {
                    animate().translationY(0).setDuration(300).start();
                }
                return true;
            default:
                // Every action is consumed while dropping is on.
                return true;
        }
    }

    public interface OnDrop {
        void onDrop();
    }
}
