/*
 * ScrollView whose scrolling can be switched off with setScroll. When it is off, both touch
 * handlers return false without calling the ScrollView versions, so the view neither takes touches
 * from its children nor scrolls itself.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ControlScrollView extends ScrollView {

    public boolean scrollEnabled = true;

    public ControlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled && super.onInterceptTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled && super.onTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
