/*
 * Shows a pull-to-refresh, paged list of rooms inside a lazily loaded fragment. initView wires up
 * the RecyclerView, adapter, load-more module and a shimmer skeleton. onLazyLoad starts the first
 * refresh through the presenter, which reports back through loadDataSucc or loadDataFail. The
 * isRefresh flag decides whether the list and paging state are reset or the load-more footer is
 * marked complete, ended or failed. Every result hides the skeleton, and a refresh that fails with
 * code 100010 shows a reload view instead of a toast.
 */
package app.renroro.reminder

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.post.vote.CustomLoadMoreView
import app.post.vote.GridSpacingDecoration
import app.net.util.ToastUtils
import app.util.DensityUtils
import app.util.ResourceUtils
import app.renroro.adapter.RoomExploreAdapter
import app.party.room.presenter.RoomListModel
import app.party.room.presenter.VpExplorePresenter
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.cynevel.android.renroro.presenter.IVpExploreFragView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.exception.ResponseException
import com.cynevel.android.middleware.view.NetErrorView
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [VpExploreFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VpExploreFragment :
        LazyFragment<VpExplorePresenter>(), IVpExploreFragView {
    /**
     * Filled from the arguments in onCreate, as is secondArg; both stay null when the fragment has
     * no arguments.
     */
    @JvmField
    var firstArg: String? = null
    @JvmField
    var secondArg: String? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var vpExploreAdapter: RoomExploreAdapter
    /**
     * Shown at the end of initView and hidden by every load result, whether it succeeds or fails.
     */
    lateinit var skeletonScreen: SkeletonScreen

    /**
     * 空视图
     */
    private fun createEmptyView(): View {
        // Inflated with recyclerView as parent only for layout params, not attached; setEmptyView
        // in loadDataSucc attaches it.
        val view: View = layoutInflater.inflate(R.layout.recyclerview_empty_view, recyclerView, false)
        val tvEmptyWarning = view.findViewById<TextView>(R.id.tv_empty_warning)!!
        tvEmptyWarning.text = ResourceUtils.getString(R.string.virtual_party_explore_empty)
        return view
    }

    //异常视图

    private fun showNetError() {
        val netErrorView = NetErrorView(context!!)
        netErrorView.setOnReloadListener(object : NetErrorView.OnReloadListener {
            // Removes rootView's last child, which is the error view added below as long as
            // nothing was added after it. Then it retries as a refresh with the adapter's current
            // data.
            override fun onReload() {
                (rootView as ViewGroup).removeViewAt((rootView as ViewGroup).childCount - 1)
                presenter?.loadRoomList(vpExploreAdapter.data, true)
            }
        })
        (rootView as ViewGroup).addView(netErrorView, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vp_explore
    }

    override fun initView() {
        recyclerView = rootView.findViewById(R.id.recycler_explore)!!
        swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout)!!
        vpExploreAdapter = RoomExploreAdapter()
        //隐藏滚动条
        recyclerView.setVerticalScrollBarEnabled(false)
        recyclerView.setAdapter(vpExploreAdapter)
        recyclerView.addItemDecoration(GridSpacingDecoration(DensityUtils.dpToPx(6.0f), DensityUtils.dpToPx(10.0f), 2, false))
        // Works together with setClipToOutline; without it the outline would not clip, and the
        // list would lose its rounded corners.
        recyclerView.setOutlineProvider(RoundOutlineProvider())
        recyclerView.setClipToOutline(true)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each scroll step must move more than 10px either way. Scrolling down hides the
                // host activity's animation and scrolling up shows it; a host that is not an
                // AnimationController is skipped.
                if (dy > 10) {
                    (activity as? LazyFragment.AnimationController)?.hideAnimation()
                } else if (dy < -10) {
                    (activity as? LazyFragment.AnimationController)?.showAnimation()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // Pull-to-refresh passes the current data with isRefresh true, so the result goes through
        // the refresh branch of loadDataSucc or loadDataFail.
        swipeRefreshLayout.setOnRefreshListener { presenter?.loadRoomList(vpExploreAdapter.data, true) }
        vpExploreAdapter.setOnItemClickListener(ItemClickListener(vpExploreAdapter))
        // Load-more passes isRefresh false; its result lands in the else branches of the two
        // callbacks.
        run { vpExploreAdapter.loadMoreModule }.setOnLoadMoreListener { presenter?.loadRoomList(vpExploreAdapter.data, false) }
        vpExploreAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        vpExploreAdapter.loadMoreModule.isAutoLoadMore = true
        // Load-more does not start while the list is too short to fill the screen.
        vpExploreAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        skeletonScreen = Skeleton.bind(swipeRefreshLayout)
                .load(R.layout.item_skeleton_vp_explore)
                .shimmer(true)
                .angle(20)
                .duration(1000)
                .show()
    }

    override fun loadDataFail(isRefresh: Boolean, exception: ResponseException) {
        skeletonScreen.hide()
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false)
            //如果是断网异常
            if (exception.getCode() == 100010) {
                showNetError()
                return
            }
        } else {
            // Keeps paging enabled and puts the footer into its failed state instead of ending it.
            vpExploreAdapter.loadMoreModule.isEnableLoadMore = true
            vpExploreAdapter.loadMoreModule.loadMoreFail()
        }
        ToastUtils.showToast(activity as Activity, exception.message)
    }

    override fun loadDataSucc(
            dataList: List<RoomInfoData>,
            isEnd: Boolean,
            isRefresh: Boolean,
    ) {
        skeletonScreen.hide()
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false)
            // Paging stays on only while more pages remain; for example, isEnd true turns it off
            // and shows the end footer.
            run { vpExploreAdapter.loadMoreModule }.isEnableLoadMore = !isEnd
            //如果是最后一页
            if (isEnd) {
                vpExploreAdapter.loadMoreModule.loadMoreEnd()
            }
            vpExploreAdapter.setList(dataList)
            // An empty first page also shows the empty view.
            if (dataList.isEmpty()) {
                vpExploreAdapter.setEmptyView(createEmptyView())
            }
        } else {
            // setList replaces the whole list, so dataList has to hold the earlier pages as well
            // as the new one. This matches the presenter receiving vpExploreAdapter.data.
            vpExploreAdapter.setList(dataList)
            vpExploreAdapter.notifyDataSetChanged()
            if (isEnd) {
                vpExploreAdapter.loadMoreModule.loadMoreEnd()
            } else {
                vpExploreAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView, so firstArg and secondArg are set before any view exists.
        if (arguments != null) {
            firstArg = arguments!!.getString(BundleKeys.KEY_FIRST_ARG)
            secondArg = arguments!!.getString(BundleKeys.KEY_SECOND_ARG)
        }
    }

    override fun initData() {}

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Shows the spinner and turns off load-more until the first page arrives; loadDataSucc
        // turns it back on when isEnd is false.
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        swipeRefreshLayout.setRefreshing(true)
        run { vpExploreAdapter.loadMoreModule }.isEnableLoadMore = false
        // The first load passes an empty list and runs as a refresh, unlike later loads, which
        // pass vpExploreAdapter.data.
        presenter?.loadRoomList(ArrayList(), true)
    }

    override fun createPresenter(): VpExplorePresenter {
        // The presenter calls back into this fragment through IVpExploreFragView.
        return VpExplorePresenter(this, RoomListModel())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment VpExploreFragment.
         */
        @JvmStatic
        fun newInstance(
                param1: String,
                param2: String,
        ): VpExploreFragment {
            // Stores both parameters in the arguments Bundle, so onCreate can read them back after
            // the fragment is recreated.
            val fragment = VpExploreFragment()
            val args = Bundle()
            args.putString(BundleKeys.KEY_FIRST_ARG, param1)
            args.putString(BundleKeys.KEY_SECOND_ARG, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
