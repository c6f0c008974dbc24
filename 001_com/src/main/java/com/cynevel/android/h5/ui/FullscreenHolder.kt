/*
 * A black FrameLayout that consumes every touch so nothing beneath it receives one, and memoizes
 * child view lookups by id until clearCache is called.
 */
package com.cynevel.android.h5.ui

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

private class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {

    private val cachedViews = mutableMapOf<Int, View>()

    init {
        setBackgroundColor(ctx.resources.getColor(android.R.color.black))
    }

    fun clearCache() {
        cachedViews.clear()
    }

    fun findCachedView(id: Int): View? {
        // Only successful lookups are stored, so a missing id is searched again on every call.
        return cachedViews[id] ?: findViewById<View>(id)?.also {
            cachedViews[id] = it
        }
    }

    override fun onTouchEvent(evt: MotionEvent): Boolean {
        return true
    }
}
