package com.cynevel.android.chat.view.inputmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The input bar's suggestion strip: shown while the typed text matches, dismissed on the next edit or pick.
 */
public class AutoDismissFrameLayout extends FrameLayout {

    public AutoDismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
