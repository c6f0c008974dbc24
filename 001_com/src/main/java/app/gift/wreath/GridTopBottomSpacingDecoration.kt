package app.gift.wreath

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * spanCount is used as the column count, so row = position / spanCount. With spanCount 4 and 10 items
 * the rows are 0–3, 4–7 and 8–9. A spanCount of 0 throws on division.
 */
class GridTopBottomSpacingDecoration(val spanCount: Int) : RecyclerView.ItemDecoration() {
    private fun isInLastRow(position: Int, itemCount: Int): Boolean {
        return position / spanCount == (itemCount - 1) / spanCount
    }

    private fun isInFirstRow(position: Int): Boolean {
        return position / spanCount == 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val top = DensityUtils.dpToPx(3f)
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // The first-row test comes first, so a grid of one row gets only the top offset.
        if (isInFirstRow(position)) {
            outRect.set(0, top, 0, 0)
        } else if (isInLastRow(position, itemCount)) {
            outRect.set(0, 0, 0, top)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
