/*
 * Layout manager that refuses vertical scrolling while the header provider reports its gift window
 * as showing, and otherwise defers to WrapContentLinearLayoutManager.
 */
package com.cynevel.android.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager;

import com.cynevel.android.detail.PostDetailHeaderProvider;

public class InterceptLinearLayoutManger extends WrapContentLinearLayoutManager {
    public InterceptLinearLayoutManger(Context context) {
        super(context);
    }

    public InterceptLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public InterceptLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public PostDetailHeaderProvider headerProvider;

    @Override
    public boolean canScrollVertically() {
        // setHeaderProvider must be called before the first scroll query, because headerProvider
        // is read here without a null check.
        if (headerProvider.isGiftWindowShowing()) {
            return false;
        }
        return super.canScrollVertically();
    }


    public void setHeaderProvider(PostDetailHeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
    }
}
