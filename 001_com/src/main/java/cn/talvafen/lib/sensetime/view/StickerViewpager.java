/*
 * A view pager that calls an optional OnHideListener whenever a visibility change reports GONE.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.talvafen.lib.sensetime.view.ultra.UltraViewPager;

public class StickerViewpager extends UltraViewPager {
    /**
     * May be null; then a change to GONE does nothing more.
     */
    public OnHideListener hideListener;

    public StickerViewpager(Context context) {
        super(context);
    }

    public StickerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerViewpager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnHideListener {
        void onHide();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE triggers the listener; INVISIBLE does not, and the change can come from this
        // view or from an ancestor.
        if (visibility == View.GONE && hideListener != null) {
            hideListener.onHide();
        }
    }

    public void setOnHideListener(OnHideListener hideListener) {
        this.hideListener = hideListener;
    }
}
