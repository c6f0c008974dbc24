/*
 * Shows a four-column grid of wreath gifts for one user, posts each selection over the event bus
 * and shows the chosen item's description. Setup matches the heart gift board: newInstance stores
 * the user id, initViewsAndEvents creates the adapter and initData fills it from PayRepository.
 * onCouponSelected rewrites the discounted price on every loaded item and redraws the grid, so it
 * only has an effect once items are present.
 */
package com.cynevel.android.business.page.gift.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.business.R
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.business.bean.gift.WreathGift
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.demand.business.Commodity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.gift.event.GiftSelectedEvent
import app.gift.wreath.GridTopBottomSpacingDecoration
import app.gift.wreath.WreathGiftAdapter
import app.util.ResourceUtils
import app.util.event.EventBusUtils
import app.log.Logger
import i.x.a.business.pay.PayRepository
import kotlinx.android.synthetic.main.business_fragment_wreath_board.*

internal class WreathBoardFragment : LazyFragment<IPresenter>(), IBoardController {

    companion object {
        private const val userIdKey: String = "KEY_USER_ID"
        private const val spanCount: Int = 4

        fun newInstance(userId: String): WreathBoardFragment {
            val fragment = WreathBoardFragment()
            val bundle = Bundle()
            bundle.putString(userIdKey, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.business_fragment_wreath_board

    private var adapter: WreathGiftAdapter? = null

    override fun initViewsAndEvents() {
        giftDesc.isSelected = true
        context?.let { context ->
            rvWreath.layoutManager = GridLayoutManager(context, spanCount)
            val adapter = WreathGiftAdapter(context)
            this.adapter = adapter
            // When the reported item is null, the description falls back to the pay_nothing string
            // instead of keeping the previous text.
            adapter.setOnItemSelectChangedListener { t, _ ->
                Logger.debug("WreathBoardFragment: $t")
                EventBusUtils.post(GiftSelectedEvent(t))
                giftDesc.text = t?.giftDesc ?: ResourceUtils.getString(R.string.pay_nothing)
            }
            rvWreath.adapter = adapter
            rvWreath.addItemDecoration(GridTopBottomSpacingDecoration(spanCount))
        }
    }

    override fun requestData() {
    }

    override fun initData() {
        val userId = arguments?.getString(userIdKey)
        // A missing or empty user id skips the request, so the board stays empty and coupon
        // pricing has no items to change.
        if (userId.isNullOrEmpty()) {
            return
        }
        PayRepository.loadCommodityList(800, userId!!, object : SimpleHttpCallback<List<Commodity>>() {
            override fun onNext(t: List<Commodity>) {
                // Results that arrive before the adapter exists are dropped. Each Commodity is
                // wrapped as a WreathGift.
                adapter?.let {
                    it.setItems(t.map { WreathGift(it) })
                }
            }
        })
    }

    override fun onCouponSelected(coupon: Coupon?) {
        adapter?.items?.forEach {
            // For a non-null coupon, a pay price of 19.9 with a discount of 0.8 gives 19 times
            // 0.8, which is 15.2, stored as 15.
            if (coupon != null) {
                // the price is cut to whole units before the discount is applied
                it.discountPrice = (it.payPrice.toFloat().toInt() * coupon.discount).toInt()
            } else {
                // A null coupon clears the discounted price to 0 on every item.
                it.discountPrice = 0
            }
        }
        // The whole list is refreshed because every item's price may have changed.
        adapter?.notifyDataSetChanged()
    }

    override fun resetState() {
        adapter?.resetSelectedState()
    }

    override fun createPresenter(): IPresenter? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
