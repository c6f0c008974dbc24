// Stand-in for the skin-support library's SkinCompatBackgroundHelper: keeps a view's background resource and
// sets the current skin's version of it.
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper {

    private static final int[] BACKGROUND = {android.R.attr.background};

    private final View view;
    private int backgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        android.content.res.TypedArray a = view.getContext().obtainStyledAttributes(attrs, BACKGROUND, defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    public void applySkin() {
        if (backgroundResId != 0) {
            view.setBackground(SkinCompatResources.getDrawable(view.getContext(), backgroundResId));
        }
    }
}
