/*
 * Shows the user's pocket gifts in a paged four-column grid driven by MePocketPresenter, which
 * reports back through IPocketView. loadData starts from an empty list, and load-more passes the
 * items already shown; both use the "WEAR" type. Each result switches between a one-column empty
 * view and the grid, and then a posted task fixes the selection and the buy-frame button.
 * PocketGiftUseEvent from the bus updates the items' isUse flags.
 */
package com.cynevel.android.business.page.present.gift.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.annotation2.Register
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.PocketGift
import com.cynevel.android.middleware.exception.ResponseException
import app.post.vote.CustomLoadMoreView
import org.greenrobot.eventbus.Subscribe
import com.cynevel.android.business.event.PocketGiftSelectedEvent
import com.cynevel.android.business.event.PocketGiftUseEvent
import app.util.ResourceUtils
import app.util.PreferenceUtils
import com.cynevel.android.business.page.present.gift.adapter.PocketAdapter
import app.gift.wreath.GridSpacingDecoration
import app.util.event.EventBusUtils

@Register
class MePocketBoardFragment : BaseGiftFragment<MePocketPresenter>(), IBoardController, IPocketView {

    /**
     * This is assigned at the end of initViewsAndEvents. resetState, the event handler and the
     * load callbacks read it, so calling any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pocketAdapter: PocketAdapter

    override fun getLayoutId(): Int =
        R.layout.business_fragment_pocket_board

    override fun initViewsAndEvents() {
        val tvPocketWarning = requireView().findViewById<TextView>(R.id.tv_gift_from_pocket_board)!!
        val pocketAdapter =
            PocketAdapter()
        pocketAdapter.setOnSelectListener { result, pos ->
            SOLogUtil.i("PocketBoardFragment: $result")
            if (result != null) {
                // 1.保存当前礼物
                EventBusUtils.post(PocketGiftSelectedEvent(result, pos))

                // 2.更新背包说明
                val s: String? = result.pocketCommodity?.sourceRemake
                // A gift without a sourceRemake hides the note, so text from a previous pick does
                // not remain.
                if(s!=null){
                    tvPocketWarning.text = s
                    tvPocketWarning.visibility = View.VISIBLE
                }else{
                    tvPocketWarning.visibility = View.GONE
                }
            }
        }
        pocketAdapter.loadMoreModule.setOnLoadMoreListener {
            // Unlike loadData, which passes an empty list, this passes the items already in the
            // adapter.
            presenter?.loadPocketGifts(pocketAdapter.data, "WEAR")
        }
        pocketAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        pocketAdapter.loadMoreModule.isAutoLoadMore = true
        pocketAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // The listeners above capture the local adapter, and this copies it into the field that
        // the other methods use.
        this.pocketAdapter = pocketAdapter

        requireView().findViewById<RecyclerView>(R.id.rlvPocket)!!.run {
            adapter = pocketAdapter
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            addItemDecoration(GridSpacingDecoration(SPAN_COUNT))
        }
    }


    override fun initData() {
    }


    @Subscribe
    fun handlePocketGiftEvent(event: PocketGiftUseEvent) {
        // Events without a position are ignored. Example: item 2 is marked in use while item 5 is
        // selected, so item 5 is set to not in use and both rows are redrawn.
        event.position?.let { position->
            pocketAdapter.getItem(position).use = event.isUse
            pocketAdapter.notifyItemChanged(position)

            if (pocketAdapter.getSelectedPosition() != -1){
                if(pocketAdapter.getSelectedPosition() != position){
                    pocketAdapter.getItem(pocketAdapter.getSelectedPosition()).use = false
                    pocketAdapter.notifyItemChanged(pocketAdapter.getSelectedPosition())
                }
            }
        }
    }

    override fun loadData() {
        presenter?.loadPocketGifts(mutableListOf(), "WEAR")
    }

    override fun refreshMyFrame() {
        loadData()
    }

    override fun resetState() {
        pocketAdapter.clearSelection()
    }

    override fun createPresenter(): MePocketPresenter {
        return MePocketPresenter(this, PocketModel())
    }

    override fun loadDataFail(e: ResponseException) {
        pocketAdapter.apply {
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.loadMoreFail()
            // Refreshes the buy-frame button from whatever items the adapter still holds after the
            // failure.
            updateBuyButton()
        }
    }

    override fun loadDataSucc(dataList: List<PocketGift>,isEnd: Boolean) {
        // An empty page switches the grid to one column so the empty view spans the full width.
        if(dataList.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rlvPocket)!!.also {
                ( it.layoutManager as GridLayoutManager).spanCount = 1
            }
            pocketAdapter.setEmptyView(createEmptyView())
            pocketAdapter.setList(dataList)
        }else{
            requireView().findViewById<RecyclerView>(R.id.rlvPocket)!!.also {
                ( it.layoutManager as GridLayoutManager).spanCount = 4
            }
            pocketAdapter.setList(dataList)
        }

        // isEnd decides whether load-more stops for good or stays ready for the next page.
        if(isEnd){
            pocketAdapter.loadMoreModule.loadMoreEnd()
        }else{
            pocketAdapter.apply {
                loadMoreModule.loadMoreComplete()
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rlvPocket)!!
        // This is posted so it runs after the new items are laid out. Example: with no prior
        // selection, position 0 becomes selected, and an existing selection is set again.
        recyclerView.post(){

            if( pocketAdapter.getSelectedPosition() != -1){
                pocketAdapter.setSelectedPosition(pocketAdapter.getSelectedPosition())
            }else{
                pocketAdapter.setSelectedPosition(0)
            }

            updateBuyButton()
        }

    }

    private fun createEmptyView(): View {
        // The view is inflated against the RecyclerView with attachToRoot false, so it takes
        // layout params from that parent while the adapter places it.
        val view = layoutInflater.inflate(
            R.layout.recyclerview_empty_view,
            requireView().findViewById<RecyclerView>(R.id.rlvPocket),
            false
        )
        view.findViewById<TextView>(R.id.tv_empty_warning)!!.text = ResourceUtils.getString(R.string.gift_popup_pocket_placeholder)
        return view
    }

    private fun updateBuyButton() {
        // The button receives true only when the adapter holds no items.
        val isCompletePocket = pocketAdapter.data.isEmpty()
        bottomLayout?.updateBuyFrameBtn(isCompletePocket)
    }

    override fun onResume() {
        super.onResume()
        // Records the current time in milliseconds under sp_pocket_show_timestamp each time the
        // board resumes.
        PreferenceUtils.putLong("sp_pocket_show_timestamp",System.currentTimeMillis())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    companion object {
        const val SPAN_COUNT = 4

        fun newInstance(): MePocketBoardFragment {
            return MePocketBoardFragment()
        }
    }
}
