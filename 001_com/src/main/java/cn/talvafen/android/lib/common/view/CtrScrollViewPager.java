package cn.talvafen.android.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link NoScrollViewPager} told whether swiping is enabled.
 */
public class CtrScrollViewPager extends NoScrollViewPager {

    public CtrScrollViewPager(Context context) {
        super(context);
    }

    public CtrScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enable) {
        setNoScroll(!enable);
    }
}
