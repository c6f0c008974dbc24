// Stand-in for the skin-support library's inflater of the card views (the library is served by no registry this
// project reaches). The stand-in has no skinnable card view, so it turns no view of a layout.
package app.skin.mapping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.SkinCompatManager;

public class StPlaneSkinMapping implements SkinCompatManager.SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
