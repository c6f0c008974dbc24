/*
 * Shows the activity-scoped CustomRegionViewModel's regions as a grouped list with sticky group
 * headers, sharing state with other fragments of the same activity. Each loaded list is flattened
 * into items of type 100 (group title) and 101 (region row). Tapping a row calls selectRegion, and
 * for some sources also saveRegion. Every selection change repaints the header and every item's
 * selected flag. After each load, the default unique id from the arguments preselects a region. An
 * empty result swaps the list for NetErrorView, whose reload retries the load.
 */
package com.cynevel.android.user.page.setting.personal.region

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import cn.talvafen.android.lib.common.stickyhead.OnStickyChangeListener
import cn.talvafen.android.lib.common.stickyhead.StickyHeadContainer
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.rtl.LtrTextView
import com.cynevel.android.middleware.view.NetErrorView
import com.cynevel.android.user.R
import com.cynevel.android.user.adapter.RegionAdapter
import model.RegionItem
import androidx.navigation.fragment.findNavController
import sticky.StickyHeadController
import app.util.ResourceUtils

class RegionListFragment : BaseFragment2() {

    private val adapter = RegionAdapter()
    private val viewModel: CustomRegionViewModel by activityViewModels()
    private var defaultRegionApplied = false

    override fun getLayoutId() = R.layout.fragment_region_list

    /**
     * Loads only when the cache is empty. The observers attached in initEvent still receive the
     * cached state, which loadRegions posts again.
     */
    override fun loadInitialData() {
        if (!viewModel.hasRegions()) {
            viewModel.loadRegions()
        }
    }

    override fun initView() {
        // Starts in list mode; the error view appears only after a RegionResultEmpty.
        requireView().findViewById<NetErrorView>(R.id.viewNetError)!!.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvRegionList)!!.adapter = adapter
        showRegionList()
    }

    private fun observeViewModel() {
        viewModel.getRegionListState().observe(viewLifecycleOwner){ event->
            when (event) {
                is RegionResultLoaded -> {
                    // 100 为分组标题，101 为地区条目
                    adapter.setList(mutableListOf<RegionItem>().apply {
                        // Worked example: groups [A, A, B] give title A, row 1 (isLast false), row
                        // 2 (isLast true), title B, row 3 (isLast true). An entry with a null or
                        // empty group gets no title and is always isLast.
                        event.list.forEachIndexed { index, region ->
                            val isFirst = if (index == 0) {
                                // 排在第一个时，依据分组显示标题
                                region.group.isNullOrEmpty().not()
                            } else {
                                // 分组与上一个不同时显示标题
                                event.list[index - 1].group != region.group && region.group.isNullOrEmpty().not()
                            }
                            // When index is the final one, the size check short-circuits, so index
                            // + 1 is never read past the end.
                            val isLast = if (region.group.isNullOrEmpty().not()) {
                                // 当前是最后一个或当前分区和下一个分区不一致
                                index == event.list.size - 1 || event.list[index + 1].group != region.group
                            } else {
                                // 最后一个
                                true
                            }
                            if (isFirst) {
                                add(RegionItem(region, 100))
                            }
                            add(RegionItem(region, 101, isLast))
                        }
                    })

                    // Runs on the first load of this fragment. When no entry matches, find returns
                    // null and selectRegion clears the selection.
                    arguments?.getString("key_default_country_unique_id")?.let {
                        if (it.isEmpty().not() && !defaultRegionApplied) {
                            defaultRegionApplied = true
                            viewModel.selectRegion(event.list.find { c -> c.getUniqueId() == it })
                        }
                    }

                    showRegionList()
                }
            }
            // An empty result replaces the list with the error view.
            if (event is RegionResultEmpty) {
                showNetError()
            }
        }

        // Fires for taps and for the preselection above.
        viewModel.getSelectionChanged().observe(viewLifecycleOwner) {
            refreshSelection()
        }
    }

    private fun showNetError() {
        view?.findViewById<RecyclerView>(R.id.rvRegionList)?.visibility = View.GONE
        view?.findViewById<NetErrorView>(R.id.viewNetError)?.visibility = View.VISIBLE
    }

    private fun showRegionList() {
        view?.findViewById<RecyclerView>(R.id.rvRegionList)?.visibility = View.VISIBLE
        view?.findViewById<NetErrorView>(R.id.viewNetError)?.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshSelection() {
        // The header shows whether anything is selected and shows an empty name when nothing is.
        view?.findViewById<ImageView>(R.id.ivRegionSelected)?.isSelected = viewModel.hasSelectedRegion()
        view?.findViewById<LtrTextView>(R.id.tvRegionSelected)?.text = viewModel.getSelectedRegionName()
        requireView().findViewById<LtrTextView>(R.id.tvRegionSelected)!!.setTextColor(ResourceUtils.getColor(R.color.color_s_00))
        // Every item is compared by uniqueId, titles included, so a title built from the selected
        // region is flagged as well. The whole adapter is then rebound.
        adapter.data.forEach {
            it.isSelected = it.region.getUniqueId() == viewModel.getSelectedUniqueId()
        }
        adapter.notifyDataSetChanged()
    }

    override fun initEvent() {
        observeViewModel()

        // Shows the list again before reloading; an empty result brings the error view back.
        requireView().findViewById<NetErrorView>(R.id.viewNetError)!!.setOnReloadListener(object : NetErrorView.OnReloadListener {
            override fun onReload() {
                showRegionList()
                viewModel.loadRegions()
            }
        })
        // Only type 101 rows react to taps; title items and null positions are ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (item.itemType == 101) {
                viewModel.selectRegion(item.region)
                if (RegionInputCheck.shouldSaveOnSelect(viewModel.getRegionSource())) {
                    viewModel.saveRegion()
                }
            }
        }
        // Search opens only after regions have loaded, since filtering reads the cached list.
        requireView().findViewById<TextView>(R.id.tvRegionInput)!!.onSingleClick {
            if (viewModel.hasRegions()) {
                findNavController().navigate(R.id.action_regionListFragment_to_regionSearchFragment)
            }
        }

        // The sticky header shows the group of the item at the reported position.
        requireView().findViewById<StickyHeadContainer>(R.id.shcRegionHead)!!.setDataCallback { pos ->
            requireView().findViewById<StickyHeadContainer>(R.id.shcRegionHead)!!.findViewById<TextView>(R.id.tvStickTips)?.let {
                it.text = adapter.getItemOrNull(pos)?.region?.group
            }
        }
        // Built with 100, the title item type used in the list above.
        val headControl = StickyHeadController(requireView().findViewById<StickyHeadContainer>(R.id.shcRegionHead)!!, 100)
        headControl.addOnStickyChangeListener(object : OnStickyChangeListener {
            // When hidden, the header is reset and made invisible; onScrollable shifts it by dis
            // and shows it.
            override fun onInVisible() {
                view?.findViewById<StickyHeadContainer>(R.id.shcRegionHead)?.reset()
                view?.findViewById<StickyHeadContainer>(R.id.shcRegionHead)?.visibility = View.INVISIBLE
            }

            override fun onScrollable(dis: Int) {
                view?.findViewById<StickyHeadContainer>(R.id.shcRegionHead)?.scrollChild(dis)
                view?.findViewById<StickyHeadContainer>(R.id.shcRegionHead)?.visibility = View.VISIBLE
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rvRegionList)!!.addItemDecoration(headControl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
