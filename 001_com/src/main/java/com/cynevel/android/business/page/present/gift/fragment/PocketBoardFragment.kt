/*
 * Shows the user's pocket gifts in a four-column grid, fed page by page through MePocketPresenter,
 * which calls back loadDataSucc or loadDataFail. Tapping a gift posts a PocketGiftSelectedEvent and
 * shows that gift's sourceRemake text under the grid. PocketGiftUseEvent messages from the event bus
 * change the use flag of listed gifts. After each load, scrollToSelected runs so that one gift is
 * always selected. Views are looked up through findViewCache, which is emptied in onDestroyView.
 */
package com.cynevel.android.business.page.present.gift.fragment

import app.gift.wreath.GridSpacingDecoration
import com.cynevel.android.business.page.present.gift.adapter.PocketAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.event.EventBusUtils
import app.annotation2.Register
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.PocketGift
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.exception.ResponseException
import app.post.vote.CustomLoadMoreView
import com.cynevel.android.business.event.PocketGiftSelectedEvent
import com.cynevel.android.business.event.PocketGiftUseEvent
import org.greenrobot.eventbus.Subscribe
import app.util.ResourceUtils
import app.util.PreferenceUtils

/**
 * 背包
 */
@Register
class PocketBoardFragment : BaseGiftFragment<MePocketPresenter>(), IBoardController, IPocketView {
    companion object {
        const val spanCount = 4

        fun newInstance() = PocketBoardFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.business_fragment_pocket_board
    }

    override fun createPresenter(): MePocketPresenter {
        return MePocketPresenter(this, PocketModel())
    }

    /**
     * Set only in initViewsAndEvents, so loadData, the event handler and presenter callbacks must
     * not run before it, or an UninitializedPropertyAccessException follows.
     */
    private lateinit var pocketAdapter: PocketAdapter

    override fun initViewsAndEvents() {
        val tvGiftFromPocketBoard = requireView().findViewById<TextView>(R.id.tv_gift_from_pocket_board)!!

        pocketAdapter = PocketAdapter().apply {
            // A null gift posts nothing and leaves the text as it was. A gift without a
            // pocketCommodity or sourceRemake hides the text with GONE.
            setOnSelectListener { pocketGift, position ->
                SOLogUtil.i("PocketBoardFragment: $pocketGift")
                pocketGift?.let {
                    EventBusUtils.post(PocketGiftSelectedEvent(it, position))
                    pocketGift.pocketCommodity?.sourceRemake?.let { sourceRemake ->
                        tvGiftFromPocketBoard.text = sourceRemake
                        tvGiftFromPocketBoard.visibility = View.VISIBLE
                    } ?: run {
                        tvGiftFromPocketBoard.visibility = View.GONE
                    }
                }
            }
            loadMoreModule.setOnLoadMoreListener {
                loadMoreGifts(this)
            }
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }

        (getCachedView(R.id.rlvPocket) as RecyclerView).apply {
            adapter = pocketAdapter
            layoutManager = GridLayoutManager(context, spanCount)
            addItemDecoration(GridSpacingDecoration(spanCount))
        }
    }

    @Subscribe
    fun handlePocketGiftEvent(pocketGiftEvent: PocketGiftUseEvent) {
        // An event with no position is ignored. Example: gift 2 is selected and gift 5 arrives
        // with isUse true. Gift 5 gets use true, and gift 2 gets use false, and both are redrawn.
        // If the event is for gift 2 itself, only that gift is redrawn.
        pocketGiftEvent.position?.let { position ->
            val newIndex = position.toInt()
            (pocketAdapter.getItem(position) as PocketGift).use = pocketGiftEvent.isUse
            pocketAdapter.notifyItemChanged(position)
            if (pocketAdapter.getSelectedPosition() != -1) { // 有选中的
                if (pocketAdapter.getSelectedPosition() != newIndex) { // 选中的位置和当前不同，则更新原来选中的
                    (pocketAdapter.getItem(pocketAdapter.getSelectedPosition()) as PocketGift).use = false
                    pocketAdapter.notifyItemChanged(pocketAdapter.getSelectedPosition())
                }
            }
        }
    }

    /** 成功返回数据列表 */
    override fun loadDataSucc(dataList: List<PocketGift>, isLastPage: Boolean) {

        // An empty page puts the view from createEmptyView into the adapter. A non-empty page
        // passes the list to the adapter instead.
        if (dataList.isEmpty()) {
            ((getCachedView(R.id.rlvPocket) as RecyclerView).layoutManager as GridLayoutManager).spanCount = 1
            pocketAdapter.setEmptyView(createEmptyView())
        } else {
            ((getCachedView(R.id.rlvPocket) as RecyclerView).layoutManager as GridLayoutManager).spanCount = 4
            pocketAdapter.setList(dataList)
        }
        // The last page and a non-last page each call a different method of the adapter's N0()
        // helper.
        if (isLastPage) {
            pocketAdapter.loadMoreModule.loadMoreEnd()
        } else {
            pocketAdapter.loadMoreModule.loadMoreComplete()
        }

        (getCachedView(R.id.rlvPocket) as RecyclerView).post {
            scrollToSelected()
        }
    }

    /** 失败返回异常信息 */
    override fun loadDataFail(exception: ResponseException) {
        pocketAdapter.loadMoreModule.isEnableLoadMore = true
        pocketAdapter.loadMoreModule.loadMoreFail()
    }

    /** 清空页面状态信息 */
    override fun resetState() {
        pocketAdapter.clearSelection()
    }

    override fun refreshMyFrame() {
        super<IBoardController>.refreshMyFrame()
    }

    override fun loadData() {
        // The "CHAT" value must match the one in loadMoreGifts, because first loads and later
        // pages share one request.
        presenter?.loadPocketGifts(pocketAdapter.data, "CHAT")
    }

    override fun onResume() {
        super.onResume()
        // Each resume stores the current time under "sp_pocket_show_timestamp".
        PreferenceUtils.putLong("sp_pocket_show_timestamp", System.currentTimeMillis())
    }

    /** 加载更多数据 */
    private fun loadMoreGifts(wreathAdapter: PocketAdapter) {
        presenter?.loadPocketGifts(wreathAdapter.data, "CHAT")
    }

    /** 滚动到指定位置 */
    private fun scrollToSelected() {
        // With no selection, the first gift (index 0) is selected.
        if (pocketAdapter.getSelectedPosition() != -1) {
            pocketAdapter.setSelectedPosition(pocketAdapter.getSelectedPosition())
        } else {
            pocketAdapter.setSelectedPosition(0)
        }
    }

    /** 数据为空的时候视图 */
    private fun createEmptyView(): View {
        // Passing the RecyclerView with attach set to false gives the view its layout params
        // without adding it. The adapter adds it.
        val v = layoutInflater.inflate(
            R.layout.recyclerview_empty_view,
            getCachedView(R.id.rlvPocket) as RecyclerView,
            false
        )
        v.findViewById<TextView>(R.id.tv_empty_warning)!!.text =
            ResourceUtils.getString(R.string.gift_popup_gift_bag_placeholder)
        return v
    }

    private val findViewCache = mutableMapOf<Int, View>()

    override fun onFirstVisible() {
    }

    fun clearViewCache() {
        findViewCache.clear()
    }

    fun getCachedView(resId: Int): View? {
        // A non-local return of null skips caching, so a missing view is looked up again on the
        // next call. Found views stay cached until clearViewCache runs. Before onCreateView, view
        // is null, so this returns null.
        return findViewCache.getOrPut(resId) { view?.findViewById<View>(resId) ?: return null }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a recreated view would get views from the destroyed layout out of the
        // cache.
        clearViewCache()
    }
}
