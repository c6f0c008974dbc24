/*
 * Shows gift commodities in a grid and broadcasts the gift the user picks. initViewsAndEvents
 * reads the VIP flag from the arguments, builds a two-column GiftAdapter and sends each selection
 * as a GiftSelectedEvent through EventBus2. loadData then fills that adapter with commodities
 * fetched from HttpApi, each wrapped as a VipGift. resetState lets the board controller clear the
 * current selection.
 */
package com.cynevel.android.business.page.present

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import i.x.a.business.pay.PayRepository as HttpApi
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.VipGift
import com.cynevel.android.business.page.present.gift.fragment.BaseGiftFragment
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.middleware.demand.business.Commodity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.gift.event.GiftSelectedEvent
import app.util.event.EventBusUtils
import app.gift.wreath.GridSpacingDecoration

class VipGiftFragment : BaseGiftFragment<IPresenter>(), IBoardController {
    private var isVipGift = false
    private var adapter: GiftAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.business_fragment_vip_gift
    }


    override fun initViewsAndEvents() {
        // If the arguments are missing, or the key is not in them, the flag is false.
        isVipGift = arguments?.getBoolean(KEY_IS_VIP_GIFT) ?: false
        // Without a context this returns before the adapter is created, and because adapter stays
        // null, any data that loadData receives later is dropped.
        val context = context ?: return
        val rvVip = requireView().findViewById<RecyclerView>(R.id.rvVip)!!
        rvVip.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        adapter = GiftAdapter(context, isVipGift).apply {
            // The selected gift can be null. It is logged together with the VIP flag and posted as
            // it is.
            setOnItemSelectListener { boardGift: VipGift?, _: Int ->
                SOLogUtil.i("VipGiftFragment($isVipGift): $boardGift")
                EventBusUtils.post(GiftSelectedEvent(boardGift))
            }
        }
        rvVip.adapter = adapter
        rvVip.addItemDecoration(GridSpacingDecoration(SPAN_COUNT))
    }

    override fun onLazyLoad() {}
    override fun loadData() {
        HttpApi.loadCommodityList(581, "", object : SimpleHttpCallback<List<Commodity>>() {
            override fun onNext(t: List<Commodity>) {
                adapter?.apply {
                    val datalist = ArrayList<VipGift>()
                    // Each commodity becomes one VipGift in the order of the response, and setData
                    // replaces the list as a whole, so an empty response leaves an empty grid.
                    for (it in t) {
                        datalist.add(VipGift(it))
                    }
                    this.setData(datalist)
                }
            }
        })
    }

    override fun resetState() {
        adapter?.clearSelection()
    }

    /**
     * The fragment has no presenter and calls HttpApi directly.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val SPAN_COUNT = 2
        /**
         * newInstance writes the flag under this key and initViewsAndEvents reads it back, so both
         * depend on this one constant.
         */
        const val KEY_IS_VIP_GIFT = "isVpGift"
        fun newInstance(isVpGift: Boolean): VipGiftFragment {
            val fragment = VipGiftFragment()
            val args = Bundle()
            args.putBoolean(KEY_IS_VIP_GIFT, isVpGift)
            fragment.arguments = args
            return fragment
        }
    }
}
