/*
 * Hosts the gift panel of a virtual party room as a bottom dialog with five pages: gift, frame,
 * for-all, pocket and an optional VIP page. onViewCreated reads the room, preselected user, start
 * tab and source from the arguments into VpGiftPresenter, then builds the attendee strip and the
 * pager, wires the buttons and starts loading attendees and the coin balance. Event-bus handlers
 * copy the gift chosen on a page into the presenter, or into selectedCommodity for the for-all
 * page. The send button routes by currentPosition. The presenter reports back through the
 * IVpGiftFragmentView overrides, which show errors, effects, attendee lists and the balance.
 */
package com.cynevel.android.business.page.present.vpgift

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.annotation2.Register

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.business.bean.gift.BaseGift
import com.cynevel.android.business.bean.gift.PocketGift
import com.cynevel.android.business.bean.gift.WreathGift
import com.cynevel.android.business.page.pay.SoulCoinPayDialog
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.business.page.present.vpgift.fragment.VpForAllFragment
import com.cynevel.android.business.page.present.vpgift.inteface.IVpGiftFragmentView
import com.cynevel.android.business.page.present.vpgift.presenter.VpGiftPresenter
import com.cynevel.android.middleware.demand.business.Commodity
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.business.VPGiftSource
import com.cynevel.android.entity.renroro.GiftNotifyData
import com.cynevel.android.entity.renroro.GiftReceiver
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.constant.VipSubBannerPos
import com.cynevel.android.middleware.constant.VipSubFrom
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.utils.HmsUtils
import com.cynevel.android.middleware.utils.VersionUpdateHelper
import com.cynevel.android.middleware.view.DINCondensedTextView
import com.cynevel.android.middleware.view.SoulAvatarView

import org.greenrobot.eventbus.Subscribe

import app.gift.board.GiftReceiverAdapter
import com.cynevel.android.business.page.present.vpgift.adapter.VpGiftPagerAdapter
import app.camera.message.CameraMessage
import app.util.DensityUtils
import app.util.ResourceUtils
import app.util.PreferenceUtils
import app.net.util.ToastUtils
import com.cynevel.android.business.event.ForAllSelectedEvent
import app.gift.event.GiftSelectedEvent
import com.cynevel.android.business.event.PocketGiftSelectedEvent
import app.pay.NumberFormatUtil
import helper.GiftSender
import app.rx.consumer.RxUtils
import io.reactivex.functions.Consumer
import app.analytics.EventTracker
import cn.cynevel.android.imageloader.ImageLoader
import vip.VipRouter
import app.service.virtualparty.VirtualPartyServiceProvider

/**
 * 派对房间礼物选择面板（虚拟派对）
 *
 * 本 Dialog 作为外观层，仅负责：
 * - Fragment 生命周期
 * - 控件绑定与 UI 更新
 * - 子 Fragment 管理
 * - 用户触发的动作转发到 Presenter
 * - Presenter 事件映射到 UI 刷新
 *
 * 所有非 UI 业务逻辑均委托给 VpGiftPresenter
 */
@Register
class RenroRoGiftDialog : BaseDialog(), IVpGiftFragmentView {
    override fun getLayoutId() = R.layout.business_dialog_vp_gift

    /**
     * These lookups are lazy and use requireView(), so they must only be touched between
     * onViewCreated and the view's destruction; each id is resolved once and then cached.
     */
    private val sendTextView by lazy { requireView().findViewById<TextView>(R.id.tvSend)!! }
    private val allTextView by lazy { requireView().findViewById<TextView>(R.id.tvAll)!! }
    private val editTextView by lazy { requireView().findViewById<TextView>(R.id.tv_edit_forall_vp)!! }
    private val attendeesList by lazy { requireView().findViewById<RecyclerView>(R.id.recyclerAttendees)!! }
    private val avatarView by lazy { requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!! }
    private val forAllImage by lazy { requireView().findViewById<ImageView>(R.id.iv_for_show_all_vp)!! }
    /**
     * Assigned in initTabs; getBoardAt returns null until then.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Filled only by handleForAllSelectedEvent. onSendEvent passes it on the for-all tab, the edit
     * button passes its fields, and updateItemContent rewrites its remark in place.
     */
    private var selectedCommodity: Commodity? = null
    private var selectedCount: Int = 0
    /**
     * defaultPosition is read from the arguments. currentPosition starts from it in initTabs and
     * is then kept equal to the pager page by onPageSelected.
     */
    private var defaultPosition = 0
    private var currentPosition = 0
    /**
     * Presenter：承载所有非 UI 业务逻辑（数据拉取/状态管理/动作执行）。
     */
    private val presenter by lazy { VpGiftPresenter(this) }

    /**
     * These indices must match the order of titles built in initTabs. TAB_VIP exists as a page
     * only when HmsUtils.isHuawei() is false; otherwise the pager stops at index 3.
     */
    companion object Launcher {
        const val TAB_GIFT = 0
        const val TAB_FRAME = 1
        const val TAB_FORALL = 2
        const val TAB_POCKET = 3
        const val TAB_VIP = 4

        const val ROOM_ID_KEY = "VIRTUAL_PARTY_ROOM_ID"
        const val SELECTED_USER_KEY = "SELECTED_USER"
        const val DEFAULT_POSITION_KEY = "DEFAULT_POSITION"
        const val GIFT_SOURCE_KEY = "GIFT_SOURCE_KEY"

        /**
         * The bundle written here is read back in onViewCreated. A room id of 0 makes the dialog
         * dismiss itself at once, and an empty selectedUserId means no attendee is preselected.
         */
        fun show(
            fragmentManager: FragmentManager,
            renroRoRoomId: Long,
            selectedUserId: String = "",
            defaultPosition: Int = 0,
            giftSource: VPGiftSource
        ) {
            RenroRoGiftDialog().also {
                it.arguments = Bundle().apply {
                    putLong(ROOM_ID_KEY, renroRoRoomId)
                    putString(SELECTED_USER_KEY, selectedUserId)
                    putInt(DEFAULT_POSITION_KEY, defaultPosition)
                    putSerializable(GIFT_SOURCE_KEY, giftSource)
                }
            }.show(fragmentManager, "RenroRoGiftDialog")
        }
    }

    /**
     * Adds horizontal gaps to the attendee strip. With three items, the first gets 16dp left and
     * 10dp right, the middle gets 10dp right and the last gets 16dp right. With a single item,
     * position 0 matches the first branch, so it gets 16dp left and 10dp right.
     */
    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            parent.adapter?.let { adapter ->
                when (position) {
                    0 -> {
                        // 第一个item：左边16dp，右边10dp
                        outRect.right = DensityUtils.dpToPx(10f)
                        outRect.left = DensityUtils.dpToPx(16f)
                    }
                    // Checked after the 0 branch, so it only applies when there are at least two
                    // items.
                    adapter.itemCount - 1 -> {
                        // 最后一个item：右边16dp
                        outRect.right = DensityUtils.dpToPx(16f)
                    }
                    else -> {
                        // 中间的item：右边10dp
                        outRect.right = DensityUtils.dpToPx(10f)
                    }
                }
            }
        }
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Only the back key is consumed; every other key returns false and falls through to the
     * dialog. The dismiss it calls is the override below, so back first slides the explanation
     * panel away if it is showing.
     */
    private fun onBackKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean =
        when (i) {
            KeyEvent.KEYCODE_BACK -> {
                dismiss()
                true
            }
            else -> false
        }

    /**
     * Registered on the root view in onViewCreated, so taps that reach the root rather than a
     * child go through the overridden dismiss.
     */
    private fun onOutsideClick(view: View) {
        dismiss()
    }

    /**
     * The frame (1) and pocket (3) pages allow one receiver only. The presenter clears the first
     * selected attendee and returns its old position, then reselects the clicked item only if it
     * differs. After that the frame avatar is refreshed. On the other pages the click goes to
     * onReceiverClicked. An item that is not a GiftReceiver is dropped there, but in the
     * single-select branch it reaches reselectIfMoved as null.
     */
    private fun onAttendeeClick(
        adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // 将点击事件转发给 Presenter 处理业务逻辑
        if (presenter.giftPosition == 1 || presenter.giftPosition == 3) {
            // 在礼物框和礼物包页，只支持单选
            val originPosition = presenter.deselectFirstSelected()
            val clickedItem = adapter.data[i] as? com.cynevel.android.entity.renroro.GiftReceiver
            presenter.reselectIfMoved(clickedItem, i, originPosition)
            updateAvatarVisibility()
        } else {
            // 其他情况的正常处理
            val receiver = adapter.data[i] as? com.cynevel.android.entity.renroro.GiftReceiver
            receiver?.let { presenter.onReceiverClicked(it, i) }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * 赠送事件：根据当前页签委托 Presenter 发送。
     */
    @Suppress("unused")
    fun onSendEvent(o: Any?) {
        // Bound to the send button in initTabs. On the for-all page, the commodity from the last
        // ForAllSelectedEvent is passed as is, even when none has arrived yet. Every other page
        // sends whatever the presenter holds as selectedGift.
        if (currentPosition == TAB_FORALL) {
            // 发送全员礼物
            presenter.sendGiftToAll(selectedCommodity)
        } else {
            // 委托给 Presenter 发送礼物
            presenter.sendSelectedGift()
        }
    }

    /**
     * Brings the explanation panel up over the gift container; dismiss runs the same helper with
     * the arguments swapped to go back.
     */
    private fun onAttentionClick(view: View) {
        val explanationLayout = requireView().findViewById<View>(R.id.explanationLayout)!!
        val giftlayout = requireView().findViewById<ConstraintLayout>(R.id.clGiftContainer)!!
        slideGiftPanels(explanationLayout, giftlayout)
    }

    /**
     * The first view starts 452dp down, is made visible and rises to 0. The second view starts at
     * 0, sinks 452dp and is set GONE when its 300ms animation ends. The two animations run at the
     * same time.
     */
    private fun slideGiftPanels(explanationLayout: View, giftlayout: View) {
        val dragHeight = DensityUtils.dpToPx(452f).toFloat()
        giftlayout.translationY = 0f
        explanationLayout.translationY = dragHeight
        // 礼物页面下移
        giftlayout.animate()
            .translationY(dragHeight)
            .setDuration(300)
            .withEndAction { hideView(giftlayout) }
            .start()
        // 说明页面从下往上滑动
        explanationLayout.animate()
            .translationY(0f)
            .setDuration(300)
            .withStartAction { showView(explanationLayout) }
            .start()

        // On the for-all page, the preview image and the edit button are made VISIBLE only when
        // the view sliding in is the gift container, that is, on the way back from the
        // explanation. When the explanation slides in, they become INVISIBLE and keep their layout
        // space.
        if (currentPosition == TAB_FORALL) {
            // 滑动以后修改 editLayout 的可见性
            forAllImage.visibility = if (explanationLayout == getGiftContainerView()) View.VISIBLE else View.INVISIBLE
            editTextView.visibility = if (explanationLayout == getGiftContainerView()) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun getGiftContainerView(): View = requireView().findViewById(R.id.clGiftContainer)!!
    /**
     * Returns null when the pager has no adapter yet or the page object does not implement
     * IBoardController.
     */
    private fun getBoardAt(index: Int): IBoardController? = pagerAdapter?.getItem(index) as? IBoardController

    /**
     * The adapter is handed to the presenter first, so presenter.vpAttendeesAdapter is this
     * instance. onPageSelected, updateAttendeesList and both effect methods read the attendee data
     * through that reference.
     */
    private fun initAttendees() {
        val adapter = GiftReceiverAdapter()
        presenter.vpAttendeesAdapter = adapter
        adapter.setOnItemClickListener { clickedAdapter, view, position -> onAttendeeClick(clickedAdapter, view, position) }
        attendeesList.apply {
            isHorizontalScrollBarEnabled = false
            setAdapter(adapter)
            addItemDecoration(ItemSpacingDecoration())
        }
    }

    /**
     * Relies on presenter.roomId already being set in onViewCreated. The results come back through
     * updateAttendeesList and updateCoinData.
     */
    private fun loadInitialState() {
        // 加载房间成员列表
        presenter.loadAttendeesList(presenter.roomId)
        // 加载初始货币余额
        presenter.fetchCoinBalance()
    }

    private fun bindCloseButton() {
        requireView().findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener(this::onCloseClick)
    }

    /**
     * 按标签构建 Tab（可选）以及底部说明和徽标。
     */
    private fun initTabs() {
        // The order of the titles defines the page indices that the TAB_ constants name. The VIP
        // title is appended last, so it can only ever sit at index 4.
        val tabs = mutableListOf(
            ResourceUtils.getString(R.string.common_gift),
            ResourceUtils.getString(R.string.common_frame),
            ResourceUtils.getString(R.string.common_forall),
            ResourceUtils.getString(R.string.common_gift_pocket)
        )

        if (!HmsUtils.isHuawei()) {
            tabs.add(ResourceUtils.getString(R.string.send_vip_popup_tab))
        }

        // The tabs come from the pager's adapter, so getTabAt(2) and getTabAt(3) are looked up
        // only after the adapter is assigned below.
        requireView().findViewById<TabLayout>(R.id.tabLayout)!!.setupWithViewPager(requireView().findViewById(R.id.viewPager))
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)!!
        pagerAdapter = VpGiftPagerAdapter(tabs, childFragmentManager)
        viewPager.adapter = pagerAdapter
        val foralltab = requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(2)

        // 根据版本号动态设置 badge 显示
        val badge1 = foralltab?.orCreateBadge
        badge1?.also {
            // Uses the same key that TabSelectListener passes to markVersionUpdated, which ties
            // the check here to the clearing there.
            val hasUpdate = VersionUpdateHelper.hasVersionChanged("virtual_party_red_point_for_all", needBindUser = false)
            it.isVisible = hasUpdate
        }

        // 计算礼物包是否显示红点
        val pocketLastReceiveTime = PreferenceUtils.getLongByKey("sp_wreath_received_timestamp")
        val pocketLastShowTime = PreferenceUtils.getLongByKey("sp_pocket_show_timestamp")
        // A strict comparison, so a receive time of 2000 against a show time of 1500 gives true,
        // while equal timestamps give false.
        val shouldShowPocketRedDot = pocketLastReceiveTime > pocketLastShowTime
        val pocketTab = requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(3)
        val badge2 = pocketTab?.orCreateBadge
        badge2?.isVisible = shouldShowPocketRedDot

        // Seeded here because the page-change listener sees no change when the start page is 0.
        currentPosition = defaultPosition
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        // Receives the for-all badge so it can clear it when that tab is chosen; it may be null if
        // the tab was not found.
        val tabSelectListener = TabSelectListener(badge1, this)
        tabLayout.addOnTabSelectedListener(tabSelectListener)
        // Equal to the number of pages, so every page stays attached while the dialog is open and
        // getBoardAt can reach any of them.
        viewPager.offscreenPageLimit = tabs.size
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Except on the frame page, when exactly one user is selected and the attendee list
            // holds exactly one person, the all button is marked selected and single-select mode
            // is switched on. With two attendees, nothing changes.
            override fun onPageSelected(i: Int) {
                currentPosition = i
                if (currentPosition == TAB_FRAME) {
                    presenter.refreshReceiverList()
                } else {
                    // 只有一个成员可选时，切换到其他 Tab 后默认全选
                    if (presenter.selectedUserIds.size == 1 && presenter.vpAttendeesAdapter.data.size == 1) {
                        allTextView.isSelected = true
                        presenter.singleSelectMode = true
                    }
                }
                // 切换面板时更新"全选"按钮显示状态
                allTextView.visibility = if (currentPosition == TAB_GIFT) View.VISIBLE else View.INVISIBLE
                // 切换面板时更新 VP 成员列表显示状态
                attendeesList.visibility = if (currentPosition == TAB_FORALL) View.INVISIBLE else View.VISIBLE
                // 切换面板时更新 forAll 按钮显示状态
                forAllImage.visibility = if (currentPosition == TAB_FORALL) View.VISIBLE else View.GONE
                // 通知 Presenter 更新当前 Tab
                presenter.giftPosition = currentPosition
                // Sets the send label and explanation text for each page. The gift, for-all and
                // VIP pages hide the frame avatar; the frame and pocket pages leave it as it was.
                // Any other index throws IllegalStateException through error().
                when (currentPosition) {
                    TAB_GIFT -> {
                        sendTextView.text = ResourceUtils.getString(R.string.common_confirm)
                        requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.gift_popup_gift_description_text)
                        avatarView.visibility = View.GONE
                    }
                    TAB_FRAME -> {
                        sendTextView.text = ResourceUtils.getString(R.string.common_confirm)
                        requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.virtual_party_gift_popup_frame_description_text)
                    }
                    TAB_FORALL -> {
                        sendTextView.text = ResourceUtils.getString(R.string.common_confirm)
                        requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.gift_popup_pocket_description_text)
                        avatarView.visibility = View.GONE
                        EventTracker.trackEventPairs("RenroRo_GiftForAllTab")
                    }
                    TAB_POCKET -> {
                        sendTextView.text = ResourceUtils.getString(R.string.gift_gift_popup_button_send)
                        requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.gift_popup_gift_bag_description_text)
                    }
                    TAB_VIP -> {
                        EventTracker.trackExposurePairs("Send_Vip_Tab_Exp", "enter_from" to "1")
                        sendTextView.text = ResourceUtils.getString(R.string.gift_gift_popup_button_send)
                        requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.send_gift_vip_description_text)
                        avatarView.visibility = View.GONE
                    }
                    else -> error("RenroRoGiftDialog, error position")
                }
                // 取消选中项，并更新页面样式
                val currentBoard = getBoardAt(i)
                currentBoard?.resetState()
            }
        })
        // After the listener, so that a start page other than 0 sets up its label, lists and tab.
        viewPager.setCurrentItem(defaultPosition, true)

        requireView().findViewById<ImageView>(R.id.ivAttention)!!.setOnClickListener(this::onAttentionClick)

        requireView().findViewById<LinearLayout>(R.id.llCoin)!!.onSingleClick {
            SoulCoinPayDialog(activity, 0).show()
        }

        RxUtils.bindClick(
            Consumer { onSendEvent(it) },
            sendTextView
        )
    }

    /**
     * Both a selected receiver and at least one selected user id are needed; if either is missing,
     * the avatar is hidden. The !! below relies on that early return. The receiver's avatar is
     * loaded first, then the gift image is laid over it as the frame.
     */
    private fun showGiftAvatar(selectedItem: BaseGift) {
        // 是否有选中的面板和成员
        if (presenter.getSelectedReceiver() == null || presenter.selectedUserIds.size == 0) {
            avatarView.visibility = View.GONE
            return
        }
        avatarView.visibility = View.VISIBLE
        val selectedReceiver = presenter.getSelectedReceiver()!!
        AvatarLoader.loadAvatar(selectedReceiver.avatarUrl, avatarView)
        AvatarLoader.loadFrame(selectedItem.imageUrl, avatarView)
    }

    /**
     * Acts only on the frame and pocket pages. A WreathGift always shows the avatar. A PocketGift
     * shows it only when its pocketCommodity exists with firstCategory 800; a pocket commodity
     * with 801 shows nothing. When nothing matches, the avatar's current visibility is kept, not
     * hidden.
     */
    private fun updateAvatarVisibility() {
        val isFrameTab = presenter.giftPosition == 1
        val isPocketTab = presenter.giftPosition == 3

        if (isFrameTab || isPocketTab) {
            val selectedItem = presenter.selectedGift
            if (selectedItem != null) {
                // 判断是否是房贴相框（WreathGift 或 PocketGift 的 firstCategory 为 800）
                val isFrameGift = when (selectedItem) {
                    is WreathGift -> true
                    is PocketGift -> {
                        val pocketCommodity = selectedItem.pocketCommodity ?: null
                        if (pocketCommodity == null) {
                            false
                        } else {
                            pocketCommodity.firstCategory == 800
                        }
                    }
                    else -> false
                }

                if (isFrameGift) {
                    showGiftAvatar(selectedItem)
                }
            }
        }
    }

    /**
     * The all button flips its own selected state and passes the new state to the presenter. The
     * edit button opens EditForAllActivity with the current commodity's fields, which are null if
     * none has been chosen. It tracks num as selectedCount + 1, so a count of 2 is sent as "3".
     */
    private fun initEvents() {
        allTextView.onSingleClick {
            allTextView.isSelected = !allTextView.isSelected
            presenter.setSingleSelectModeAndSelectAll(allTextView.isSelected)
        }

        editTextView.onSingleClick {
            val args = requireActivity()
            EditForAllActivity.launch(args, selectedCommodity?.imageUrl, selectedCommodity?.itemIdentity, selectedCommodity?.remark)
            EventTracker.trackClickWithPairs("RenroRo_ForAllEditClick", "num" to (selectedCount + 1).toString())
        }
    }

    /**
     * The presenter is filled from the arguments before any UI setup, because initAttendees and
     * loadInitialState read roomId and the preselected user. When the room id key is missing,
     * Bundle.getLong yields 0 and the dialog closes before anything is built.
     */
    override fun onViewCreated(view: View) {
        presenter.source = (arguments?.getSerializable(GIFT_SOURCE_KEY) as? VPGiftSource) ?: VPGiftSource.VIRTUAL_PARTY_BOTTOM
        presenter.roomId = arguments?.getLong(ROOM_ID_KEY) ?: 0L
        presenter.filterUserId = arguments?.getString(SELECTED_USER_KEY) ?: ""
        presenter.giftSender = activity?.let { GiftSender(it) }
        defaultPosition = arguments?.getInt(DEFAULT_POSITION_KEY) ?: 0
        if (presenter.roomId == 0L) { dismiss(); return }
        dialog?.setOnKeyListener { di, i, event -> onBackKey(di, i, event) }
        initAttendees()
        initTabs()
        // After initTabs, whose start on the frame page clears the selected users.
        if (presenter.filterUserId.isNotEmpty()) { presenter.addSelectedUser(presenter.filterUserId) }
        bindCloseButton()
        loadInitialState()
        view.setOnClickListener(this::onOutsideClick)
        initEvents()
    }

    /**
     * 余额事件更新（如通过事件总线）以刷新金币。
     */
    @Subscribe
    @Suppress("unused")
    fun handleEvent(event: CameraMessage?) {
        // Only events with code 1001 are handled. If CoinFormatter throws, the raw data string is
        // shown instead of the formatted balance.
        if (event != null && event.action == 1001) {
            try {
                view?.findViewById<DINCondensedTextView?>(R.id.tvCoin)?.text = NumberFormatUtil.formatCount(event.payload.toString())
            } catch (e1: Exception) {
                view?.findViewById<DINCondensedTextView?>(R.id.tvCoin)?.text = (event.payload).toString()
            }
        }
    }

    /**
     * 礼物选中事件：同步到 Presenter，相框礼物显示选中成员头像
     */
    @Subscribe
    @Suppress("unused")
    fun handleGiftSelectedEvent(event: GiftSelectedEvent) {
        // 当礼物选中的时候，通过事件更新 presenter 状态
        val gift = event.gift
        // Stored before the null check, so a null gift clears the presenter's selection.
        presenter.selectedGift = gift
        if (gift == null) return

        // 判断是否是礼物框相框，如果是，则显示选中成员的头像
        if (gift is WreathGift) {
            showGiftAvatar(gift)
        }
    }

    /**
     * 礼物包选中事件：同步到 Presenter，相框类礼物显示选中成员头像
     */
    @Subscribe
    @Suppress("unused")
    fun handleSelectedPocketGiftEvent(event: PocketGiftSelectedEvent) {
        // 当礼物选中的时候，通过事件更新结果
        val gift = event.pocketGift
        presenter.selectedGift = gift

        // Unlike the gift event, a pocket gift without a commodity of firstCategory 800 actively
        // hides the avatar.
        val pocketCommodity = gift.pocketCommodity
        if (pocketCommodity == null || pocketCommodity.firstCategory != 800) {
            avatarView.visibility = View.GONE
            return
        }
        showGiftAvatar(gift)
    }

    /**
     * 传递选中的 content 值到 RenroRoGiftDialog
     */
    @Subscribe
    @Suppress("unused")
    fun handleForAllSelectedEvent(event: ForAllSelectedEvent) {
        // 当礼物选中的时候，通过事件更新结果
        val selectedCommodity = event.commodity ?: return
        this.selectedCommodity = selectedCommodity
        this.selectedCount = event.count
        val itemImageUrl = selectedCommodity.imageUrl
        ImageLoader.loadImage(itemImageUrl, forAllImage)
    }

    /**
     * The window is stretched to full size and anchored to the bottom. If less than 150dp of the
     * visible height is left above 508dp, the avatar is shrunk to three fifths of the remainder
     * minus 12dp. At one pixel per dp and a visible height of 600, this gives 92, then (92 - 12) *
     * 3 / 5 = 48. Any exception inside runCatching, such as layout params of another type, is
     * caught and ends the block early.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 对话框铺满屏幕并靠底部显示
        dialog?.let { currentDialog ->
            currentDialog.window?.let { window ->
                runCatching {
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    window.setGravity(Gravity.BOTTOM)

                    // 可见高度不足时按比例缩小头像
                    val windowDecorView = window.decorView
                    val windowDecorViewVisibleRect = Rect()
                    windowDecorView.getWindowVisibleDisplayFrame(windowDecorViewVisibleRect)
                    val windowMinVisibleHeightDp = windowDecorViewVisibleRect.height() - DensityUtils.dpToPx(508f)
                    if (windowMinVisibleHeightDp < DensityUtils.dpToPx(150f)) {
                        // 动态计算头像大小
                        val availableHeight = windowMinVisibleHeightDp - DensityUtils.dpToPx(12f)
                        val avatarContainerView = currentDialog.findViewById<SoulAvatarView>(R.id.ivAvatar)!!
                        val constraintLayoutParams = avatarContainerView.layoutParams as ConstraintLayout.LayoutParams
                        val newSize = (availableHeight * 3) / 5
                        constraintLayoutParams.height = newSize
                        constraintLayoutParams.width = newSize
                        // 给头像留出基本安全底边距
                        constraintLayoutParams.bottomMargin = DensityUtils.dpToPx(12f)
                        avatarContainerView.layoutParams = constraintLayoutParams
                    }
                    windowDecorView
                }
            }
        }

        // 初始化礼物引导管理器
        view?.findViewById<FrameLayout>(R.id.flGiftGuide)?.let { container ->
            RoomGiftGuideManager(container).showIfNotGuided()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every close path passes through here, including the back key, outside taps, the close
     * button, sendForAllOK and both effect methods. While the explanation panel is visible, they
     * slide the gift container back instead of closing the dialog.
     */
    override fun dismiss() {
        // 如果页面在 explanationLayout 的情况下，点击屏幕以后，返回到礼物页面
        if (view?.findViewById<View>(R.id.explanationLayout)?.visibility == View.VISIBLE) {
            val giftContainerView = getGiftContainerView() as ConstraintLayout
            val explanationLayout = requireView().findViewById<View>(R.id.explanationLayout)!!
            slideGiftPanels(giftContainerView, explanationLayout)
        } else {
            super.dismiss()
        }
    }

    /**
     * 落实 Fragment 侧依赖的 Dialog 能力。
     */
    override fun checkWreathIsForVipSelf(isNotForVipSelf: Boolean): Boolean {
        val isWreathForVipSelf = this.presenter.selectedGift?.purchaseCondition == 1
        // 点击购买埋点
        if (isWreathForVipSelf) {
            EventTracker.trackClickWithPageParams(
                "GiftPopup_ClickPurchase", "Gift_Popup",
                hashMapOf("membership_status" to UserManager.isVip()),
                hashMapOf("enter_from" to presenter.source.source)
            )
        }
        if (isWreathForVipSelf && !UserManager.isVip()) {
            if (this.presenter.getSelectedReceiver()?.userId == UserManager.getMine()?.userId) {
                VipRouter.launchVipSubscribe(VipSubBannerPos.VIP_FRAME_POS, VipSubFrom.VIP_FRAME)
                return true
            }
        }

        if (isWreathForVipSelf) {
            if (this.presenter.getSelectedReceiver()?.userId != UserManager.getMine()?.userId) {
                ToastUtils.showText(ResourceUtils.getString(R.string.toast_vip_frame_send_others_error))
                return true
            }
        }

        if (isWreathForVipSelf) {
            if (this.presenter.selectedGift?.payPrice == "0.0" && !isNotForVipSelf ) {
                DialogUtils.showConfirmDialog(
                    activity,
                    ResourceUtils.getString(R.string.gift_popup_vip_frame_confirm_popup_content),
                    "",
                    object : DialogUtils.OnBtnClick {
                        override fun sure() {
                            this@RenroRoGiftDialog.presenter.sendSelectedGift(true)
                        }

                        override fun cancel() {
                        }

                    }
                )
                return true
            }
        }
        return false
    }

    /**
     * Presenter 回调：业务错误码映射为提示。
     */
    override fun handleBusinessError(code: Int, message: String?) {
        when (code) {
            11001 -> {
                // 金币不足
                ToastUtils.showToast(R.string.business_toast_lack_coin)
                SoulCoinPayDialog(activity, 0).show()
            }
            11003, 11004 -> {
                // 透传服务端文案
                ToastUtils.showText(message)
            }
            else -> {
                // 无文案时使用网络错误提示
                ToastUtils.showText(
                    if (message.isNullOrEmpty())
                        ResourceUtils.getString(R.string.common_toast_net_error)
                    else
                        message
                )
            }
        }
    }

    /**
     * ForAll 发送成功后关闭弹窗
     */
    override fun sendForAllOK() {
        dismiss()
    }

    /**
     * The code is used as a string resource id. Nothing is shown once the host activity is
     * destroyed.
     */
    override fun showBusinessErrorMessage(code: Int) {
        // Activity 已销毁时不再提示
        if (activity?.isDestroyed == true) return
        ToastUtils.showText(ResourceUtils.getString(code))
    }

    /**
     * The dialog is closed before the effect is built. Sender and receiver fields are filled only
     * when a receiver is selected; otherwise only the item fields are set. Frame gifts use the
     * selected item with firstCategory 800. Other gifts prefer the actualGift from the send result
     * field by field and use 920. The notice goes to every attendee marked selected, and only when
     * the service holder returns a service.
     */
    override fun showGiftEffect(isFrameGift: Boolean, selectedItem: BaseGift, sendGiftResult: SendGiftResult) {
        dismiss()
        val giftEffect = GiftEffect()
        presenter.getSelectedReceiver()?.let {
            giftEffect.avatarUrl = it.avatarUrl
            giftEffect.sender = UserManager.getMine()?.signature ?: ""
            giftEffect.receiver = it.signature
            giftEffect.senderID = UserManager.getUserId()
            giftEffect.receiverID = it.userId
        }

        if (isFrameGift) {
            // 相框礼物：使用选中礼物的信息
            giftEffect.itemName = selectedItem.itemName
            giftEffect.imageUrl = selectedItem.imageUrl
            giftEffect.salesUnit = selectedItem.salesUnit
            giftEffect.salesUnitValue = selectedItem.salesUnitValue
            giftEffect.firstCategory = 800
        } else {
            // 普通礼物和礼物包：优先使用 actualGift 的信息，为空时使用原始信息
            val actualGift = sendGiftResult.actualGift
            giftEffect.itemName = actualGift?.itemName ?: selectedItem.itemName
            giftEffect.imageUrl = actualGift?.imageUrl ?: selectedItem.imageUrl
            giftEffect.commodityDynamicUrl = actualGift?.commodityDynamicUrl ?: selectedItem.commodityDynamicUrl
            giftEffect.commodityDynamicType =
                if (actualGift != null) actualGift.commodityDynamicType else selectedItem.commodityDynamicType
            giftEffect.firstCategory = 920
        }

        // 路由到VP组件
        VirtualPartyServiceProvider.getRenroRoService()?.sendGiftNotify(
            GiftNotifyData.create(
                presenter.vpAttendeesAdapter.data.filter { (it as GiftReceiver).isSelected },
                giftEffect
            )
        )
    }

    /**
     * Built like showGiftEffect but with firstCategory 581. A null vipItem leaves the name and
     * image null.
     */
    override fun showVipGiftEffect(vipItem: Commodity?) {
        dismiss()
        val giftEffect = GiftEffect()
        presenter.getSelectedReceiver()?.let {
            giftEffect.avatarUrl = it.avatarUrl
            giftEffect.sender = UserManager.getMine()?.signature ?: ""
            giftEffect.receiver = it.signature
            giftEffect.senderID = UserManager.getUserId()
            giftEffect.receiverID = it.userId
        }

        giftEffect.itemName = vipItem?.itemName
        giftEffect.imageUrl = vipItem?.imageUrl
        giftEffect.firstCategory = 581

        // 路由到VP组件
        VirtualPartyServiceProvider.getRenroRoService()?.sendGiftNotify(
            GiftNotifyData.create(
                presenter.vpAttendeesAdapter.data.filter { (it as GiftReceiver).isSelected },
                giftEffect
            )
        )
    }

    /**
     * Keeps the presenter's single-select flag and the all button's selected state equal.
     */
    override fun updateAllButton(isSelectAll: Boolean) {
        presenter.singleSelectMode = isSelectAll
        allTextView.isSelected = isSelectAll
    }

    /**
     * A null or empty attendee list closes the dialog instead of showing an empty strip.
     */
    override fun updateAttendeesList(allUsers: List<GiftReceiver>?) {
        if (allUsers.isNullOrEmpty()) {
            dismiss()
            return
        }
        presenter.vpAttendeesAdapter.setList(allUsers)
    }

    override fun updateCoinData(coinBalance: Int) {
        view?.findViewById<DINCondensedTextView?>(R.id.tvCoin)?.text = NumberFormatUtil.formatCount(coinBalance.toString())
    }

    /**
     * The comparisons with 2 match TAB_FORALL. On that tab, a visible badge is cleared once and
     * its key is marked as seen. The edit button appears there and is GONE elsewhere, and the gift
     * container's background is transparent there and the rounded shape elsewhere. The listener
     * reaches the dialog's private editTextView through the dialog reference it holds.
     */
    class TabSelectListener(
        private val drawable1: BadgeDrawable?,
        private val dialog: RenroRoGiftDialog
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab?.position == 2 && drawable1 != null && drawable1.isVisible == true) {
                // ForAll 标签被点击后，消除该标签的小红点显示
                drawable1.isVisible = false
                VersionUpdateHelper.markVersionUpdated("virtual_party_red_point_for_all")
            }
            dialog.editTextView.visibility = if (tab?.position == 2) View.VISIBLE else View.GONE
            dialog.requireView().findViewById<ConstraintLayout>(R.id.clGiftContainer)!!.setBackgroundResource(
                if (tab?.position == 2) R.color.transparent else R.drawable.common_shape_0d0d0d_rl24
            )
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * 处理编辑内容的回调
     */
    @Subscribe
    @Suppress("unused")
    fun updateItemContent(event: VpForAllFragment.UpdateItemContentEvent) {
        // 更新本地选中的 Commodity 的 remark 字段
        selectedCommodity?.remark = event.content
    }
}
