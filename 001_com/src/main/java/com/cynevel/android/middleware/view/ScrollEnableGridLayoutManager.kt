package com.cynevel.android.middleware.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid whose vertical scrolling can be switched off, for boards that must stay put while
 * locked.
 */
class ScrollEnableGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
