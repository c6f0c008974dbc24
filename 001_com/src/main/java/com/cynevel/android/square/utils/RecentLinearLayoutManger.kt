/*
 * Layout manager for the recent list that adds two behaviours to its base. The overridden k() is
 * forced to false while the attached provider reports a header. Smooth scrolls run through a
 * LinearSmoothScroller whose speed per pixel comes from scrollFactor, which the slow and reset
 * setters change between scrolls.
 */
package com.cynevel.android.square.utils

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager

import com.cynevel.android.square.adapter.SquareRecentListProvider

class RecentLinearLayoutManger(val context: Context) : WrapContentLinearLayoutManager(context) {

    private var recentListProvider: SquareRecentListProvider?= null
    /**
     * Read on every smoothScrollToPosition call; calculateSpeedPerPixel divides it by display
     * density to get milliseconds per pixel.
     */
    private var scrollFactor = 0.03f

    override fun canScrollVertically(): Boolean {
        if (recentListProvider != null && recentListProvider!!.hasHeader()){
            return false
        }
        return super.canScrollVertically()
    }
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@RecentLinearLayoutManger.computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return scrollFactor / displayMetrics.density
            }
        }
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }

    fun setRecentListProvider(recentListProvider: SquareRecentListProvider?) {
        this.recentListProvider = recentListProvider
    }

    fun setSlowScrollFactor() {
        // Multiplying by density cancels the division in calculateSpeedPerPixel. At density 3 this
        // stores 0.9, giving 0.9 / 3 = 0.3 ms per pixel, ten times slower than after
        // resetScrollFactor (0.09 / 3 = 0.03).
        scrollFactor = 0.3f * context.resources.displayMetrics.density
    }

    fun resetScrollFactor() {
        scrollFactor = 0.03f * context.resources.displayMetrics.density
    }
}
