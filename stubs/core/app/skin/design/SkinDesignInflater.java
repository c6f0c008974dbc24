// Stand-in for the skin-support library's inflater of the material widgets (the library is served by no registry
// this project reaches): a material TabLayout becomes its skinnable form.
package app.skin.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.SkinCompatManager;
import skin.support.design.widget.SkinMaterialTabLayout;

public class SkinDesignInflater implements SkinCompatManager.SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return "com.google.android.material.tabs.TabLayout".equals(name) ? new SkinMaterialTabLayout(context, attrs) : null;
    }
}
