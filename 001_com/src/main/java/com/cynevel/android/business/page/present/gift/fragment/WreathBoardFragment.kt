/*
 * Shows a given user's wreath commodities in a four-column grid and lets one be picked. The user
 * id goes in through newInstance's arguments. loadData calls CommodityApi directly, with no
 * presenter, and wraps each Commodity in a WreathGift for the adapter. A pick posts a
 * WreathSelectEvent and shows the gift's description. Views come from the same kind of id-keyed
 * cache as the pocket board, emptied in onDestroyView.
 */
package com.cynevel.android.business.page.present.gift.fragment

import adapter.GridSpacingItemDecoration
import adapter.WreathAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.CommodityApi
import app.util.event.EventBusUtils
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.WreathGift
import com.cynevel.android.entity.business.Commodity
import com.cynevel.android.middleware.base.LazyFragment
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import event.WreathSelectEvent
import app.util.ResourceUtils

class WreathBoardFragment : LazyFragment<IPresenter>(), IBoardController {
    companion object {
        const val spanCount = 4
        const val KEY_USER_ID = "KEY_USER_ID"
        /**
         * loadData reads the id back from the same key.
         */
        fun newInstance(userId: String) = WreathBoardFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_USER_ID, userId)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.business_fragment_wreath_board
    }

    override fun initViewsAndEvents() {
        (getCachedView(R.id.giftDesc) as TextView).isSelected = true
        // Without a context no adapter is made, so mWreathAdapter stays null and loaded data is
        // dropped.
        context?.let { ctx ->
            (getCachedView(R.id.rvWreath) as RecyclerView).apply {
                layoutManager = GridLayoutManager(ctx, spanCount)
                mWreathAdapter = WreathAdapter(ctx).also {
                    it.setOnItemSelectedListener { wreathGift, pos ->
                        SOLogUtil.i("WreathBoardFragment: $wreathGift")
                        EventBusUtils.post(WreathSelectEvent(wreathGift))
                        (getCachedView(R.id.giftDesc) as TextView).text =
                            wreathGift?.giftDesc ?: ResourceUtils.getString(R.string.common_none)
                    }
                }
                adapter = mWreathAdapter
                g(GridSpacingItemDecoration(spanCount))
            }
        }
    }

    override fun loadData() {
        val userId = arguments?.getString(KEY_USER_ID)
        // A missing or empty id sends no request and leaves the grid empty.
        if ( userId.isNullOrEmpty()) {
            return
        }
        CommodityApi.getUserCommodities(
            800,
            userId,
            object : SimpleHttpCallback<List<Commodity>>() {
                override fun onNext(t: List<Commodity>) {
                    // If the adapter was never made, the response is thrown away. Each call
                    // replaces the adapter's whole list.
                    mWreathAdapter?.let {
                        t.map { commodity -> WreathGift(commodity) }.let { list -> it.setDataList(list) }
                    }
                }
            })
    }

    /**
     * Nullable because it is set only when a context exists in initViewsAndEvents.
     */
    private var mWreathAdapter: WreathAdapter? = null

    override fun resetState() {
        mWreathAdapter?.clearSelection()
    }

    /**
     * No presenter is made, so the network call lives in loadData.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun refreshMyFrame() {
        super<IBoardController>.refreshMyFrame()
    }

    private val findViewCache = mutableMapOf<Int, View>()

    override fun onFirstVisible() {
    }

    override fun clearViewCache() {
        findViewCache.clear()
    }

    override fun getCachedView(resId: Int): View? {
        // A missing view is not cached and is looked up again on the next call. Found views stay
        // until onDestroyView clears them.
        return findViewCache.getOrPut(resId) { view?.findViewById<View>(resId) ?: return null }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
