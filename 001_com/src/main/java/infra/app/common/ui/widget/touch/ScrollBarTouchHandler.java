package infra.app.common.ui.widget.touch;

import android.view.MotionEvent;

/**
 * Takes the touches that a scroll bar layout consumes (PostGiftPopup picks and sends its gifts with them).
 */
public interface ScrollBarTouchHandler {
    void onTouchEvent(MotionEvent event);
}
