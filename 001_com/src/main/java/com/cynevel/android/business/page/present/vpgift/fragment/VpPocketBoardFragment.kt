/*
 * Shows pocket gifts in a grid inside a gift pager and reports the user's choice to the rest of
 * the app. initViewsAndEvents builds the adapter, its select callback and load-more hook;
 * MePocketPresenter loads pages and returns them through loadDataSucc or loadDataFail. Selections
 * go out as PocketGiftSelectedEvent, and incoming PocketGiftUseEvent updates the use flags. Views
 * are found through findCachedView, whose cache is emptied in onDestroyView. Every callback
 * reaches the adapter through a null check, so anything that arrives before initViewsAndEvents has
 * no effect.
 */
package com.cynevel.android.business.page.present.vpgift.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.annotation2.Register
import cn.talvafen.lib.basic.utils.log.SOLogUtil

import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.PocketGift
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.business.page.present.gift.fragment.IPocketView
import com.cynevel.android.business.page.present.gift.fragment.MePocketPresenter
import com.cynevel.android.business.page.present.gift.fragment.PocketModel
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.exception.ResponseException
import app.post.vote.CustomLoadMoreView

import org.greenrobot.eventbus.Subscribe

import com.cynevel.android.business.event.PocketGiftSelectedEvent
import com.cynevel.android.business.event.PocketGiftUseEvent

import app.util.ResourceUtils
import app.util.PreferenceUtils

import app.util.event.EventBusUtils

import com.cynevel.android.business.page.present.vpgift.adapter.PocketGiftAdapter

import app.gift.wreath.GridSpacingDecoration

@Register
class VpPocketBoardFragment : LazyFragment<MePocketPresenter>(), IBoardController,
    IPocketView {
    /**
     * Resolved once through requireView() on first access, so it must not be read before the
     * fragment's view exists.
     */
    private val tvGiftFrom: TextView by lazy {
        requireView().findViewById(R.id.tv_gift_from_pocket_board)!!
    }

    /**
     * Null until initViewsAndEvents runs, so events or load results that arrive earlier are
     * ignored.
     */
    private var adapter: PocketGiftAdapter? = null

    /**
     * Maps view ids to views already found, so repeated lookups skip findViewById.
     */
    private val viewCache: HashMap<Int, View> = HashMap()

    override fun getLayoutId(): Int = R.layout.business_fragment_pocket_board

    override fun initViewsAndEvents() {
        tvGiftFrom.setBackgroundColor(ResourceUtils.getColor(R.color.color_1f1f29))
        tvGiftFrom.setTextColor(ResourceUtils.getColor(R.color.color_d7d7e1))
        val adapter1 = PocketGiftAdapter()
        // A null gift is ignored entirely: no event is posted, and the label keeps its previous
        // text and visibility.
        adapter1.setOnGiftSelected { gift: PocketGift?, pos: Int ->
            SOLogUtil.info("PocketBoardFragment: $gift")

            if (gift != null) {

                EventBusUtils.post(PocketGiftSelectedEvent(gift, pos))

                // The label shows this source text when present and is hidden when it is null.
                val channel: String? = gift.pocketCommodity?.sourceRemake

                if (channel != null) {
                    tvGiftFrom.text = channel
                    tvGiftFrom.visibility = View.VISIBLE
                } else {
                    tvGiftFrom.visibility = View.GONE
                }
            }
        }
        // Load-more uses the same presenter call and "VIRTUAL_PARTY" argument as loadData, so
        // paging and full reloads share one data path.
        adapter1.loadMoreModule.setOnLoadMoreListener {
            presenter?.loadPocketGifts(adapter1.data, "VIRTUAL_PARTY");
        }
        adapter1.loadMoreModule.loadMoreView = CustomLoadMoreView()
        adapter1.loadMoreModule.isAutoLoadMore = true
        adapter1.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter = adapter1

        (findCachedView(R.id.rlvPocket) as RecyclerView?)?.apply {
            this.adapter = adapter1
            this.layoutManager = GridLayoutManager(this.context, spanCount)
            this.addItemDecoration(GridSpacingDecoration(spanCount))
        }
    }

    /**
     * Nothing is requested while the adapter is missing.
     */
    override fun loadData() {
        adapter?.data?.let {
            presenter?.loadPocketGifts(it, "VIRTUAL_PARTY")
        }
    }

    override fun refreshMyFrame() {
        super<IBoardController>.refreshMyFrame()
    }

    @Subscribe
    fun handlePocketGiftEvent(event: PocketGiftUseEvent) {
        adapter?.apply {
            //当点击了使用以后直接修改数据，并且刷新界面
            event.position?.let {
                // Sets the reported item's use flag. If a different item is selected, its flag is
                // cleared so that only one item is marked. Example: an event at 2 with the
                // selection at 5 updates item 2 and resets item 5; with the selection at 2 or -1
                // (none), only item 2 changes.
                getItem(event.position).use = event.isUse
                notifyItemChanged(event.position)
                if (getSelectedPosition() != -1) {
                    if (getSelectedPosition() != event.position) {
                        getItem(getSelectedPosition()).use = false
                        notifyItemChanged(getSelectedPosition())
                    }
                }
            }
        }
    }

    /**
     * Only the adapter's load-more state changes here; items already shown stay in place.
     */
    override fun loadDataFail(exception: ResponseException) {
        adapter?.apply {
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.loadMoreFail()
        }
    }

    override fun loadDataSucc(dataList: List<PocketGift>, isLastPage: Boolean) {
        adapter?.apply {
            // A non-empty page keeps 4 columns. An empty result switches to 1 column, so the
            // single empty view spans the full width instead of one quarter.
            if (dataList.isNotEmpty()) {
                ((findCachedView(R.id.rlvPocket) as RecyclerView).layoutManager as GridLayoutManager).spanCount = spanCount
                setList(dataList)
            } else {
                ((findCachedView(R.id.rlvPocket) as RecyclerView).layoutManager as GridLayoutManager).spanCount = 1
                val pocketEmptyView = getEmptyView()
                setEmptyView(pocketEmptyView)
            }
            // The last-page flag decides which of the two load-more calls runs.
            if (isLastPage) {
                loadMoreModule.loadMoreEnd()
            } else {
                loadMoreModule.loadMoreComplete()
            }
        }

        (findCachedView(R.id.rlvPocket) as RecyclerView).post {
            // Restore the selected item, or fall back to the first one
            adapter?.apply {
                // This runs in a post to the list, so the selection happens after the new data is
                // laid out. With -1 (nothing selected), the first item (index 0) is chosen.
                if (getSelectedPosition() != -1) {
                    selectItem(getSelectedPosition())
                } else {
                    selectItem(0)
                }
            }
        }
    }

    /**
     * Inflated with the list as parent and attachToRoot false, so it gets matching layout params
     * without being added. Its text and background are then set to the board's colours.
     */
    private fun getEmptyView(): View {
        val pocketEmpty: View = layoutInflater.inflate(R.layout.recyclerview_empty_view, findCachedView(R.id.rlvPocket) as RecyclerView?, false)
        pocketEmpty.findViewById<TextView>(R.id.tv_empty_warning)?.text =
            ResourceUtils.getString(R.string.gift_popup_gift_bag_placeholder)
        pocketEmpty.findViewById<LinearLayout>(R.id.llCommonBg)
            ?.setBackgroundColor(ResourceUtils.getColor(R.color.color_1f1f29))
        return pocketEmpty
    }

    /**
     * Each resume overwrites the stored value with the current time.
     */
    override fun onResume() {
        super.onResume()
        // 记录缓存时间
        PreferenceUtils.putLong(
            "sp_pocket_show_timestamp",
            System.currentTimeMillis()
        )
    }

    fun onPageHidden() {
    }

    /**
     * Only the selection is cleared; the loaded items stay.
     */
    override fun resetState() {
        adapter?.clearSelection()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only views that are found get cached. A missing id stores nothing, so it is looked up again
     * on the next call and returns null while it is absent.
     */
    fun findCachedView(id: Int): View? {
        if (id !in viewCache) {
            view?.findViewById<View?>(id)?.let {
                viewCache[id] = it
            }
        }
        return viewCache[id]
    }

    /**
     * Emptying the cache after teardown stops views from the destroyed hierarchy being returned
     * for the next view.
     */
    override fun onDestroyView() {
        super<LazyFragment>.onDestroyView()
        clearViewCache()
    }

    /**
     * The presenter reports back to this fragment as IPocketView.
     */
    override fun createPresenter(): MePocketPresenter {
        return MePocketPresenter(this, PocketModel())
    }

    companion object{
        fun newInstance(): VpPocketBoardFragment {
            return VpPocketBoardFragment()
        }

        const val spanCount = 4
    }
}
