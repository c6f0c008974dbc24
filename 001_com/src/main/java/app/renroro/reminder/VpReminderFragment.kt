/*
 * Shows a pull-to-refresh list of reminded persons, with a horizontal strip of reminder rooms
 * added as a header only when rooms exist. initView builds the adapters and listeners and must run
 * before initData, which starts loading both rooms and persons through the presenter. The
 * presenter answers through the IVpReminderFragView callbacks below. The roomLoaded and
 * personLoaded flags let the empty view appear only after both lists have come back and both are
 * empty. Persons are paged through the adapter's load-more module, and cancelling a reminder goes
 * through a confirm dialog, pendingCancels and cancelRemindSucc.
 */
package app.renroro.reminder

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.EventTracker
import app.post.vote.CustomLoadMoreView
import app.service.user.UserServiceProvider
import app.util.DensityUtils
import app.util.ResourceUtils
import app.renroro.adapter.ReminderPersonAdapter
import app.renroro.adapter.RoomInfoAdapter
import app.party.room.presenter.ReminderModel
import app.party.room.presenter.ReminderPresenter
import app.party.nav.PartyNavigator
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.ReminderPersonInfo
import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.cynevel.android.renroro.presenter.IVpReminderFragView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.utils.DialogUtils
import java.util.ArrayList

class VpReminderFragment:LazyFragment<ReminderPresenter>(),IVpReminderFragView {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var recyclerView: RecyclerView

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Main list adapter; it also holds the room header and the empty view.
     */
    lateinit var vpReminderPersonAdapter: ReminderPersonAdapter
    lateinit var vpReminderRoomAdapter:
    RoomInfoAdapter
    /**
     * Created once in initView and reused, so loadReminderRoomDataSucc removes and re-adds the
     * same header instance.
     */
    lateinit var currentheaderView: View

    /**
     * Both flags start false and are cleared on pull-to-refresh; refreshEmptyState waits until
     * both are true, so one empty answer alone never shows the empty view.
     */
    var roomLoaded = false
    var personLoaded = false

    // Person of each pending cancel request, keyed by the position passed with it.
    private val pendingCancels = mutableMapOf<Int, ReminderPersonInfo>()

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VpReminderFragment().apply {
                arguments = Bundle().apply {
                    putString(Constants.PARAM1_KEY, param1)
                    putString(Constants.PARAM2_KEY, param2)
                }
            }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_vp_reminder
    }

    /**
     * The position is the one captured when the bell was clicked. It looks up the person that
     * cancelRemind was called for, which is removed even if earlier rows have shifted. The empty
     * view is set only when no persons and no rooms remain.
     */
    override fun cancelRemindSucc(position: Int) {
        val person = pendingCancels.remove(position)
        if (person != null) vpReminderPersonAdapter.data.remove(person)
        else vpReminderPersonAdapter.data.removeAt(position)
        vpReminderPersonAdapter.notifyDataSetChanged()
        // Both adapters must be empty: removing the last person while one room is still in the
        // header leaves the list without an empty view.
        if (vpReminderPersonAdapter.data.size==0){
            if (vpReminderRoomAdapter.data.size==0)
                refreshEmptyState()
        }
    }

    override fun initView() {
        recyclerView = rootView.findViewById(R.id.recycler_reminder)!!
        swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout)!!
        vpReminderPersonAdapter = ReminderPersonAdapter()
        recyclerView.setVerticalScrollBarEnabled(false)
        recyclerView.setAdapter(vpReminderPersonAdapter)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only moves larger than 10 px per callback toggle the host's animation: dy=25
                // hides it, dy=-25 shows it, dy=5 changes nothing. Hosts that are not an
                // AnimationController are ignored.
                if (dy > 10) {
                    val activity = activity
                    if (activity is LazyFragment.AnimationController) {
                        (activity as LazyFragment.AnimationController).hideAnimation()
                    }
                } else if (dy < -10) {
                    val activity = activity
                    if (activity is LazyFragment.AnimationController) {
                        (activity as LazyFragment.AnimationController).showAnimation()
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        swipeRefreshLayout.setOnRefreshListener (object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh()
            {
                // Clearing the flags keeps refreshEmptyState from acting on old results until both
                // new answers have returned.
                roomLoaded = false
                personLoaded = false
                presenter?.loadReminderRooms(ArrayList<RoomInfoData>(),true)
                presenter?.loadReminderPersons(ArrayList<ReminderPersonInfo>(),true)
            }
        })
        vpReminderPersonAdapter.loadMoreModule.setOnLoadMoreListener (object : OnLoadMoreListener{
            override fun onLoadMore()
            {
                // The model appends the next page to the adapter's own list, which loadReminderPersonDataSucc shows.
                presenter?.loadReminderPersons(vpReminderPersonAdapter.data,false)
            }
        })
        // Pages load automatically near the end of the list, but not when the first page does not
        // fill the screen.
        vpReminderPersonAdapter.loadMoreModule.isAutoLoadMore = true
        vpReminderPersonAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        vpReminderPersonAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()

        // bind sub-view click
        vpReminderPersonAdapter.addChildClickViewIds(R.id.cl_container, R.id.img_reminder_bell)
        vpReminderPersonAdapter.setOnItemChildClickListener(object : OnItemChildClickListener
        {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
            {
                // The bell asks for confirmation first; a tap elsewhere on the row opens that
                // user's home page.
                if(view.id==R.id.img_reminder_bell){
                    DialogUtils.showTwoButtonDialogWithTexts(
                        activity,
                        ResourceUtils.getString(R.string.vp_close_reminder_dialog_title),
                        ResourceUtils.getString(R.string.vp_reminder_dialog_cancel),
                        ResourceUtils.getString(R.string.vp_reminder_dialog_confirm),
                        ResourceUtils.getString(R.string.vp_close_reminder_dialog_content),
                        object : DialogUtils.OnBtnClick{
                            override fun sure() {
                                // The userId is read from the adapter item at confirm time, and
                                // the same position is passed on so cancelRemindSucc removes that
                                // person.
                                val person = adapter.data.get(position) as ReminderPersonInfo
                                pendingCancels[position] = person
                                presenter?.cancelRemind(person.userId.toLong(), position)

                            }

                            // Dismissing the dialog leaves the reminder in place.
                            override fun cancel() {

                            }

                        }
                    )
                }else if(view.id==R.id.cl_container){
                    UserServiceProvider.getUserService().launchUserHome(activity, ((adapter.data.get(position)) as ReminderPersonInfo).userId.toString(), "")
                }
            }
        })

        // Building the header also initializes the lateinit vpReminderRoomAdapter, which the
        // success callbacks and refreshEmptyState read; reading it before initView throws.
        currentheaderView = createRoomHeader()

    }



    override fun loadDataFail(isRefresh: Boolean) {
        // A failed refresh only stops the spinner and keeps the current rows; a failed page turns
        // load more back on and marks the footer as failed.
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false)
        }else
        {
            vpReminderPersonAdapter.loadMoreModule.isEnableLoadMore = true
            vpReminderPersonAdapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun loadReminderPersonDataSucc(dataList: MutableList<ReminderPersonInfo>, isLastPage: Boolean, isRefresh : Boolean) {
        personLoaded = true
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false)
            // Load more is enabled only when more pages exist; with isLastPage true, loadMoreEnd
            // then marks the footer as finished.
            vpReminderPersonAdapter.loadMoreModule.isEnableLoadMore = !isLastPage
            vpReminderPersonAdapter.setList(dataList)
            // Called after setList so the empty check sees the new person list.
            refreshEmptyState()
            if (isLastPage) {
                vpReminderPersonAdapter.loadMoreModule.loadMoreEnd()
            }
            // Scrolling to the top is skipped for an empty result.
            if (dataList.isNotEmpty()) {
                recyclerView.scrollToPosition(0)
            }
        } else {
            vpReminderPersonAdapter.setList(dataList)
            vpReminderPersonAdapter.notifyDataSetChanged()
            // A page load ends in loadMoreEnd after the last page, or loadMoreComplete otherwise,
            // which lets the next scroll request another page.
            if (isLastPage) {
                vpReminderPersonAdapter.loadMoreModule.loadMoreEnd()
            }else
            {
                vpReminderPersonAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun onLazyLoad() {

    }

    override fun initData() {
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        swipeRefreshLayout.setRefreshing(true)
        // Load more stays off until the first person page reports whether more pages exist.
        vpReminderPersonAdapter.loadMoreModule.isEnableLoadMore = false
        // The same two requests as pull-to-refresh, started with the spinner already showing.
        presenter?.loadReminderRooms(ArrayList<RoomInfoData>(),true)
        presenter?.loadReminderPersons(ArrayList<ReminderPersonInfo>(),true)
    }

    override fun createPresenter(): ReminderPresenter {
        // The presenter receives this fragment as the view for its callbacks.
        return ReminderPresenter(this, ReminderModel())
    }

    override fun loadReminderRoomDataSucc(dataList: List<RoomInfoData>) {
        roomLoaded = true
        // With no rooms the header is removed if present and the empty view may be set; otherwise
        // the header is added only while headerLayoutCount is 0, so repeated refreshes do not
        // stack it.
        if (dataList.size == 0) {
            if(vpReminderPersonAdapter.headerLayoutCount!=0) {
                    vpReminderPersonAdapter.removeHeaderView(currentheaderView)
            }
            refreshEmptyState()
        }else {
            if (vpReminderPersonAdapter.headerLayoutCount == 0) {
                vpReminderPersonAdapter.addHeaderView(currentheaderView)
            }
            vpReminderRoomAdapter.setList(dataList)
            vpReminderRoomAdapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(0)
        }
    }

    override fun loadReminderRoomDataFail(isRefresh: Boolean) {
    }

    private fun refreshEmptyState(){
        // Example: rooms come back empty while personLoaded is still false, so nothing happens;
        // the later person refresh calls this again and sets the empty view if both lists are
        // empty.
        if (roomLoaded && personLoaded) {
            if (vpReminderRoomAdapter.data.size == 0) {
                if (vpReminderPersonAdapter.data.size == 0)
                    vpReminderPersonAdapter.setEmptyView(createEmptyView())
            }
        }
    }

    private fun createEmptyView():View
    {
        // Inflated against recyclerView with attachToRoot false, so it gets layout params for the
        // list without being added to it.
        val emptyView: View = layoutInflater.inflate(
            R.layout.recyclerview_empty_view,
            recyclerView,
            false
        )
        val tv: TextView = emptyView.findViewById(R.id.tv_empty_warning)!!
        tv.text = ResourceUtils.getString(R.string.virtual_party_reminder_empty)
        return emptyView
    }

    private fun createRoomHeader():View
    {
        val headerView:View= layoutInflater.inflate(
            R.layout.item_reminder_room_list,
            recyclerView,
            false
        )
        val roomList = headerView.findViewById<RecyclerView>(R.id.recycler_reminder_room)!!
        roomList.setHorizontalScrollBarEnabled(false)
        val roomAdapter = RoomInfoAdapter()
        // The field and the click listener share this adapter instance, so room data set through
        // the field is what clicks read.
        vpReminderRoomAdapter = roomAdapter
        roomAdapter.setOnItemClickListener(object : OnItemClickListener
        {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
            {
                // getItemOrNull returns null for a position without an item; then the event is
                // tracked with room_id 0, an empty label and 0 members, and enterRoom receives a
                // null id.
                val roomInfoData = roomAdapter.getItemOrNull(position)
                val label = roomInfoData?.tag?.name ?: ""
                EventTracker.trackClickPageDefaults("PartyRoomList_CardClick", "RenroRo_RoomList", mapOf(
                    "room_id" to
                        (if (roomInfoData != null) roomInfoData.roomId else 0L),
                    "room_label" to label,
                    "members_count" to
                        (if (roomInfoData != null) roomInfoData.roomerNum else 0)
                ))
                val nav = PartyNavigator
                nav.enterRoom(if (roomInfoData != null) roomInfoData.roomId else null, 4)
            }
        })
        roomList.setAdapter(roomAdapter)
        // extra right spacing after the last room card
        roomList.addItemDecoration(object : RecyclerView.ItemDecoration()
        {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            )
            {
                // Only the last card gets a 16 dp right inset; every other card keeps its default
                // offsets.
                val position = parent.getChildAdapterPosition(view)
                if (parent.adapter != null) {
                    if (position == parent.adapter!!.itemCount - 1)
                    {
                        outRect.right = DensityUtils.dpToPx(16f)
                    }
                }
            }
        })
        return headerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The values come from newInstance; a fragment created without arguments keeps both null.
        arguments?.let {
            param1 = it.getString(Constants.PARAM1_KEY)
            param2 = it.getString(Constants.PARAM2_KEY)
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
