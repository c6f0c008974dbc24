// Stand-in for the skin-support library's SkinCompatLinearLayout: a LinearLayout whose background follows the skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.SkinCompatManager;

public class SkinCompatLinearLayout extends android.widget.LinearLayout implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper backgroundHelper = new SkinCompatBackgroundHelper(this);

    public SkinCompatLinearLayout(Context context) {
        this(context, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        SkinCompatManager.register(this);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) backgroundHelper.onSetBackgroundResource(resId);
    }

    @Override
    public void applySkin() {
        backgroundHelper.applySkin();
    }
}
