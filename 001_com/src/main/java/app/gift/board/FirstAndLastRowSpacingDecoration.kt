/*
 * Gives grid items a 3 dp vertical gap: items in the first row get it above, items in the last row
 * get it below, and all others get none.
 */
package app.gift.board

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * Row = position / spanCount. With spanCount 5 and 12 items, positions 0–4 get the top offset and
 * 10–11 the bottom one. A spanCount of 0 throws.
 */
class FirstAndLastRowSpacingDecoration(val spanCount: Int) : RecyclerView.ItemDecoration() {
    private fun isInLastRow(position: Int, itemCount: Int): Boolean {
        return position / spanCount == (itemCount - 1) / spanCount
    }

    private fun isInFirstRow(position: Int): Boolean {
        return position / spanCount == 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // DensityUtils converts 3 dp to pixels on every call, so the gap follows the screen
        // density.
        val top = DensityUtils.dpToPx(3f)
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // The first-row check runs first, so when every item fits in one row (spanCount 5, 3
        // items) each gets only the top offset and none below.
        if (isInFirstRow(position)) {
            outRect.set(0, top, 0, 0)
        } else if (isInLastRow(position, itemCount)) {
            outRect.set(0, 0, 0, top)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
