/*
 * Shows wreath gifts in a four-column grid and broadcasts the chosen one. Setup in
 * initViewsAndEvents creates the adapter and a select listener that posts WreathGiftSelectEvent
 * and shows the gift's description. Data does not come from a presenter: reloadGifts calls
 * CommodityApi directly and replaces the adapter's list. Views are found through a per-view cache
 * that is cleared in onDestroyView.
 */
package com.cynevel.android.business.page.present.vpgift.fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.utils.log.SOLogUtil

import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.WreathGift
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.middleware.demand.business.Commodity
import com.cynevel.android.middleware.base.LazyFragment
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import app.gift.event.GiftSelectedEvent

import app.util.ResourceUtils

import app.gift.wreath.GridTopBottomSpacingDecoration

import app.gift.wreath.WreathGiftAdapter

import app.util.event.EventBusUtils

import i.x.a.business.pay.PayRepository

class VpWreathBoardFragment : LazyFragment<IPresenter>(), IBoardController {

    /**
     * Stays null if no context was attached during setup, in which case reloadGifts results are
     * dropped.
     */
    private var adapter: WreathGiftAdapter? = null

    private val viewCache: HashMap<Int, View> = HashMap()

    override fun getLayoutId(): Int = R.layout.business_fragment_wreath_board

    override fun initViewsAndEvents() {
        (findCachedView(R.id.giftDesc) as TextView).isSelected =true
        // Without a context all setup is skipped, and the list gets no layout manager or adapter.
        context?.let {
            (findCachedView(R.id.rvWreath) as RecyclerView).layoutManager = GridLayoutManager(it, spanCount)
            val adapter1 = WreathGiftAdapter(it)
            adapter = adapter1.apply {
                // Posts even a null selection; the description then falls back to the common_none
                // text.
                setOnItemSelectChangedListener { giftBean: WreathGift?, posi: Int ->
                    SOLogUtil.info("VP WreathBoardFragment: $giftBean")
                    EventBusUtils.post(GiftSelectedEvent(giftBean))
                    (findCachedView(R.id.giftDesc) as TextView).text = giftBean?.giftDesc ?: ResourceUtils.getString(R.string.common_none)
                }
            }
            (findCachedView(R.id.rvWreath) as RecyclerView).adapter = adapter1
            (findCachedView(R.id.rvWreath) as RecyclerView).addItemDecoration(GridTopBottomSpacingDecoration(spanCount))
        }
    }


    /**
     * Each successful reply replaces the whole list, one WreathGift per Commodity in the same
     * order. Only onNext is overridden here.
     */
    override fun loadData() {
        PayRepository.loadCommodityList(
            800,
            "",
            object : SimpleHttpCallback<List<Commodity>>() {
                override fun onNext(t: List<Commodity>) {
                    adapter?.setItems(
                        t.map {
                            WreathGift(it)
                        }
                    )
                }
            }
        )
    }

    override fun refreshMyFrame() {
        super<IBoardController>.refreshMyFrame()
    }

    fun onPageHidden() {
    }

    /**
     * Only the selection is reset; the list data stays.
     */
    override fun resetState() {
        adapter?.resetSelectedState()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only views that are found are cached, so a missing id is looked up again on every call.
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
     * The cache is emptied after teardown, so a recreated view never gets stale entries.
     */
    override fun onDestroyView() {
        super<LazyFragment>.onDestroyView()
        clearViewCache()
    }

    /**
     * No presenter is used; reloadGifts fetches the data itself.
     */
    override fun createPresenter(): IPresenter? = null


    companion object {

        fun newInstance(): VpWreathBoardFragment {
            return VpWreathBoardFragment()
        }

        const val spanCount = 4
    }
}
