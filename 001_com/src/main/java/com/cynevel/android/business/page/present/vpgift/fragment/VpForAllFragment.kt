/*
 * Shows a list of commodities from the VpForAllPresenter view model in a RecyclerView and posts
 * the user's pick on EventBus2 as a CommodityEvent. The fragment registers on the bus in onCreate
 * and unregisters in onDestroy, and between those it receives UpdateItemContentEvent posts that
 * patch one item in the adapter. The adapter field is created in initData and shared with the
 * event handler and resetState, which do nothing while it is still null.
 */
package com.cynevel.android.business.page.present.vpgift.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.business.R
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.business.page.present.vpgift.presenter.VpForAllPresenter
import com.cynevel.android.middleware.base.BaseFragment2
import org.greenrobot.eventbus.Subscribe
import com.cynevel.android.business.event.ForAllSelectedEvent as CommodityEvent
import app.util.event.EventBusUtils
import com.cynevel.android.business.page.present.vpgift.adapter.CommodityAdapter

class VpForAllFragment : BaseFragment2(), IBoardController {
    private var adapter: CommodityAdapter? = null

    private val viewModel by viewModels<VpForAllPresenter>()
    /**
     * The first access must come after the view is created, because requireView throws when there
     * is no view.
     */
    private val rvForAll: RecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.rv_for_all_vp)!! }

    override fun getLayoutId(): Int = R.layout.business_fragment_forall_board

    companion object {
        fun newInstance() = VpForAllFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.registerSafely(this)
    }

    override fun initData() {
        adapter = CommodityAdapter(requireContext()).apply {
            setOnItemSelectListener { t, index -> EventBusUtils.post(CommodityEvent(t, index)) }
        }
        rvForAll.adapter = adapter

        // Each list the presenter emits is handed to adapter.updateData, and observing with
        // viewLifecycleOwner stops the updates when the view is destroyed.
        viewModel.getCommodityList().observe(viewLifecycleOwner, Observer { adapter?.updateData(it) })
        viewModel.loadCommodityList()
    }

    override fun refreshMyFrame() {
        super.refreshMyFrame()
    }

    /**
     * This is called only while the fragment is registered on the bus. An event that arrives
     * before initData has built the adapter is dropped.
     */
    @Subscribe
    fun updateItemContent(event: UpdateItemContentEvent) {
        // 更新item状态
        adapter?.updateItemContent(event.itemId, event.content)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregisterSafely(this)
    }

    /**
     * Clears the current pick so the board shows nothing selected. It does nothing if initData has
     * not run yet.
     */
    override fun resetState() {
        adapter?.clearSelection()
    }

    /**
     * 更新Item内容的event
     */
    data class UpdateItemContentEvent(val itemId: String?, val content: String?)
}
