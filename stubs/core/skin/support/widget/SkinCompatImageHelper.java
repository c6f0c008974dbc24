// Stand-in for the skin-support library's SkinCompatImageHelper: keeps an image view's source resource and
// sets the current skin's version of it; a skinnable view that uses it hears of skin changes.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatImageHelper {

    private static final int[] SRC = {android.R.attr.src};

    private final ImageView view;
    private int srcResId;

    public SkinCompatImageHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, SRC, defStyleAttr, 0);
        try {
            srcResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        if (view instanceof SkinCompatSupportable) {
            SkinCompatManager.register((SkinCompatSupportable) view);
        }
        applySkin();
    }

    public void setImageResource(int resId) {
        srcResId = resId;
        applySkin();
    }

    public void applySkin() {
        if (srcResId != 0) {
            view.setImageDrawable(SkinCompatResources.getDrawable(view.getContext(), srcResId));
        }
    }
}
