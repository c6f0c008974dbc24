package cn.talvafen.android.lib.common.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose scrolling can be turned off.
 */
public class ScrollEnableGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnable = true;

    public ScrollEnableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollEnableGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnable && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnable && super.canScrollHorizontally();
    }
}
