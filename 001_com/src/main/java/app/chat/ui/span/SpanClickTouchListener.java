/*
 * Handles taps on a TextView: a tap released over a ClickableSpan calls that span, any other tap
 * calls the click listener, and a gesture held past the long-press timeout calls the long-click
 * listener once. The down time and the fired flag carry over between the events of one gesture.
 */
package app.chat.ui.span;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 处理 {@link android.text.style.ClickableSpan} 在 {@link android.widget.TextView} 中的点击事件
 */
public class SpanClickTouchListener implements View.OnTouchListener {

    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    public long touchDownTime = -1;
    public boolean longPressFired;

    public SpanClickTouchListener(View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
            longPressFired = false;
        } else {
            long duration = System.currentTimeMillis() - touchDownTime;
            // This is checked only when a later MOVE, UP or CANCEL arrives, not by a timer. With a
            // 500 ms timeout, an UP at 600 ms fires the long click and returns false, so no span
            // or plain click follows.
            if ((duration >= ViewConfiguration.getLongPressTimeout()) && longClickListener != null && !longPressFired) {
                longPressFired = true;
                longClickListener.onLongClick(v);
                return false;
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // An UP or CANCEL after a long click fired on an earlier MOVE only clears the
                // flag.
                if (longPressFired) {
                    longPressFired = false;
                    return true;
                }
                if (action == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                if (text instanceof Spanned) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // The touch point is moved into layout coordinates, by removing padding and
                    // adding scroll, before the line and character offset are looked up.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    Spanned buffer = (Spanned) text;
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    // When several spans cover the offset, only the first is called.
                    if (link.length != 0) {
                        link[0].onClick(widget);
                    } else if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                } else if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        }

        return true;
    }
}
