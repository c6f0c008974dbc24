/*
 * Adds a bottom gap of 3 dp, converted to pixels, under the items of a grid's final row and no gap
 * elsewhere. An item's row is its adapter position divided by spanCount.
 */
package app.gift.wreath

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

class GridSpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private fun isLastInRow(position: Int, totalCount: Int): Boolean {
        // Example with spanCount 4 and 10 items: the last row index is 9 / 4 = 2, so positions 8
        // and 9 match, and position 7 (row 1) does not.
        return  position / spanCount == (totalCount - 1) / spanCount;
    }

    private fun isFirstInRow(position: Int): Boolean {
        return position / spanCount == 0;
    }
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val spacing = DensityUtils.dp2px(3f)
        val itemPosition =  parent.getChildAdapterPosition(view);

        if (
            isLastInRow(
                itemPosition,
                parent.adapter?.itemCount ?: 0
            )
        ) {
            // Only items in the last row get bottom spacing
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
