/*
 * Shows a pull-to-refresh, paged list of party rooms with optional keyword search. The list can
 * carry header views for a top-ranking strip, a dismissable tips banner and a clear-filter bar.
 * Every load, refresh and search goes to VpExplorePresenter, which answers through loadDataSucc or
 * loadDataFail. Those callbacks hide the skeleton, stop the spinner, settle the load-more state
 * and choose which header and which list to show. roomList and searchResults hold the latest plain
 * and search results, and searchKeyword decides which request a refresh or load-more sends;
 * initViews must run first because it sets the lateinit views and headers.
 */
package cn.cynevel.android.renroro.fragment

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.activity.RenroRoRoomListActivity
import cn.cynevel.android.renroro.adapter.VpExploreAdapter
import cn.cynevel.android.renroro.bean.PartyRoomRankingUserInfo
import cn.cynevel.android.renroro.bean.RoomInfoData
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import cn.cynevel.android.renroro.party.helper.GambleDiceHelper
import cn.cynevel.android.renroro.party.widget.RoomRankUserItem
import cn.cynevel.android.renroro.presenter.IVpExploreFragView

import com.ethanhua.skeleton.SkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.exception.ResponseException
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.android.middleware.view.NetErrorView
import com.cynevel.android.middleware.view.LoadMoreFooterView

import p3.PartyRankHelper

import u3.VpExploreModel
import app.party.room.presenter.VpExplorePresenter

import app.net.util.ToastUtils
import app.util.ResourceUtils

import nl.Analytics

import skin.support.widget.SkinCompatLinearLayout

/**
 * 探索页
 */
class VpExploreFragment : LazyFragment<VpExplorePresenter>(), IVpExploreFragView {
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var skeletonScreen: SkeletonScreen

    /**
     * Created on first use, so initViews and all later calls share this one adapter instance.
     */
    private val vpExploreAdapter: VpExploreAdapter by lazy { VpExploreAdapter() }

    /**
     * Added to the adapter only once, by the first loadRankUsers call; later calls only refill its
     * user container.
     */
    private lateinit var rankHeadView: View
    private lateinit var privateTipsHeaderView: View
    private lateinit var filterHeaderView: View
    /**
     * Latest non-search result, kept as a fallback list to show when a search finds nothing.
     */
    private var roomList: MutableList<RoomInfoData>? = null
    private var searchResults: MutableList<RoomInfoData>? = null
    /**
     * Guards against adding rankHeadView to the adapter more than once.
     */
    private var rankRequested = false
    /**
     * Set by scrollToTop and cleared by the scroll listener once the top is reached, so the
     * refresh it triggers runs only once.
     */
    private var scrollToTopPending = false

    /**
     * The clear button resets the shared keyword, drops the search results and refreshes the plain
     * list. Passing false hides tvOtherParty, which is how createEmptyView builds its variant.
     */
    fun createFilterHeaderView(isShowOtherParty: Boolean = true): View {
        val inflate = layoutInflater.inflate(R.layout.explore_header, recyclerView, false)
        inflate.findViewById<TextView>(R.id.tvClearFilter).setOnClickListener {
            searchKeyword = ""
            searchResults = null
            presenter?.loadRoomList(vpExploreAdapter.data, true)
        }
        inflate.findViewById<TextView>(R.id.tvOtherParty).visibility = if (isShowOtherParty) View.VISIBLE else View.GONE
        return inflate
    }

    override fun createPresenter(): VpExplorePresenter {
        return VpExplorePresenter(this, VpExploreModel())
    }

    /**
     * Both buttons store true under the tips key and remove whatever view privateTipsHeaderView
     * holds at click time. That view can be a newer one set by loadDataSucc.
     */
    fun createPrivateTipsHeaderView(): View {
        val inflate = layoutInflater.inflate(R.layout.virtual_party_view_private_tips,
            recyclerView, false)
        val updateSp = Runnable {
            UserSpUtils.putBoolean("sp_virtual_party_private_tips", true)
            vpExploreAdapter.removeHeaderView(privateTipsHeaderView)
        }
        inflate.findViewById<View>(R.id.tvTipsCancel).singleClick { updateSp.run() }
        inflate.findViewById<View>(R.id.tvTipsGet).singleClick { updateSp.run() }

        return inflate
    }

    fun createRankHeaderView(): View {
        val inflate = layoutInflater.inflate(R.layout.virtual_party_view_rank_top, recyclerView,
            false)
        inflate.findViewById<View>(R.id.rankLayout).singleClick { }
        return inflate
    }

    /**
     * With a keyword set and no search results, a filter header without the other-party label
     * replaces filterHeaderView and serves as the empty view. Otherwise the generic empty layout
     * is used.
     */
    fun createEmptyView(): View {
        if (searchKeyword.isNotEmpty() && searchResults.isNullOrEmpty()) {
            filterHeaderView = createFilterHeaderView(false)
            return filterHeaderView
        }
        val inflate: View = layoutInflater.inflate(
            R.layout.recyclerview_empty_view,
            recyclerView, false
        )
        val textView = inflate.findViewById<TextView>(R.id.tv_empty_warning)
        textView.text = ResourceUtils.getString(R.string.virtual_party_explore_empty)
        return inflate
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vp_explore
    }

    override fun initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_explore)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout)
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.adapter = vpExploreAdapter
        recyclerView.outlineProvider = ExploreOutlineProvider()
        recyclerView.clipToOutline = true
        // dy is the pixel change of one scroll step. For example, dy = 15 hides the activity's
        // animation, dy = -15 shows it, and anything from -10 to 10 stops it. If the activity is
        // not an AnimationController, nothing happens.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 10) {
                    (activity as? LazyFragment.AnimationController)?.hideAnimation()
                } else if (dy < -10) {
                    (activity as? LazyFragment.AnimationController)?.showAnimation()
                } else {
                    (activity as? LazyFragment.AnimationController)?.stopAnimation()
                }
                super.onScrolled(recyclerView, dx, dy)
                // first is the first fully visible position and last is the first partly visible
                // one, so both being 0 means the top item is entirely on screen.
                val first = (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
                val last = (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
                // Once a requested scroll to the top has arrived, refresh the list
                if (first == 0 && last == 0 && scrollToTopPending) {
                    (activity as? LazyFragment.AnimationController)?.showAnimation()
                    scrollToTopPending = false
                    loadRefresh()
                }
            }
        })
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        swipeRefreshLayout.setOnRefreshListener { loadRefresh() }
        // Missing items are logged as 0L, "" and 0, while joinRoom still receives a possibly null
        // roomId.
        vpExploreAdapter.setOnItemClickListener { _, _, position ->
            Analytics.trackClick(
                "PartyRoomList_CardClick", "RenroRo_RoomList", mapOf(
                    "room_id" to (vpExploreAdapter.getItemOrNull(position)?.roomId ?: 0L),
                    "room_label" to (vpExploreAdapter.getItemOrNull(position)?.tag?.name ?: ""),
                    "members_count" to (vpExploreAdapter.getItemOrNull(position)?.roomerNum ?: 0)
                )
            )
            GambleDiceHelper.joinRoom(vpExploreAdapter.getItemOrNull(position)?.roomId, 4)
        }
        // Paging continues the search only when a keyword is set and the search returned results.
        // After an empty search the adapter shows the fallback roomList, so paging continues the
        // plain list.
        vpExploreAdapter.loadMoreModule.setOnLoadMoreListener {
            if (searchKeyword.isNotEmpty() && !searchResults.isNullOrEmpty()) {
                presenter?.searchRoomList(vpExploreAdapter.data, searchKeyword, false)
            } else {
                presenter?.loadRoomList(vpExploreAdapter.data, false)
            }
        }
        vpExploreAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView()
        // Load-more does not fire when the first page does not fill the screen.
        vpExploreAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // The shimmer placeholder covers the refresh layout until the first success or failure
        // hides it.
        skeletonScreen = Skeleton.bind(swipeRefreshLayout)
            .load(R.layout.item_skeleton_vp_explore)
            .shimmer(true)
            .angle(20)
            .duration(1000)
            .show()
        // These views are built up front so loadRankUsers and removeHeaderView always have a view
        // to work on.
        rankHeadView = createRankHeaderView()
        privateTipsHeaderView = createPrivateTipsHeaderView()
        filterHeaderView = createFilterHeaderView()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // The ranking is fetched again every time the fragment becomes visible, not only on the
        // first load.
        loadRankUsers()
    }

    override fun onFragmentHidden() {
    }

    /**
     * A refresh failure stops the spinner. For code 100010 it shows the network error overlay and
     * returns early, which skips the toast and the rank reload. A load-more failure re-enables
     * load-more and marks the footer as failed so paging can be retried.
     */
    override fun loadDataFail(isRefresh: Boolean, exception: ResponseException) {
        skeletonScreen.hide()
        if (isRefresh) {
            swipeRefreshLayout.isRefreshing = false
            if (exception.code == 100010) {
                showNetError()
                return
            }
        } else {
            vpExploreAdapter.loadMoreModule.isEnableLoadMore = true
            vpExploreAdapter.loadMoreModule.loadMoreFail()
        }
        ToastUtils.showText(exception.message)
        loadRankUsers()
    }

    /**
     * Results are stored in searchResults or roomList by isSearch, and dataList is shown unless a
     * fallback applies. setNewData replaces the adapter's contents, so every callback's list,
     * including load-more results, is shown as the complete list.
     */
    override fun loadDataSucc(
        dataList: MutableList<RoomInfoData>,
        lastPage: Boolean,
        isRefresh: Boolean,
        isSearch: Boolean
    ) {
        skeletonScreen.hide()
        (requireActivity() as RenroRoRoomListActivity).onDataLoaded()
        var listData: MutableList<RoomInfoData>? = dataList
        if (isSearch) {
            searchResults = dataList
        } else {
            roomList = dataList
        }
        if (isRefresh) {
            swipeRefreshLayout.isRefreshing = false
            // When a search refresh comes back empty, the filter header is shown together with the
            // cached roomList. If no list is cached, the empty result is shown and a fresh plain
            // load is requested. That later plain result arrives while the keyword is still set,
            // so it leaves the filter header untouched.
            if (isSearch && searchResults.isNullOrEmpty()) {
                if (!roomList.isNullOrEmpty()) {
                    filterHeaderView = createFilterHeaderView()
                    vpExploreAdapter.setHeaderView(filterHeaderView, 1)
                    listData = roomList
                    recyclerView.scrollToPosition(0)
                } else {
                    filterHeaderView = createFilterHeaderView()
                    vpExploreAdapter.setHeaderView(filterHeaderView, 1)
                    presenter?.loadRoomList(ArrayList(), true)
                }
            } else if (isSearch || searchKeyword.isEmpty()) {
                if (presenter?.needShowPrivateTips() == true) {
                    privateTipsHeaderView = createPrivateTipsHeaderView()
                    vpExploreAdapter.setHeaderView(privateTipsHeaderView, 1)
                    recyclerView.scrollToPosition(0)
                } else {
                    vpExploreAdapter.removeHeaderView(privateTipsHeaderView)
                    vpExploreAdapter.removeHeaderView(filterHeaderView)
                }
            }
            loadRankUsers()
        }
        if (lastPage) {
            vpExploreAdapter.loadMoreModule.loadMoreEnd()
        } else {
            vpExploreAdapter.loadMoreModule.loadMoreComplete()
        }
        // listData may be roomList instead of dataList, as chosen in the empty-search branch
        // above.
        vpExploreAdapter.setNewData(listData)
    }

    /**
     * Starts a fresh refresh with an empty list, choosing search or plain loading by the current
     * keyword. Load-more is disabled until a response settles it again.
     */
    override fun showLoading() {
        swipeRefreshLayout.isRefreshing = true
        vpExploreAdapter.loadMoreModule.isEnableLoadMore = false
        if (searchKeyword.isEmpty()) {
            presenter?.loadRoomList(ArrayList(), true)
        } else {
            presenter?.searchRoomList(ArrayList(), searchKeyword, true)
        }
    }

    /**
     * An empty or null keyword clears the search and refreshes the plain list. A non-empty keyword
     * passes the adapter's data only when no plain list has been cached, and a new empty list
     * otherwise.
     */
    fun search(keywords: String?) {
        if (null == keywords || keywords.isEmpty()) {
            searchKeyword = ""
            swipeRefreshLayout.isRefreshing = true
            presenter?.loadRoomList(vpExploreAdapter.data, true)
        } else {
            searchKeyword = keywords
            presenter?.searchRoomList(if (roomList.isNullOrEmpty()) vpExploreAdapter.data else ArrayList(), searchKeyword, true)
        }
    }

    /**
     * An empty previous search leaves the fallback plain list in the adapter. In that case a new
     * empty list is passed, so the search does not build on unrelated rooms.
     */
    private fun loadRefresh() {
        swipeRefreshLayout.isRefreshing = true
        vpExploreAdapter.loadMoreModule.isEnableLoadMore = false
        if (searchKeyword.isNotEmpty()) {
            presenter?.searchRoomList(
                when (!searchResults.isNullOrEmpty()) {
                    true -> vpExploreAdapter.data
                    false -> ArrayList()
                }, searchKeyword, true
            )
        } else {
            presenter?.loadRoomList(vpExploreAdapter.data, true)
        }
    }

    /**
     * Each call rebuilds the ranking strip from scratch by clearing the container before adding
     * one RoomRankUserItem per returned user.
     */
    fun loadRankUsers() {
        if (!rankRequested) {
            rankRequested = true
            vpExploreAdapter.addHeaderView(rankHeadView, 0)
        }
        PartyRankHelper.getRankUsers(3,
            object : SimpleHttpCallback<List<PartyRoomRankingUserInfo>>() {
                override fun onNext(userInfos: List<PartyRoomRankingUserInfo>) {
                    val container = rankHeadView.findViewById<SkinCompatLinearLayout>(R.id.rankUserContainer)
                    container.removeAllViews()
                    userInfos.forEachIndexed { _, info ->
                        val item = this@VpExploreFragment.context?.let {
                            RoomRankUserItem(it, info).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            }
                        }
                        if (item != null) {
                            // The params passed to addView are the ones the container uses,
                            // replacing those set in apply.
                            container.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                        }
                    }
                }
            })
    }

    /**
     * Only raises the flag and jumps to the top. The refresh itself happens in the scroll listener
     * once the top item is fully visible.
     */
    fun scrollToTop() {
        scrollToTopPending = true
        recyclerView.scrollToPosition(0)
    }

    /**
     * The overlay is added as the root's last child. Reload removes the root's last child, which
     * is the overlay only if nothing was added after it, then refreshes the plain list.
     */
    fun showNetError() {
        val errorView = NetErrorView(requireContext())
        errorView.setOnReloadListener(object : NetErrorView.OnReloadListener {
            override fun onReload() {
                (rootView as ViewGroup).removeViewAt((rootView as ViewGroup).childCount - 1)
                presenter?.loadRoomList(vpExploreAdapter.data, true)
            }
        })
        (rootView as ViewGroup).addView(errorView, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private class ExploreOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Rounds the corners of the list
            val radius = 12 * view.resources.displayMetrics.density
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    companion object {
        /**
         * Kept in the companion, so every instance of this fragment reads and writes the same
         * keyword.
         */
        var searchKeyword = ""

        @JvmStatic
        fun newInstance(): VpExploreFragment {
            return VpExploreFragment()
        }
    }
}
