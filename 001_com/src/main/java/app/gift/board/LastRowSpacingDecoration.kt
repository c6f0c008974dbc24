package app.gift.board

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * Row = position / spanCount, and only the row holding itemCount - 1 gets a bottom offset. With
 * spanCount 3 and 7 items, only position 6 does. A spanCount of 0 throws.
 */
class LastRowSpacingDecoration(val spanCount: Int) : RecyclerView.ItemDecoration() {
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
        if (isInLastRow(position, itemCount)) {
            outRect.set(0, 0, 0, top)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
