// Stand-in for the skin-support library's SkinCompatImageView: a AppCompatImageView whose background follows the skin.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.SkinCompatManager;

public class SkinCompatImageView extends androidx.appcompat.widget.AppCompatImageView implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper backgroundHelper = new SkinCompatBackgroundHelper(this);

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
