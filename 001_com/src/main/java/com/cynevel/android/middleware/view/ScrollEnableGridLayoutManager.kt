package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet

/**
 * The grid whose scrolling can be switched off, under the name the boards import; a layout may
 * name it too.
 */
class ScrollEnableGridLayoutManager : cn.talvafen.android.lib.common.view.recyclerview.ScrollEnableGridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    fun setScrollEnabled(enabled: Boolean) = setScrollEnable(enabled)
}
