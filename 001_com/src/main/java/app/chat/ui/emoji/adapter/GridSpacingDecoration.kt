/*
 * Adds a 5dp top gap to items in the grid's first row and a 5dp bottom gap to items in its last
 * row, and no offset elsewhere.
 */
package app.chat.ui.emoji.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

internal class GridSpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    /**
     * 是否是最后一行
     */
    private fun isIsInLastRow(position: Int, itemCount: Int): Boolean {
        // Rows are position divided by spanCount; with spanCount 4 and 10 items, index 9 is row 2,
        // so positions 8 and 9 are in the last row.
        return (position / spanCount) == ((itemCount - 1) / spanCount)
    }

    /**
     * 是否是首行
     */
    private fun isInFirstRow(position: Int): Boolean {
        return position / spanCount == 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = DensityUtils.dp(5f)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // The first row is tested first, so a grid of one row gets only the top gap.
        when {
            isInFirstRow(childAdapterPosition) -> {
                outRect.set(0, margin, 0, 0)
            }
            isIsInLastRow(childAdapterPosition, itemCount) -> {
                outRect.set(0, 0, 0, margin)
            }
            else -> {
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
