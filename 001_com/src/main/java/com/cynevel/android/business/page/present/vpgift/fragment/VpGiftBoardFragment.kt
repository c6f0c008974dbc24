/*
 * Shows gifts in a grid of spanCount columns and posts the chosen one on EventBus2 as a GiftEvent.
 * initViewsAndEvents builds the grid and the adapter. loadData later fetches commodities through
 * GiftRequest, wraps each one in a HeartGift and hands the list to the adapter. No presenter is
 * used. The adapter field is the only state shared by setup, loading and resetState, so a load
 * result is lost if setup has not created the adapter.
 */
package com.cynevel.android.business.page.present.vpgift.fragment

import androidx.recyclerview.widget.GridLayoutManager
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.middleware.demand.business.Commodity
import com.cynevel.android.middleware.base.LazyFragment
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.android.synthetic.main.business_fragment_gift_board.*
import i.x.a.business.pay.PayRepository
import app.gift.event.GiftSelectedEvent
import app.gift.wreath.GridSpacingDecoration
import app.util.event.EventBusUtils
import app.gift.wreath.HeartGiftAdapter

class VpGiftBoardFragment : LazyFragment<IPresenter>(), IBoardController {
    private var adapter: HeartGiftAdapter? = null

    override fun getRootLayoutRes(): Int = R.layout.business_fragment_gift_board

    override fun createPresenter(): IPresenter? = null

    override fun initData() {

    }

    override fun initViewsAndEvents() {
        // Setup is skipped when the fragment has no context, which leaves the adapter field null.
        context?.let {
            rvGift.apply {
                layoutManager = GridLayoutManager(it, spanCount)
                adapter = HeartGiftAdapter(it).apply {
                    // Inside rvGift.apply, a bare "adapter" means the RecyclerView's property, so
                    // this qualified assignment is what stores the same instance in the fragment's
                    // field for loadData and resetState.
                    this@VpGiftBoardFragment.adapter = this
                    setOnItemSelectChangedListener { t, index ->
                        SOLogUtil.info("VP GiftBoardFragment: $t")
                        EventBusUtils.post(GiftSelectedEvent(t))
                    }
                }
                addItemDecoration(GridSpacingDecoration(spanCount))
            }
        }
    }

    override fun loadData() {
        // 加载礼物
        PayRepository.loadCommodityList(
            920, "",
            object : SimpleHttpCallback<List<Commodity>>() {
                override fun onNext(t: List<Commodity>) {
                    // Only onNext is overridden. Each Commodity is wrapped as a HeartGift because
                    // that is the item type HeartGiftAdapter receives here.
                    adapter?.setItems(t.map { HeartGift(it) })
                }
            }
        )
    }

    override fun refreshMyFrame() {
        super.refreshMyFrame()
    }

    override fun resetState() {
        adapter?.resetSelectedState()
    }

    companion object {
        /**
         * The GridLayoutManager and GridSpacingItemDecoration both read this value, so changing it
         * keeps the column count and the spacing in step.
         */
        const val spanCount = 4

        fun newInstance() = VpGiftBoardFragment()
    }
}
