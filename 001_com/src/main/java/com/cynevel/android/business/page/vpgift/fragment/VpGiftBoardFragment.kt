/*
 * Shows a four-column grid of gift items loaded through PayRepository and turns each Commodity
 * into a HeartGift. Each selection change is broadcast as a GiftSelectedEvent through
 * EventBusUtils. initViewsAndEvents creates the adapter and requestData fills it, so the null-safe
 * calls skip a response that arrives before the adapter exists. resetState clears the selection
 * through the adapter.
 */
package com.cynevel.android.business.page.vpgift.fragment

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import app.gift.event.GiftSelectedEvent
import app.gift.wreath.GridSpacingDecoration
import app.util.event.EventBusUtils
import app.log.Logger
import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.business.page.vpgift.adapter.VpGiftAdapter
import i.x.a.business.pay.PayRepository
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.demand.business.Commodity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.android.synthetic.main.business_fragment_gift_board.*

class VpGiftBoardFragment : LazyFragment<IPresenter>(), IBoardController {

    companion object {
        const val spanCount = 4

        fun newInstance() = VpGiftBoardFragment()
    }

    // Stays null until initViewsAndEvents runs with a non-null context, and every use is
    // null-safe, so earlier calls do nothing.
    private var giftAdapter: VpGiftAdapter? = null

    override fun getRootLayoutRes() = R.layout.business_fragment_gift_board

    override fun initData() {

    }

    override fun createPresenter(): IPresenter? = null

    @SuppressLint("WrongConstant")
    override fun initViewsAndEvents() {

        // With a null context the grid gets no layout manager or adapter.
        context?.apply {
            rvGift.layoutManager = GridLayoutManager(this, spanCount)
            giftAdapter = VpGiftAdapter(this)
            giftAdapter?.setOnItemSelectChangedListener { selectItem, _ ->
                Logger.d("VP GiftBoardFragment: $selectItem")
                // Subscribers receive the selected item, and the listener's second argument is
                // ignored.
                EventBusUtils.post(GiftSelectedEvent(selectItem))
            }
            rvGift.adapter = giftAdapter
            // The decoration uses the same spanCount, so spacing matches the four columns.
            rvGift.addItemDecoration(GridSpacingDecoration(spanCount))
        }
    }

    @SuppressLint("WrongConstant")
    override fun requestData() {
        // Only onNext is overridden, so a failed request leaves the current items in place.
        PayRepository.loadCommodityList(
            920,
            "",
            object : SimpleHttpCallback<List<Commodity>>() {
                override fun onNext(t: List<Commodity>) {
                    giftAdapter?.apply {
                        // Each response replaces the whole list, with one HeartGift per Commodity
                        // in the same order.
                        items = t.map { HeartGift(it) }
                    }
                }
            })
    }

    override fun resetState() {
        giftAdapter?.resetSelectedState()
    }

    override fun onCouponSelected(coupon: Coupon?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
