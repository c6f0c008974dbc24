// Stand-in for the skin-support library's inflater of the layout containers (the library is served by no registry
// this project reaches): a frame, linear or relative layout becomes its skinnable form.
package app.skin.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatRelativeLayout;

public class SkinWidgetInflater implements SkinCompatManager.SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "FrameLayout": return new SkinCompatFrameLayout(context, attrs);
            case "LinearLayout": return new SkinCompatLinearLayout(context, attrs);
            case "RelativeLayout": return new SkinCompatRelativeLayout(context, attrs);
            default: return null;
        }
    }
}
