/*
 * Shows a four-column grid of heart gifts for one user and sends each selection change over the
 * event bus. newInstance stores the user id in the fragment arguments. initViewsAndEvents builds
 * the adapter, and initData later fills it from PayRepository, so the list only appears if the
 * view setup ran first. resetState clears the selection through the same adapter, and choosing a
 * coupon changes nothing here.
 */
package com.cynevel.android.business.page.gift.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.business.R
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.demand.business.Commodity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.gift.event.GiftSelectedEvent
import app.gift.wreath.HeartGiftAdapter
import app.gift.wreath.GridSpacingDecoration
import app.util.event.EventBusUtils
import app.log.Logger
import i.x.a.business.pay.PayRepository
import kotlinx.android.synthetic.main.business_fragment_gift_board.*

internal class GiftBoardFragment : LazyFragment<IPresenter>(), IBoardController {

    companion object {
        private const val userIdKey: String = "KEY_USER_ID"
        private const val spanCount: Int = 4

        /**
         * The user id goes into arguments instead of a field, so the framework restores it when it
         * recreates the fragment.
         */
        fun newInstance(userId: String): GiftBoardFragment {
            val fragment = GiftBoardFragment()
            val bundle = Bundle()
            bundle.putString(userIdKey, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.business_fragment_gift_board

    private var adapter: HeartGiftAdapter? = null

    override fun initViewsAndEvents() {
        // Without an attached context nothing is built and adapter stays null, so resetState and
        // the loaded results do nothing.
        context?.let { context ->
            rvGift.layoutManager = GridLayoutManager(context, spanCount)
            val adapter = HeartGiftAdapter(context)
            this.adapter = adapter
            // Each selection change is posted as a GiftSelectedEvent for listeners outside this
            // fragment.
            adapter.setOnItemSelectChangedListener { t, _ ->
                Logger.debug("GiftBoardFragment: $t")
                EventBusUtils.post(GiftSelectedEvent(t))
            }
            rvGift.adapter = adapter
            rvGift.addItemDecoration(GridSpacingDecoration(spanCount))
        }
    }

    override fun resetState() {
        adapter?.resetSelectedState()
    }

    override fun requestData() {
    }

    override fun initData() {
        val userId = arguments?.getString(userIdKey)
        // A missing or empty user id skips the request and leaves the grid empty. This check is
        // what lets the call below use userId!!.
        if (userId.isNullOrEmpty()) {
            return
        }
        PayRepository.loadCommodityList(920, userId!!, object : SimpleHttpCallback<List<Commodity>>() {
            override fun onNext(t: List<Commodity>) {
                // Results that arrive while adapter is null are dropped. Each Commodity is wrapped
                // as a HeartGift.
                adapter?.let {
                    it.setItems(t.map { HeartGift(it) })
                }
            }
        })
    }

    override fun createPresenter(): IPresenter? = null

    override fun onCouponSelected(coupon: Coupon?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
