/*
 * Shows one user's gifts in a four-column grid. newInstance stores the user id in the arguments,
 * and loadData reads it back to fetch commodities, wrapping each one as a HeartGift for the
 * adapter. A selection is not handled here but posted as a HeartGiftEvent. The adapter only exists
 * after initViewsAndEvents, and resetState lets the host clear the selection.
 */
package com.cynevel.android.business.page.present.gift.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.entity.business.Commodity
import com.cynevel.android.middleware.base.LazyFragment
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import api.GiftApi
import events.HeartGiftEvent
import adapters.GiftAdapter
import adapters.GiftSpacingDecoration
import app.util.event.EventBusUtils

/**
 * 心动值礼物
 */
class GiftBoardFragment  : LazyFragment<IPresenter>(), IBoardController {
    /**
     * This is null until initViewsAndEvents runs, and every use is null-safe, so results or resets
     * that come earlier do nothing.
     */
    private var adapter: GiftAdapter? = null

    companion object {
        fun newInstance(userId: String): GiftBoardFragment {
            val fragment = GiftBoardFragment()
            Bundle().apply {
                putString(USER_ID_KEY, userId)
                fragment.arguments = this
            }
            return fragment
        }

        const val USER_ID_KEY = "KEY_USER_ID"

        const val SPAN_COUNT = 4
    }

    override val layoutId: Int
        get() = R.layout.business_fragment_gift_board

    override fun initViewsAndEvents() {
        (context ?: return).run {
            val context = this
            requireView().findViewById<RecyclerView>(R.id.rvGift).run{
                layoutManager = GridLayoutManager(context,SPAN_COUNT)
                GiftAdapter(context).also { adapter->
                    this@GiftBoardFragment.adapter = adapter
                    adapter.setOnSelectListener { gift, _ ->
                        SOLogUtil.i("GiftBoardFragment: $gift")
                        EventBusUtils.post(HeartGiftEvent(gift))
                    }
                    this@run.adapter = adapter
                    addItemDecoration(GiftSpacingDecoration(SPAN_COUNT))
                }
            }
        }
    }

    override fun initData() {
    }
    override fun loadData() {
        val userId = arguments?.getString(USER_ID_KEY)
        // A missing or empty user id skips the request entirely and leaves the grid empty.
        if(userId.isNullOrEmpty())
            return
        GiftApi.fetchCommodities(920,userId,object :SimpleHttpCallback<List<Commodity>>(){
            override fun onNext(t: List<Commodity>) {
                // Only onNext is overridden here, and each Commodity becomes one HeartGift in the
                // same order.
                adapter?.setData(t.map { HeartGift(it) })
            }

        })
    }

    override fun resetState() {
        adapter?.clearSelection()
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
