/*
 * Keeps the items of a RecyclerView that uses a LinearLayoutManager, or a GridLayoutManager with
 * several spans, lined up on the container center. The setup step reads the layout manager, span
 * count and orientation helper into fields. An item decoration then pads items in the first and
 * last span rows so that they can reach the center. findCenterView picks the child whose center is
 * nearest to the container center, and c turns a view's distance from the center into an offset on
 * one axis. Scroll and child-attach listeners report each attached view's distance to the snap
 * listener. b must attach a RecyclerView before centerView, getDistanceToCenter or
 * smoothScrollToView is used, because they dereference the fields with !!.
 */
package app.post.vote

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.middleware.R
import cn.talvafen.lib.sensetime.ui.page.launch.helper.LinearCenterSnapItemScrolledListener
import f.x.a.l_2
import f.x.a.o_2

/**
 * 解决LinearLayoutManager RecyclerView 竖向和横向，以及多 SpanCount 的，居中情况
 */
class CenterSnapHelper : l_2() {
    /**
     * Kept so that b can ignore a repeat attach of the same instance and detach the previous one;
     * smoothScrollToView needs it to be non-null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Filled and emptied by childAttachListener, cleared in detachFromRecyclerView, and walked by
     * dispatchVisibleItemScrolled.
     */
    private val attachedViews: MutableList<View> = ArrayList()
    /**
     * Built in setupRecyclerView from the layout manager's E2() value; while it is null, the
     * decoration and dispatchVisibleItemScrolled do nothing.
     */
    private var orientationHelper: o_2? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * 接收 LinearCenterSnapItemScrolledListener
     */
    private var snapListener: LinearCenterSnapItemScrolledListener? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var horizontalHelper: o_2? = null
    private var verticalHelper: o_2? = null
    /**
     * Number of items per row: the GridLayoutManager's v3() value, otherwise 1. Adapter positions
     * are divided by it to find an item's row.
     */
    private var spanCount = 1

    /**
     * Throws before a RecyclerView is attached, because layoutManager is still null.
     */
    val centerView: View?
        get() = h(layoutManager!!)

    /**
     * k() is checked before j(), so the vertical helper is used whenever k() is true; if neither
     * is true there is no center view.
     */
    override fun h(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager.k()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.j()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        }
        return null
    }

    @Throws(IllegalStateException::class)
    override fun b(recyclerView: RecyclerView?) {
        // Returning early keeps the listeners and the decoration from being added twice to the
        // same RecyclerView.
        if (this.recyclerView === recyclerView) {
            return
        }
        if (this.recyclerView != null) { // detach from current RecyclerView
            detachFromRecyclerView(this.recyclerView!!)
        }
        // Any exception from the base attach is discarded, so this.recyclerView is still updated
        // and setup still runs.
        try {
            super.b(recyclerView)
        } catch (e: Exception) {
        }
        this.recyclerView = recyclerView
        if (recyclerView != null) { // attach to provided RecyclerView
            // Can throw IllegalStateException after this.recyclerView has already been assigned.
            setupRecyclerView(recyclerView)
        }
    }

    /**
     * Puts the signed distance in slot 0 when j() is true and in slot 1 when k() is true; for
     * example, a distance of 40 with only j() true gives [40, 0].
     */
    override fun c(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        targetView.getTag(R.id.item_view_position) as Int
        val distance = getDistanceToCenter(targetView)
        out[0] = if (layoutManager.j()) distance else 0
        out[1] = if (layoutManager.k()) distance else 0
        return out
    }

    /**
     * 计算让 view 居中所需的 offset。
     */
    private fun getItemOffset(view: View): Int {
        // The tag has three states: null means never measured, true means a measurement is in
        // progress (this method is re-entered), and false means the offset can be computed.
        val tag = view.getTag(R.id.view_first_measure)
        // 还没测量过时，先测量一次。
        if (null == tag) {
            view.setTag(R.id.view_first_measure, true)
            // The tag is true during the measurement, so a nested call made while measuring
            // returns 0.
            measureIfNeeded(view)
            view.setTag(R.id.view_first_measure, false)
        } else if (tag as Boolean) {
            view.setTag(R.id.view_first_measure, false)
            // 由于第一次测量会重新调用此方法，所以不能return 上面的值了。
            return 0
        }
        // Container center minus half of e(view): with a center offset of 540 and e(view) 200,
        // this gives 440, the inset that places the item's middle on the center.
        return getCenterOffset() - orientationHelper!!.e(view) / 2
    }

    /**
     * Compares row indexes made by integer division: with spanCount 3 and c0() 10, the last row is
     * (10 - 1) / 3 = 3, so position 9 is in it and position 8 (row 2) is not.
     */
    private fun isLastSpan(position: Int): Boolean {
        val spanIndex = position / spanCount
        val lastSpanIndex = (layoutManager!!.c0() - 1) / spanCount
        return spanIndex == lastSpanIndex
    }

    /**
     * True for positions 0 up to spanCount - 1.
     */
    private fun isFirstSpan(position: Int): Boolean {
        return position / spanCount == 0
    }

    /**
     * The layout manager, span count and orientation helper must be set before the decoration is
     * added, because the decoration calls getItemSnapRect, which reads them.
     */
    @Throws(IllegalStateException::class)
    private fun setupRecyclerView(recyclerView: RecyclerView?) {
        // 安全检测。必须线性
        if (recyclerView!!.layoutManager !is LinearLayoutManager) {
            throw IllegalStateException("An instance of LinearLayoutManager should be set.")
        }
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // GridLayoutManager extends LinearLayoutManager, so it passes the check above and supplies
        // a span count.
        spanCount = if (layoutManager is GridLayoutManager) {
            (layoutManager as GridLayoutManager).v3()
        } else {
            1
        }
        orientationHelper = o_2.b(layoutManager, layoutManager!!.E2())
        // 给每个View设置 offset， 也就是横竖居中影响的地方。
        itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The rect is stored on the view so that findCenterView can add its leading inset
                // for first-row items.
                if (null != orientationHelper) {
                    val rect = getItemSnapRect(view)
                    outRect.set(rect)
                    view.setTag(R.id.item_view_rect, rect)
                }
            }
        }
        recyclerView.addItemDecoration(itemDecoration!!)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener)
    }

    /**
     * 支持每个 spanCount 的居中。
     * 支持横向和竖向形式
     */
    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: o_2
    ): View? {
        // With no children there is nothing to snap to, so the result is null.
        val childCount = layoutManager.M()
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val center: Int
        // Same center formula as getCenterOffset, but it uses the helper that was passed in.
        center = if (layoutManager.Q()) {
            helper.n() + helper.o() / 2
        } else {
            helper.h() / 2
        }
        var absClosest = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.L(i)
            val params = child!!.layoutParams as RecyclerView.LayoutParams
            // position decides whether the child is in the first row, the last row or neither.
            val position = params.b()
            val childCenter: Int
            val vertical = layoutManager.k()
            // 每一个值都会影响是否能居中
            childCenter = if (isFirstSpan(position)) {
                val rect =
                    child.getTag(R.id.item_view_rect) // getItemSnapRect 中保存的 rect
                val paddingLeft = if (null == rect) 0 else if (vertical) (rect as Rect).top else (rect as Rect).left
                helper.g(child) + (if (vertical) child.measuredHeight + params.topMargin + params.bottomMargin else child.measuredWidth + params.leftMargin + params.rightMargin) / 2 + paddingLeft
            } else if (isLastSpan(position)) {
                helper.g(child) + (if (vertical) child.measuredHeight + params.topMargin + params.bottomMargin else child.measuredWidth + params.leftMargin + params.rightMargin) / 2
            } else { // 普通的Item，计算子View的中心，整个 itemView 相对 parent 的中心。
                helper.g(child) + helper.e(child) / 2
            }
            val absDistance = Math.abs(childCenter - center)
            // 如果较小，则拿出来。
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    /**
     * 水平方向的辅助
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): o_2 {
        // Created on first use and then reused.
        if (horizontalHelper == null) {
            horizontalHelper = o_2.a(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): o_2 {
        if (verticalHelper == null) {
            verticalHelper = o_2.c(layoutManager)
        }
        return verticalHelper!!
    }

    /**
     * 监听 RV 滚动
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Both start at Int.MAX_VALUE, so the first onScrolled call always dispatches.
        var lastDx = Int.MAX_VALUE
        var lastDy = Int.MAX_VALUE
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            // Reporting again when scrolling becomes idle gives listeners the final resting
            // distances.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                dispatchVisibleItemScrolled()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Dispatches only when the delta differs from the previous call; repeated identical
            // deltas are skipped.
            if (lastDx != dx || lastDy != dy) {
                dispatchVisibleItemScrolled()
                lastDx = dx
                lastDy = dy
            }
        }
    }
    private val childAttachListener: RecyclerView.OnChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            attachedViews.add(view)
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            attachedViews.remove(view)
        }
    }

    /**
     * Each currently attached view is reported together with its signed distance from
     * getDistanceToCenter.
     */
    private fun dispatchVisibleItemScrolled() {
        if (layoutManager == null || orientationHelper == null || snapListener == null)
            return
        for (attachedView in attachedViews) {
            snapListener!!.onVisibleItemViewScrolled(
                attachedView, getDistanceToCenter(
                    attachedView
                )
            )
        }
    }

    private fun measureIfNeeded(view: View) {
        // Measures with zero used width and height, and only when the view has never been measured
        // in either dimension.
        if (view.measuredHeight == 0 && view.measuredWidth == 0) {
            layoutManager!!.H0(view, 0, 0)
        }
    }

    /**
     * Uses n() + o() / 2 when Q() is true, otherwise h() / 2; for example, n 0 and o 1080 give
     * 540.
     */
    private fun getCenterOffset(): Int {
        return if (layoutManager!!.Q()) {
            orientationHelper!!.n() + orientationHelper!!.o() / 2
        } else {
            orientationHelper!!.h() / 2
        }
    }

    /**
     * Removes everything that setupRecyclerView added. layoutManager, orientationHelper and
     * spanCount keep their values.
     */
    private fun detachFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener)
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        itemDecoration = null
        attachedViews.clear()
    }

    // 计算 Item 到中心的距离。
    fun getDistanceToCenter(targetView: View?): Int {
        if (targetView == null) {
            return 0
        }
        val params = targetView.layoutParams as RecyclerView.LayoutParams
        val childCenter: Int
        childCenter = if (layoutManager!!.j()) {
            (targetView.left - params.leftMargin + targetView.right + params.rightMargin) / 2
        } else {
            (targetView.top - params.topMargin + targetView.bottom + params.bottomMargin) / 2
        }
        val containerCenter = getCenterOffset()
        return childCenter - containerCenter
    }

    /**
     * return offet of the targetView.
     */
    fun getItemSnapRect(targetView: View): Rect {
        val paddingRect = Rect(0, 0, 0, 0)
        val params = targetView.layoutParams as RecyclerView.LayoutParams
        val position = params.b()
        if (layoutManager!!.j()) { // HORIZONTAL
            if (isFirstSpan(position)) {
                val offset = getItemOffset(targetView)
                // The indexed assignment calls Rect.set(left, top, right, bottom), so only left
                // gets the offset.
                paddingRect[offset, 0, 0] = 0
            } else if (isLastSpan(position)) {
                val offset = getItemOffset(targetView)
                paddingRect[0, 0, offset] = 0
            }
            // In horizontal mode the snap listener, when set, is told the current center view.
            snapListener?.onCenterView(h(layoutManager!!))
        } else if (layoutManager!!.k()) {
            if (isFirstSpan(position)) {
                // Only top gets the offset here.
                paddingRect[0, getItemOffset(targetView), 0] = 0
            } else if (isLastSpan(position)) {
                // Only bottom gets the offset here.
                paddingRect[0, 0, 0] = getItemOffset(targetView)
            }
        }
        return paddingRect
    }

    /**
     * A null view gives a distance of 0. recyclerView must be attached, or the !! throws.
     */
    fun smoothScrollToView(view: View?) {
        // Scrolls on the list's scrolling axis.
        val distance = getDistanceToCenter(view)
        if (layoutManager!!.j()) recyclerView!!.smoothScrollBy(distance, 0) else recyclerView!!.smoothScrollBy(0, distance)
    }

    /**
     * Passing null stops dispatchVisibleItemScrolled and the onCenterView calls.
     */
    fun setSnapListener(snapListener: LinearCenterSnapItemScrolledListener?) {
        this.snapListener = snapListener
    }
}
