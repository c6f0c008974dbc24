// Stand-in for the skin-support library's SkinCompatTextHelper: keeps a text view's text color resource and
// sets the current skin's version of it.
package skin.support.widget;

import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatTextHelper {

    private static final int[] TEXT_COLOR = {android.R.attr.textColor};

    private final TextView view;
    private int textColorResId;

    public SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    public static SkinCompatTextHelper create(TextView view) {
        return new SkinCompatTextHelper(view);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        android.content.res.TypedArray a = view.getContext().obtainStyledAttributes(attrs, TEXT_COLOR, defStyleAttr, 0);
        try {
            textColorResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    public void applySkin() {
        if (textColorResId != 0) {
            view.setTextColor(SkinCompatResources.getColorStateList(view.getContext(), textColorResId));
        }
    }
}
