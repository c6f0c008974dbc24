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
    private int[] drawableResIds;
    private boolean relativeDrawables;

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

    /** Keeps the appearance's text color, if it has one, and sets the skin's version of it. */
    public void onSetTextAppearance(android.content.Context context, int resId) {
        android.content.res.TypedArray a = view.getContext().obtainStyledAttributes(resId, TEXT_COLOR);
        try {
            if (a.hasValue(0)) {
                textColorResId = a.getResourceId(0, 0);
            }
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        drawableResIds = new int[]{left, top, right, bottom};
        relativeDrawables = false;
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        drawableResIds = new int[]{start, top, end, bottom};
        relativeDrawables = true;
    }

    public void applySkin() {
        if (textColorResId != 0) {
            view.setTextColor(SkinCompatResources.getColorStateList(view.getContext(), textColorResId));
        }
        if (drawableResIds != null) {
            android.graphics.drawable.Drawable[] d = new android.graphics.drawable.Drawable[4];
            for (int i = 0; i < 4; i++) {
                d[i] = drawableResIds[i] == 0 ? null : SkinCompatResources.getDrawable(view.getContext(), drawableResIds[i]);
            }
            if (relativeDrawables) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
            }
        }
    }
}
