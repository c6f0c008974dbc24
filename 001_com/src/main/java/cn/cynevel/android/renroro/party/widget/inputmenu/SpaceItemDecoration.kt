package cn.cynevel.android.renroro.party.widget.inputmenu

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/** Space around each item of a list: horizontal dp on its left and right, vertical dp above and below. */
class SpaceItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val h = DensityUtils.dp2px(horizontal.toFloat())
        val v = DensityUtils.dp2px(vertical.toFloat())
        outRect.set(h, v, h, v)
    }
}
