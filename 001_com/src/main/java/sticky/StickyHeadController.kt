package sticky

import android.graphics.Canvas
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talvafen.android.lib.common.stickyhead.OnStickyChangeListener
import cn.talvafen.android.lib.common.stickyhead.StickyHeadContainer

/**
 * Pins the header of the group at the top of a list into container: the rows of headType are the
 * headers. As the list scrolls, the container shows the last header above the first visible row and
 * is pushed up by the next header; with none above, the listeners hear onInVisible.
 */
class StickyHeadController(private val container: StickyHeadContainer, private val headType: Int) : RecyclerView.ItemDecoration() {
    private val listeners = mutableListOf<OnStickyChangeListener>()

    fun addOnStickyChangeListener(listener: OnStickyChangeListener) {
        listeners.add(listener)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val first = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        var head = first
        while (head >= 0 && adapter.getItemViewType(head) != headType) head--
        if (first < 0 || head < 0) {
            listeners.forEach { it.onInVisible() }
            return
        }
        container.showHead(head)
        var dis = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > first && position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == headType) {
                dis = minOf(0, child.top - container.height)
                break
            }
        }
        listeners.forEach { it.onScrollable(dis) }
    }
}
