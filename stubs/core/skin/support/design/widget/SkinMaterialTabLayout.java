// Stand-in for the skin-support library's SkinMaterialTabLayout: a material TabLayout whose background
// follows the skin.
package skin.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinMaterialTabLayout extends TabLayout implements SkinCompatSupportable {

    private final SkinCompatBackgroundHelper backgroundHelper = new SkinCompatBackgroundHelper(this);

    public SkinMaterialTabLayout(Context context) {
        this(context, null);
    }

    public SkinMaterialTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinMaterialTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        SkinCompatManager.register(this);
    }

    @Override
    public void applySkin() {
        backgroundHelper.applySkin();
    }
}
