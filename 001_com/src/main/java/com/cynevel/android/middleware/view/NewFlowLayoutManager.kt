package com.cynevel.android.middleware.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right and wraps them onto a new row when a row is full, like tags in a
 * text; the rows scroll vertically.
 */
class NewFlowLayoutManager : RecyclerView.LayoutManager() {

    private var scrollOffset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
            if (x + w > right && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecorated(
                child,
                x + lp.leftMargin,
                y + lp.topMargin - scrollOffset,
                x + w - lp.rightMargin,
                y + h - lp.bottomMargin - scrollOffset
            )
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
        contentHeight = y + rowHeight + paddingBottom
        val laidOutOffset = scrollOffset
        scrollOffset = scrollOffset.coerceIn(0, maxOf(0, contentHeight - height))
        offsetChildrenVertical(laidOutOffset - scrollOffset)
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val max = maxOf(0, contentHeight - height)
        val consumed = (scrollOffset + dy).coerceIn(0, max) - scrollOffset
        scrollOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }
}
