package app.gift.board

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * Row = position / spacing, and only the row holding itemCount - 1 gets a bottom offset. With
 * spacing 3 and 7 items, only position 6 does. A spacing of 0 throws.
 */
class LastRowSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    private fun isInLastRow(position: Int, itemCount: Int): Boolean {
        return position / spacing == (itemCount - 1) / spacing
    }

    private fun isInFirstRow(position: Int): Boolean {
        return position / spacing == 0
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
