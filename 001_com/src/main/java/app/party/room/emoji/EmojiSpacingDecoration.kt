/*
 * Adds 5dp of vertical padding above the first row and below the last row of a grid with spanCount
 * columns; inner rows get none.
 */
package app.party.room.emoji

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

class EmojiSpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private fun isSameRow(position: Int, itemCount: Int): Boolean {
        // Compares row indexes. With spanCount 4 and 10 items, the last row is 9/4 = 2, so
        // positions 8 and 9 match.
        return position / spanCount == (itemCount - 1) / spanCount
    }

    private fun isFirstRow(position: Int): Boolean {
        return position / spanCount == 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = DensityUtils.dp2px(5f)
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // The first-row check wins, so a grid with only one row gets just the top spacing.
        if (isFirstRow(position)) {
            outRect.set(0, spacing, 0, 0)
        } else if (isSameRow(position, itemCount)) {
            outRect.set(0, 0, 0, spacing)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
