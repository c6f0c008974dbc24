/*
 * Turns taps on a TextView's left and right compound drawables into callbacks. The constructor
 * installs touchListener on the view, replacing any touch listener already set there. On each
 * finger lift, touchListener tests the left drawable and then the right against the touch's x
 * position, and calls the matching OnDrawableListener method.
 */
package cn.talvafen.android.lib.common.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DrawableClick {
    public TextView textView;
    public OnDrawableListener listener;
    public final int leftIndex = 0;
    public final int rightIndex = 2;

    public DrawableClick(TextView textView, OnDrawableListener listener) {
        this.textView = textView;
        // touchListener is already non-null here, because field initializers run before the
        // constructor body.
        textView.setOnTouchListener(touchListener);
        this.listener = listener;
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener == null) {
                    return false;
                }

                Drawable left;
                // Slot 0 of getCompoundDrawables is the left drawable. The hit zone is measured
                // from the view's left edge by the drawable's bounds width, so a 48-pixel icon
                // matches x from 0 to 48.
                if ((left = textView.getCompoundDrawables()[0]) != null) {
                    if (event.getX() <= left.getBounds().width()) {
                        listener.onLeft(v, left);
                        // Returning true consumes the lift, so the view's own click handling does
                        // not also run for this tap.
                        return true;
                    }
                }

                Drawable right;
                if ((right = textView.getCompoundDrawables()[2]) != null) {
                    // For a 300-pixel-wide view with a 48-pixel right icon, x values from 252 to
                    // the edge count as a right tap.
                    if (event.getX() >= (textView.getWidth() - right.getBounds().width())) {
                        listener.onRight(v, right);
                        return true;
                    }
                }
            }

            // Down and move events, and lifts outside both zones, fall through to the view's
            // normal handling.
            return false;
        }
    };

    public interface OnDrawableListener {
        void onLeft(View v, Drawable left);

        void onRight(View v, Drawable right);
    }
}
