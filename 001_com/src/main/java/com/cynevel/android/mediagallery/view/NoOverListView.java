/*
 * ListView whose onOverScrolled override has an empty body, offered with the three usual view
 * constructors.
 */
package com.cynevel.android.mediagallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Because the override does nothing, an overscroll never moves the list's own scroll position.
 */
public class NoOverListView extends ListView {
    public NoOverListView(Context context) {
        super(context);
    }

    public NoOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoOverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Over-scrolling is ignored
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

    }
}
