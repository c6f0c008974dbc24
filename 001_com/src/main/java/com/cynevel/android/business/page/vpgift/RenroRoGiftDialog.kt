/*
 * Shows a bottom dialog for sending gifts or wreath frames to the attendees of a room. A ViewPager
 * holds a gift tab and a frame tab, a horizontal list shows the attendees, and coupon and
 * explanation panels slide in over the gift container. show() packs the room id and an optional
 * preselected user into the arguments. init() copies them into VpGiftPresenter, wires the views,
 * then asks the presenter to load attendees, coin balance and coupons. The presenter holds the
 * shared selection state and calls back through the IVpGiftFragmentView methods, while @Subscribe
 * methods take gift selections and coin-balance messages.
 */
package com.cynevel.android.business.page.vpgift

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.talvafen.android.lib.common.event.EventMessage
import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager
import app.annotation2.Register
import app.util.DensityUtils
import app.util.DialogUtils2
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.net.util.ToastUtils
import app.rx.consumer.RxUtils
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.business.bean.gift.BaseGift
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.business.bean.gift.WreathGift
import app.gift.event.GiftSelectedEvent
import app.gift.wreath.CouponAdapter
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import app.gift.board.GiftPagerAdapter
import app.gift.board.GiftReceiverAdapter
import com.cynevel.android.business.page.pay.SoulCoinPayDialog
import com.cynevel.android.business.page.present.vpgift.inteface.IVpGiftFragmentView
import com.cynevel.android.business.page.vpgift.presenter.VpGiftPresenter
import app.pay.NumberFormatUtil
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.renroro.GiftNotifyData
import com.cynevel.android.entity.renroro.GiftReceiver
import app.base.BaseDialogFragment
import app.avatar.AvatarLoader
import app.avatar.DataCenter
import com.cynevel.android.lib.view.showViewToastById
import com.cynevel.component.componentlib.service.provider.RenroRoServiceProvider
import app.log.Logger
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.business_dialog_vp_gift.*
import org.greenrobot.eventbus.Subscribe
import kotlin.math.roundToInt

/**
 * Implements IVpGiftFragmentView so the lazily created presenter can push data and errors back.
 * The presenter also holds the attendee adapter once initAttendeesView assigns it.
 */
@Register
class RenroRoGiftDialog : BaseDialogFragment(), IVpGiftFragmentView {

    /**
     * Set once in initGiftLayout. Until then getBoardController returns null for every tab.
     */
    private var viewPagerAdapter: FragmentStatePagerAdapter? = null
    /**
     * True when the last coupon list received was non-empty. Together with the frame tab being
     * current, it decides whether llCoupon is shown.
     */
    private var isHasCoupon = false
    /**
     * Created only when a context is available in initCouponLayout. Otherwise updateCoupleList has
     * no adapter to fill.
     */
    private var couponAdapter: CouponAdapter? = null
    /**
     * Created on first need and then reused by the coin button and the not-enough-coins error
     * path. Dismissed when a coin message arrives in handleEvent.
     */
    private var rechargeDialog: SoulCoinPayDialog? = null

    private val vpGiftPresenter by lazy { VpGiftPresenter(this) }

    companion object {
        /**
         * Compared with ViewPager positions; the order of tabNames in initGiftLayout must match
         * them. onPageSelected throws for any other position.
         */
        const val TAB_GIFT = 0
        const val TAB_FRAME = 1

        const val ROOM_ID_ARG = "VIRTUAL_PARTY_ROOM_ID"
        const val SELECTED_USER_ARG = "SELECTED_USER"

        /**
         * An empty selectedUserId means no user is preselected, because init() only adds a
         * non-empty id to the presenter.
         */
        fun show(
            fragmentManager: FragmentManager,
            roomId: Long,
            selectedUserId: String = ""
        ) {
            val dialog = RenroRoGiftDialog()
            val bundle = Bundle()
            bundle.putLong(ROOM_ID_ARG, roomId)
            bundle.putString(SELECTED_USER_ARG, selectedUserId)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "RenroRoGiftDialog")
        }
    }

    override val contentView: Int
        get() = R.layout.business_dialog_vp_gift

    /**
     * Works as a back step. If the explanation or coupon panel is open, that panel slides down and
     * the gift container slides back instead of closing. Only with both panels hidden does the
     * dialog close. The back key, root tap, ivClose and useCoupon all call this, so each of them
     * closes an open panel first.
     */
    override fun dismiss() {
        when {
            explanationLayout.isVisible -> {
                changeCurrentViewWithAnimation(clGiftContainer, explanationLayout)
            }
            couponLayout.isVisible -> {
                changeCurrentViewWithAnimation(clGiftContainer, couponLayout)
            }
            else -> super.dismiss()
        }
    }

    override fun init(view: View) {
        // A missing argument bundle gives room 0 and an empty user id.
        vpGiftPresenter.currentRoomId = arguments?.getLong(ROOM_ID_ARG) ?: 0
        vpGiftPresenter.defaultSelectedUserId = arguments?.getString(SELECTED_USER_ARG) ?: ""

        // Room 0 stops setup here, so no listener is set and no data is requested.
        if (vpGiftPresenter.currentRoomId == 0L) {
            dismiss()
            return
        }
        if (vpGiftPresenter.defaultSelectedUserId.isNotEmpty()) {
            vpGiftPresenter.addUserId(vpGiftPresenter.defaultSelectedUserId)
        }
        // The back key is consumed and sent through dismiss(), so it closes an open panel before
        // the dialog itself.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // initAttendeesView assigns vpAttendeesAdapter, which updateAttendeesList, the page
        // listener and showGiftEffect read. For that reason these init calls run before initData.
        initAttendeesView()
        initGiftLayout()
        initCouponLayout()
        initExplanation()

        initData()

        // Taps that reach the root view also go through dismiss().
        view.setOnClickListener { dismiss() }
        tvAll.setOnClickListener {
            // The button's new selected state is passed to the presenter, which applies it to the
            // attendees.
            tvAll.isSelected = !tvAll.isSelected
            vpGiftPresenter.updateAttendeesState(tvAll.isSelected)
        }
    }

    /**
     * Slides currentView down by 452 dp over 300 ms and hides it when the slide ends. At the same
     * time nextView starts 452 dp lower, is made visible at the start and rises to 0. Translations
     * are set first, so a view left offset by an earlier slide starts from a known place.
     */
    private fun changeCurrentViewWithAnimation(nextView: View, currentView: View) {
        val height = DensityUtils.dpToPx(452f).toFloat()
        currentView.translationY = 0f
        nextView.translationY = height
        currentView.animate().translationY(height).setDuration(300)
                .withEndAction {
                    currentView.visibility = View.GONE
                }.start()
        nextView.animate().translationY(0f).setDuration(300)
                .withStartAction {
                    nextView.visibility = View.VISIBLE
                }.start()
    }

    /**
     * Returns null before the adapter is set, or when the page does not implement
     * IBoardController.
     */
    private fun getBoardController(position: Int): IBoardController? {
        return viewPagerAdapter?.getItem(position) as? IBoardController
    }

    private fun initAttendeesView() {
        val attendeesRv = recyclerAttendees
        attendeesRv.isHorizontalScrollBarEnabled = false
        val adapter = GiftReceiverAdapter()
        vpGiftPresenter.vpAttendeesAdapter = adapter
        // On the frame tab, the previous user is unselected through the presenter and its id is
        // passed along with the tapped attendee, which may be null after the cast. The wreath
        // preview is then redrawn. On any other tab, only a non-null attendee is handed to
        // updateCurrentItemAndAllItem.
        adapter.setOnItemClickListener { adapter, _, position ->
            val currentPosition = vpGiftPresenter.currentPosition
            if (currentPosition == TAB_FRAME) {
                val preSelectedUserId = vpGiftPresenter.unSelectedPreUser()
                val attendee = adapter.data[position] as? GiftReceiver
                vpGiftPresenter.frameOperateCurrentUser(attendee, position, preSelectedUserId)
                showWreathGiftEffect()
            } else {
                val item = adapter.data[position] as? GiftReceiver
                item?.let {
                    vpGiftPresenter.updateCurrentItemAndAllItem(it, position)
                }
            }
        }
        attendeesRv.adapter = adapter
        // See AttendeeItemDecoration for the edge and gap spacing.
        attendeesRv.addItemDecoration(AttendeeItemDecoration())
    }

    private fun initCouponLayout() {
        // Without a context the coupon list gets no layout manager or adapter, but the useCoupon
        // click below is still set.
        context?.let {
            rvCoupon.layoutManager = WrapContentLinearLayoutManager(it)
            couponAdapter = CouponAdapter(it).apply {
                // Every selection change, including a cleared one (null), updates the presenter,
                // the label and the flag icon. It then passes the coupon to the frame board page.
                setOnItemSelectChangedListener { item, _ ->
                    vpGiftPresenter.selectedCoupon = item
                    if (item != null) {
                        // The shown value is the percent off. A discount of 0.8 gives (0.8 *
                        // 100).roundToInt() = 80, shown as 100 - 80 = 20.
                        tvCoupon.text = ResourceUtils.getFormattedString(R.string.pay_discount, (100 - (item.discount * 100).roundToInt()))
                        ivCouponFlag.setImageResource(R.drawable.business_gift_coupon_change)
                    } else {
                        tvCoupon.setText(R.string.business_gift_discount_default)
                        ivCouponFlag.setImageResource(R.drawable.business_gift_coupon_more)
                    }

                    // Only the frame page is told about the coupon, because the coupon row is only
                    // shown on that tab.
                    getBoardController(TAB_FRAME)?.onCouponSelected(item)
                }
            }
            rvCoupon.adapter = couponAdapter
            rvCoupon.addItemDecoration(CouponItemDecoration())
        }

        // Confirming only returns to the gift view. The coupon is already stored by the selection
        // listener.
        useCoupon.setOnClickListener { dismiss() }
    }

    /**
     * Three independent requests. Their results come back through updateAttendeesList,
     * updateCoinData and updateCoupleList.
     */
    private fun initData() {
        vpGiftPresenter.getRoomAttendees(vpGiftPresenter.currentRoomId)
        vpGiftPresenter.getSoulCoin()
        vpGiftPresenter.getCouponList()
    }

    private fun initExplanation() {
        ivClose.setOnClickListener { dismiss() }
    }

    private fun initGiftLayout() {
        // The index of each name must match TAB_GIFT and TAB_FRAME.
        val tabNames = listOf(ResourceUtils.getString(R.string.business_gift),
                ResourceUtils.getString(R.string.business_frame))

        tabLayout.setupWithViewPager(viewPager)
        viewPagerAdapter = GiftPagerAdapter(tabNames, childFragmentManager)
        viewPager.adapter = viewPagerAdapter
        // The limit equals the tab count, 2, so both pages stay alive and keep their board state
        // across tab switches.
        viewPager.offscreenPageLimit = tabNames.size
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // 礼物tab 和 花环tab checkbox状态不同，在切换tab 时，需要处理状态
                if (position == TAB_FRAME) {
                    vpGiftPresenter.unCheckAllUsers()
                } else if (vpGiftPresenter.userIdList.size == 1 && vpGiftPresenter.vpAttendeesAdapter.data.size == 1) {
                    tvAll.isSelected = true
                    vpGiftPresenter.setAllSelected(true)
                }

                // currentPosition must be written before the when block, because showCouponLayout
                // checks it for the frame tab.
                tvAll.isGone = position == TAB_FRAME
                vpGiftPresenter.currentPosition = position

                when (position) {
                    TAB_GIFT -> {
                        tvAttention.setText(R.string.business_pay_explanation_gift)
                        // The gift tab hides the coupon row and the wreath preview.
                        llCoupon.isGone = true
                        ivAvatar.isGone = true
                    }
                    TAB_FRAME -> {
                        tvAttention.setText(R.string.business_vp_pay_explanation_frame)
                        showCouponLayout()
                    }
                    else -> {
                        // Any third page added to the adapter ends here with an exception.
                        throw IllegalArgumentException("RenroRoGiftDialog, error position")
                    }
                }

                // The newly selected page resets its own state on every switch.
                getBoardController(position)?.resetState()
            }
        })
        ivAttention.setOnClickListener {
            changeCurrentViewWithAnimation(explanationLayout, clGiftContainer)
        }
        RxUtils.clickView(Consumer<Any> {
            // Reuses one recharge dialog across clicks instead of creating a new one each time.
            val payDialog = rechargeDialog ?: SoulCoinPayDialog(activity, 0).also {
                rechargeDialog = it
            }
            payDialog.show()
        }, llCoin)
        RxUtils.clickView(Consumer<Any> {
            changeCurrentViewWithAnimation(couponLayout, clGiftContainer)
        }, llCoupon)

        RxUtils.clickView(Consumer<Any> {
            // Sending relies on the current tab, users, gift and coupon already stored in the
            // presenter.
            vpGiftPresenter.sendGift()
        }, tvSend)
    }

    private fun showCouponLayout() {
        // Needs both coupons and the frame tab. It is called both when coupons arrive and when the
        // frame tab is selected, so either order ends with the row shown.
        if (isHasCoupon && vpGiftPresenter.currentPosition == TAB_FRAME) {
            llCoupon?.isVisible = true
        }
    }

    /**
     * Shows the preview only when the presenter has a selected user and a non-empty id list,
     * otherwise hides it. The user's avatar URL and then the gift image URL are both passed to
     * AvatarLoader for ivAvatar.
     */
    private fun showWreathGift(gift: BaseGift) {
        val selectedUser = vpGiftPresenter.selectedUser
        if (selectedUser != null && vpGiftPresenter.userIdList.isNotEmpty()) {
            ivAvatar.isVisible = true
            AvatarLoader.loadUserAvatar(selectedUser.avatarUrl, ivAvatar)
            AvatarLoader.setAvatar(gift.imageUrl, ivAvatar)
        } else {
            ivAvatar.isGone = true
        }
    }

    /**
     * Runs after an attendee tap. It does nothing unless the frame tab is current and the selected
     * gift is a WreathGift.
     */
    private fun showWreathGiftEffect() {
        if (vpGiftPresenter.currentPosition != TAB_FRAME) return
        val selectedGift = vpGiftPresenter.selectedGift ?: return
        if (selectedGift !is WreathGift) return
        showWreathGift(selectedGift)
    }


    /**
     * For 11001, shows the not-enough-coins toast and opens the reused recharge dialog. For 11003
     * and 11004, shows msg as given. Any other code shows msg, or the generic network-error text
     * when msg is null or empty.
     */
    override fun handleBusinessError(code: Int, msg: String?) {
        when (code) {
            11001 -> {
                ToastUtils.showToast(R.string.business_soul_coins_not_enough)
                val payDialog = rechargeDialog ?: SoulCoinPayDialog(activity, 0).also {
                    rechargeDialog = it
                }
                payDialog.show()
            }
            11003,
            11004 -> {
                ToastUtils.showText(msg)
            }
            else -> {
                val showMsg = if (msg.isNullOrEmpty()) {
                    ResourceUtils.getString(R.string.common_net_error_tips)
                } else {
                    msg
                }
                ToastUtils.showText(showMsg)
            }
        }
    }

    override fun showBusinessErrorMessage(msgResId: Int) {
        // Returns when the fragment has no activity; otherwise the message is shown inside
        // clGiftDialogContainer.
        val activity = activity ?: return
        if (activity is Activity) {
            clGiftDialogContainer.showViewToastById(msgResId, false)
        }
    }

    /**
     * Closes the dialog first, then builds a GiftEffect and passes it to the room service. Sender
     * and receiver fields are filled only when the presenter has a selected user; otherwise they
     * keep GiftEffect's defaults.
     */
    override fun showGiftEffect(isWreathGift: Boolean, gift: BaseGift, sendGiftResult: SendGiftResult) {
        dismiss()

        val giftEffect = GiftEffect()
        vpGiftPresenter.selectedUser?.let {
            giftEffect.avatarUrl = it.avatarUrl
            giftEffect.sender = DataCenter.mine?.signature ?: ""
            giftEffect.receiver = it.signature
            giftEffect.senderID = DataCenter.getUserId()
            giftEffect.receiverID = it.userId
        }
        // A wreath uses the requested gift's fields, including its sales unit. Other gifts take
        // each field from the server's actualGift, falling back to the requested gift when
        // actualGift or that field is null.
        if (isWreathGift) {
            giftEffect.itemName = gift.itemName
            giftEffect.imageUrl = gift.imageUrl
            giftEffect.salesUnit = gift.salesUnit
            giftEffect.salesUnitValue = gift.salesUnitValue
            giftEffect.firstCategory = 800
        } else {
            val actualGift = sendGiftResult.actualGift
            giftEffect.itemName = actualGift?.itemName ?: gift.itemName
            giftEffect.imageUrl = actualGift?.imageUrl ?: gift.imageUrl
            giftEffect.commodityDynamicUrl = actualGift?.commodityDynamicUrl ?: gift.commodityDynamicUrl
            giftEffect.commodityDynamicType = actualGift?.commodityDynamicType ?: gift.commodityDynamicType
            giftEffect.firstCategory = 920
        }

        // With no service, no notification is sent. The receivers are every attendee in the
        // adapter that has isSelected set.
        val vpService = RenroRoServiceProvider.getService()
        if (vpService != null) {
            val receivers = ArrayList<GiftReceiver>()
            for (attendee in vpGiftPresenter.vpAttendeesAdapter.data) {
                if (attendee.isSelected) {
                    receivers.add(attendee)
                }
            }

            val giftNotifyData = GiftNotifyData.create(receivers, giftEffect)
            vpService.sendGiftNotify(giftNotifyData)
        }
    }

    /**
     * Keeps the presenter flag and the All button in the same state.
     */
    override fun updateAllButton(isSelected: Boolean) {
        vpGiftPresenter.setAllSelected(isSelected)
        tvAll.isSelected = isSelected
    }

    override fun updateAttendeesList(attendees: MutableList<GiftReceiver>?) {
        vpGiftPresenter.vpAttendeesAdapter.Q1(attendees)
    }

    override fun updateCoinData(coin: Int) {
        tvCoin?.text = NumberFormatUtil.formatCount(coin.toString())
    }

    override fun updateCoupleList(couponList: MutableList<Coupon>) {
        // An empty list only clears the flag, and the adapter keeps any items it had before.
        // showCouponLayout never hides the row, so it can only show it here.
        isHasCoupon = couponList.isNotEmpty()
        if (isHasCoupon) {
            couponAdapter?.setItems(couponList)
        }
        showCouponLayout()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //设置全宽
        dialog?.apply {
            window?.let { window ->
                runCatching {
                    val gravity = 80
                    // heightDifference is the visible frame height left over after 508 dp. Below
                    // 150 dp, the preview becomes a square of 3/5 of what remains after a 12 dp
                    // margin. Example at density 2 with a visible height of 1200 px: 1200 - 1016 =
                    // 184 < 300, then (184 - 24) * 3 / 5 = 96 px.
                    val input = DensityUtils.dpToPx(508F)
                    ScreenUtils.initScreen()
                    DialogUtils2.setupDialog(this@apply)
                    val width = WindowManager.LayoutParams.MATCH_PARENT
                    val height = WindowManager.LayoutParams.MATCH_PARENT
                    window.setLayout(width, height)
                    window.setGravity(gravity)
                    val decorView = window.decorView
                    val rect = Rect()
                    decorView.getWindowVisibleDisplayFrame(rect)
                    val mVisibleHeight = rect.height()
                    val heightDifference = mVisibleHeight - input
                    if (heightDifference < DensityUtils.dpToPx(150F)) {
                        val maxAvatarHeight = heightDifference - DensityUtils.dpToPx(12F)
                        val ivAvatar = this@apply.ivAvatar
                        val params = ivAvatar.layoutParams as ConstraintLayout.LayoutParams
                        params.height = maxAvatarHeight * 3 / 5
                        params.width = params.height
                        params.bottomMargin = DensityUtils.dpToPx(12F)
                        this@apply.ivAvatar.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * A null message or another action is ignored. Otherwise the recharge dialog is closed and the
     * new balance shown; if formatting throws, the raw payload text is shown instead.
     */
    @Subscribe
    fun handleEvent(message: EventMessage?) {
        // 1001: coin balance changed
        if (message != null && message.action == 1001) {
            rechargeDialog?.dismiss()
            try {
                tvCoin?.text = NumberFormatUtil.formatCount(message.payload.toString())
            } catch (e: Exception) {
                tvCoin?.text = message.payload.toString()
            }
        }
    }

    @Subscribe
    fun handleGiftSelectedEvent(event: GiftSelectedEvent) {
        Logger.log("VP SoulGiftDialog: " + event.gift)
        // The gift is always stored in the presenter. A HeartGift stops there, a WreathGift also
        // redraws the preview, and other gifts leave the preview as it is.
        val gift = event.gift
        vpGiftPresenter.selectedGift = gift
        if (gift is HeartGift) return
        if (gift is WreathGift) {
            showWreathGift(gift)
        }
    }

    /**
     * Gives the first item 16 dp left and 10 dp right, middle items 10 dp right and the last item
     * 16 dp right. With a single item, position 0 takes the first branch, so it gets 16 dp left
     * and 10 dp right. Without an adapter no offset is set.
     */
    private class AttendeeItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
        ) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            parent.adapter ?: return
            if (childAdapterPosition == 0) {
                outRect.right = DensityUtils.dpToPx(10F)
                outRect.left = DensityUtils.dpToPx(16F)
            } else if (childAdapterPosition != parent.adapter!!.itemCount - 1) {
                outRect.right = DensityUtils.dpToPx(10F)
            } else {
                outRect.right = DensityUtils.dpToPx(16F)
            }
        }
    }

    /**
     * Only the first coupon gets an 8 dp top gap. Other items take the base class offsets, which
     * are zero.
     */
    private class CouponItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.top = DensityUtils.dpToPx(8F)
            } else {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
