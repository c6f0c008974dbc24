/*
 * A bottom dialog for picking a gift, frame, pocket gift or VIP item for a target user and sending
 * it, or, when opened from the user's own home, for wearing or taking off frames from their
 * pocket. The companion's show packs the user, chat id, source and start page into the arguments,
 * and onViewCreated reads them back and builds a tabbed pager. Selections arrive through the
 * @Subscribe handlers, which set selectedGift or selectedPocketGift. The send button reads those
 * fields together with currentPosition and chooses a wear toggle, a VIP purchase or a server send.
 * A successful server send dismisses the dialog, shows an effect dialog and posts a gift message
 * to the chat.
 */
package com.cynevel.android.business.page.present.gift

import app.gift.wreath.GiftPagerAdapter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cynevel.android.business.api.GiftApi
import i.x.a.business.pay.PayRepository
import app.util.event.EventBusUtils
import app.annotation2.Register
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.google.android.material.tabs.TabLayout
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.business.bean.gift.BaseGift
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.business.bean.gift.PocketGift
import com.cynevel.android.business.bean.gift.VipGift
import com.cynevel.android.business.bean.gift.WreathGift
import com.cynevel.android.business.page.pay.SoulCoinPayDialog
import gift.effect.dialog.MovieEffectDialog
import com.cynevel.android.business.page.effect.WreathEffectDialog
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.business.GiftSource
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.constant.VipSubBannerPos
import com.cynevel.android.middleware.constant.VipSubFrom
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.utils.HmsUtils
import com.cynevel.android.middleware.view.DINCondensedTextView
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.component.componentlib.NetCallBack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.sdk.constants.H5Urls
import app.gift.event.GiftSelectedEvent
import com.cynevel.android.business.event.PocketGiftSelectedEvent
import com.cynevel.android.business.event.PocketGiftUseEvent
import app.pay.NumberFormatUtil
import helper.VipPayHelper
import app.service.chat.ChatServiceProvider
import app.camera.message.CameraMessage
import org.greenrobot.eventbus.Subscribe
import app.service.h5.H5ServiceProvider
import skin.support.content.res.SkinCompatResources
import app.analytics.EventTracker
import app.util.DensityUtils
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.util.PreferenceUtils
import app.net.util.ToastUtils
import app.util.JsonUtils
import vip.VipRouter

@Register
class SoulGiftDialog : BaseDialog(), IGiftBottomLayout {
    /**
     * Layout resource handed back through getLayoutId.
     */
    private val layoutId = R.layout.business_dialog_soul_gift

    /**
     * Set only by the companion's show. doSendGift calls it with true on success and false on
     * error. The VIP purchase path and the pocket wear toggle never call it.
     */
    private var callback: NetCallBack? = null

    // data start
    private lateinit var user: User
    /**
     * These lateinit fields are assigned only after onViewCreated's argument check passes. Any
     * code that reads them after the early dismiss there would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var source: GiftSource
    private lateinit var toChatUserId: String
    /**
     * Read only for wreath gifts in sendGift, where it becomes the voucher pair. Null means both
     * voucher values are null.
     */
    private var coupon: Coupon? = null
    /**
     * Kept so getBoardController can reach page fragments by position.
     */
    private var pagerAdapter: FragmentStatePagerAdapter? = null
    /**
     * Set by both selection handlers. While it is still null, sendGift only shows the "select a
     * gift" toast.
     */
    private var selectedGift: BaseGift? = null
    /**
     * The whole last pocket selection event is kept, so its position can be reported back in
     * PocketGiftUseEvent after a wear toggle.
     */
    private var selectedPocketGift: PocketGiftSelectedEvent? = null
    /**
     * Mirrors the pager's page index. The send button's click handler branches on it.
     */
    private var currentPosition = ZERO
    /**
     * Start page taken from the arguments. It falls back to 0 when the key or the bundle is
     * absent.
     */
    private var defaultPosition = ZERO

    /**
     * Null when no activity is attached, and then the VIP purchase branch silently does nothing.
     */
    private var payHelper: VipPayHelper? = null

    // data end

    override fun getLayoutId() = layoutId

    /**
     * Validates the arguments first, because every later step reads user, source or toChatUserId.
     */
    override fun onViewCreated(view: View) {
        val source = arguments?.getSerializable(giftSourceKey) as? GiftSource
        val user = arguments?.getSerializable(giftUserKey) as? User
        val toChatId = arguments?.getString(giftChatIdKey)
        defaultPosition = arguments?.getInt(defaultPositionKey, 0) ?: 0
        // A missing user or source, or an empty chat id, closes the dialog before any lateinit
        // field is set, so none of the setup below runs.
        if (source == null || user == null || toChatId.isNullOrEmpty()) {
            dismiss()
            return
        }

        this.user = user
        this.source = source
        this.toChatUserId = toChatId

        // Back goes through the overridden dismiss, so an open explanation panel slides away
        // before the dialog closes. Returning true consumes the key; every other key is left to
        // the default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else {
                false
            }
        }

        payHelper = activity?.let {
            VipPayHelper(it)
        }

        // Must run after the fields above are assigned, since the layout setup reads source and
        // user throughout.
        initGiftLayout()
        initCloseButton()
        loadCoinBalance()
        // A tap that reaches the root view rather than a child counts as a tap outside the panel
        // and also goes through dismiss.
        view.setOnClickListener { dismiss() }
    }

    /**
     * Builds the tabs and pager, then wires the page, tab and button listeners. All behaviour
     * depends on source, and SELF_HOME gets a single "my frame" page.
     */
    private fun initGiftLayout() {
        // The default order is gift, frame and pocket, at indices 0 to 2. The VIP tab becomes
        // index 3 only when HmsUtils.isHuawei() is false.
        val titles =
            mutableListOf(
                ResourceUtils.getString(R.string.common_gift),
                ResourceUtils.getString(R.string.common_frame),
                ResourceUtils.getString(R.string.common_gift_pocket)
            )
        if (!HmsUtils.isHuawei()) {
            titles.add(ResourceUtils.getString(R.string.send_vip_popup_tab))
        }
        // Own-home mode replaces every tab with one "my frame" tab. It also hides the indicator
        // and uses the same text color for the selected and unselected states, so the lone tab
        // never looks switchable.
        if (source == GiftSource.SELF_HOME) {
            titles.clear()
            titles.add(ResourceUtils.getString(R.string.common_my_frame))
            requireView().findViewById<TabLayout>(R.id.tabLayout)!!
                .setSelectedTabIndicator(null)
            requireView().findViewById<TabLayout>(R.id.tabLayout)!!
                .setSelectedTabIndicatorColor(Color.TRANSPARENT)
            requireView().findViewById<TabLayout>(R.id.tabLayout)!!
                .setTabTextColors(
                    ResourceUtils.getColor(R.color.color_s_02),
                    ResourceUtils.getColor(R.color.color_s_02)
                )
        }
        // The tabs are populated from the adapter's titles. The getTabAt calls below therefore
        // only find tabs once the adapter assignment on the next statement has run.
        requireView().findViewById<TabLayout>(R.id.tabLayout)!!.setupWithViewPager(
            requireView().findViewById<ViewPager>(
                R.id.viewPager
            )!!
        )
        requireView().findViewById<ViewPager>(R.id.viewPager)!!.adapter =
            GiftPagerAdapter(titles, user, childFragmentManager).also { pagerAdapter = it }
        // The red-dot tab is index 0 in own-home mode, since that is the only tab, and index 2,
        // the pocket tab, otherwise.
        requireView().findViewById<TabLayout>(R.id.tabLayout)!!
            .getTabAt(
                if (source == GiftSource.SELF_HOME) {
                    0
                } else {
                    2
                }
            )?.setCustomView(R.layout.business_tablayout_item_with_red_dot)
        // 口袋礼物小红点
        requireView().findViewById<TabLayout>(R.id.tabLayout)!!
            .getTabAt(
                if (source == GiftSource.SELF_HOME) {
                    0
                } else {
                    2
                }
            )
            ?.customView?.apply {
                // Color s_05 is the unselected title look; the tab listener switches it to s_02
                // while that tab is selected.
                this.findViewById<TextView>(R.id.tvTitle)?.let {
                    it.text = if (source == GiftSource.SELF_HOME) ResourceUtils.getString(R.string.common_my_frame) else ResourceUtils.getString(R.string.common_gift_pocket)
                    it.setTextColor(SkinCompatResources.getColor(activity, R.color.color_s_05))
                }
                this.findViewById<TextView>(R.id.tvRedDot)?.let {
                    // 获取上次接收到可收藏礼物消息的时间戳
                    val lastWreathReceivedTimestamp = PreferenceUtils.getLongByKey("sp_wreath_received_timestamp")
                    // 获取上次打开面板的时间戳
                    val lastShowPocketGiftLayoutTimestamp = PreferenceUtils.getLongByKey("sp_pocket_show_timestamp")
                    // The dot shows only when a wreath was received after the pocket panel was
                    // last shown. For example, a received stamp of 2000 and a shown stamp of 1500
                    // make it visible, while equal stamps hide it. This class only reads these two
                    // keys.
                    val isVisible = lastWreathReceivedTimestamp > lastShowPocketGiftLayoutTimestamp
                    it.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }

        // Only the red-dot tab reacts here. Selecting it turns its title to s_02 and hides the dot
        // for the rest of this dialog's life, and unselecting it restores s_05.
        requireView().findViewById<TabLayout>(R.id.tabLayout)!!.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null && tab.position == (
                        if (source == GiftSource.SELF_HOME) {
                            0
                        } else {
                            2
                        }
                        )
                    ) {
                        requireView().findViewById<TabLayout>(R.id.tabLayout)!!
                            .getTabAt(
                                if (source == GiftSource.SELF_HOME) {
                                    0
                                } else {
                                    2
                                }
                            )
                            ?.customView?.apply {
                                this.findViewById<TextView>(R.id.tvTitle)?.let {
                                    it.setTextColor(SkinCompatResources.getColor(activity, R.color.color_s_02))
                                }
                            }
                        // 接下来需要的是隐藏小红点
                        requireView().findViewById<TabLayout>(R.id.tabLayout)!!
                            .getTabAt(
                                if (source == GiftSource.SELF_HOME) {
                                    0
                                } else {
                                    2
                                }
                            )
                            ?.customView?.apply {
                                this.findViewById<TextView>(R.id.tvRedDot)?.let {
                                    // 看过就隐藏
                                    it.visibility = View.GONE
                                }
                            }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null && tab.position == (
                        if (source == GiftSource.SELF_HOME) {
                            0
                        } else {
                            2
                        }
                        )
                    ) {
                        requireView().findViewById<TabLayout>(R.id.tabLayout)!!
                            .getTabAt(
                                if (source == GiftSource.SELF_HOME) {
                                    0
                                } else {
                                    2
                                }
                            )
                            ?.customView?.apply {
                                this.findViewById<TextView>(R.id.tvTitle)?.let {
                                    it.setTextColor(SkinCompatResources.getColor(activity, R.color.color_s_05))
                                }
                            }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
        )
        // Matching the limit to the tab count keeps every page fragment alive. This means board
        // state survives tab switches and getBoardController can reach any page.
        requireView().findViewById<ViewPager>(R.id.viewPager)!!
            .setOffscreenPageLimit(titles.size)
        // The gift wall entry is not offered on the user's own home.
        requireView().findViewById<ImageView>(R.id.ivRanking)!!.visibility = if (source == GiftSource.SELF_HOME) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivAttention)!!.visibility = View.VISIBLE

        // The own-home texts are set here by hand because the page listener is attached later and
        // never fires for the first page. Passing false shows the "wear" label.
        if (source == GiftSource.SELF_HOME) {
            requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.gift_popup_pocket_description_text)
            updateSendText(false)
        }

        // 设置默认展示位置
        requireView().findViewById<ViewPager>(R.id.viewPager)!!.setCurrentItem(defaultPosition, true)
        // setCurrentItem runs before the page listener is added, so currentPosition is synced by
        // hand. With defaultPosition 2, for example, the pocket page opens but the page-2 texts
        // from onPageSelected are not applied.
        currentPosition = defaultPosition

        requireView().findViewById<ViewPager>(R.id.viewPager)!!.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                // Each page switch updates the send label and the description text, then resets
                // the newly shown page's board through its controller.
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    when (position) {
                        0 -> {
                            // In own-home mode page 0 is the only page, so this branch covers the
                            // whole own-home dialog.
                            if (source == GiftSource.SELF_HOME) {
                                requireView().findViewById<FontTextView>(R.id.tvSend)!!.text = ResourceUtils.getString(R.string.common_confirm)
                                requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.gift_popup_pocket_description_text)
                            } else {
                                requireView().findViewById<FontTextView>(R.id.tvSend)!!.text = ResourceUtils.getString(R.string.common_confirm)
                                requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.gift_popup_gift_description_text)
                                requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!.visibility = View.GONE
                            }
                        }
                        1 -> {
                            requireView().findViewById<FontTextView>(R.id.tvSend)!!.text = ResourceUtils.getString(R.string.common_confirm)
                            requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.gift_popup_frame_description_text)
                        }
                        2 -> {
                            requireView().findViewById<TextView>(R.id.tvAttention)!!
                                .setText(R.string.gift_popup_gift_bag_description_text)
                            requireView().findViewById<FontTextView>(R.id.tvSend)!!.text = ResourceUtils.getString(R.string.gift_gift_popup_button_send)
                        }
                        3 -> {
                            // The exposure's enter_from is "2" for chat, "3" for H5 and an empty
                            // string for any other source.
                            val send = when (source) {
                                GiftSource.CHAT -> {
                                    "2"
                                }
                                GiftSource.H5 -> {
                                    "3"
                                }
                                else -> {
                                    ""
                                }
                            }
                            EventTracker.trackExposurePairs(
                                "Send_Vip_Tab_Exp",
                                "enter_from" to send
                            )

                            requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!.visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tvAttention)!!.setText(R.string.send_gift_vip_description_text)
                            requireView().findViewById<FontTextView>(R.id.tvSend)!!.text = ResourceUtils.getString(R.string.gift_gift_popup_button_send)
                        }
                        else -> {
                            // Positions above 3 throw, so adding a tab requires adding a case
                            // here.
                            throw IllegalArgumentException("SoulGiftDialog, error position")
                        }
                    }
                    val boardController = getBoardController(position)
                    boardController?.resetState()
                }
            }
        )

        // Slides the explanation panel in and the gift panel out. The overridden dismiss reverses
        // this.
        requireView().findViewById<ImageView>(R.id.ivAttention)!!.setOnClickListener {
            switchLayouts(
                requireView().findViewById(R.id.explanationLayout),
                requireView().findViewById(R.id.giftLayout)
            )
        }

        requireView().findViewById<ImageView>(R.id.ivRanking)!!.singleClick {
            EventTracker.trackClickPageDefaults(
                "GiftPopup_ClickGiftWall",
                "Gift_Popup"
            )
            // Gift wall page parameters: the target user and a fixed enter_from of "2".
            val properties = HashMap<String, String>(2).apply {
                put("targetUserId", user.userId)
                put(
                    "enter_from",
                    "2"
                )
            }
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.giftUrl, properties)
        }

        // The coin area opens the top-up dialog. The new balance comes back through the CameraMessage
        // handler.
        requireView().findViewById<LinearLayout>(R.id.llCoin)!!.singleClick {
            SoulCoinPayDialog(activity).show()
        }

        // The send click's enter_from is 2 for own home, 3 for another user's home and 1
        // otherwise. This differs from show's mapping, where H5 is 6.
        requireView().findViewById<View>(R.id.tvSend)?.singleClick {
            val enterFrom = when (source) {
                GiftSource.SELF_HOME -> {
                    2
                }
                GiftSource.OTHER_HOME -> {
                    3
                }
                else -> {
                    1
                }
            }
            EventTracker.trackClickPageDefaults(
                "GiftPopup_ClickSend",
                "Gift_Popup",
                HashMap<String, String>(2).apply {
                    put("targetUserId", user.userId)
                    put("enter_from", "$enterFrom")
                }
            )
            // Only own-home page 0 takes the wear-toggle path; every other page, and every
            // non-own-home source, goes through sendGift.
            when (currentPosition) {
                0 -> {
                    if (source == GiftSource.SELF_HOME) {
                        // Asks the server for the opposite of the pocket gift's current use flag.
                        val pocketGift = selectedPocketGift?.pocketGift as? PocketGift ?: return@singleClick
                        GiftApi.setPocketGiftUse(pocketGift.id, !pocketGift.use, object : SimpleHttpCallback<Any>() {
                            override fun onError(code: Int, errorMsg: String?) {
                                super.onError(code, errorMsg)
                            }

                            // On success it broadcasts the new use state with the remembered
                            // position, posts CameraMessage 205, and refreshes the label and avatar
                            // frame from pocketGift.use as read at that moment.
                            override fun onNext(entity: Any?) {
                                EventBusUtils.post(PocketGiftUseEvent(selectedPocketGift?.pocketGift, selectedPocketGift?.position, !pocketGift.use))
                                EventBusUtils.post(CameraMessage(205))
                                updateSendText(pocketGift.use)
                                if (!pocketGift.use) {
                                    AvatarLoader.loadFrame(null, requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!)
                                }
                            }
                        })
                    } else {
                        sendGift()
                    }
                }
                else -> {
                    sendGift()
                }
            }
        }

        // Active only in own-home mode. It opens a second dialog with source MY_FRAME on page 1,
        // and on success it refreshes the "my frame" board on page 0 of this dialog.
        requireView().findViewById<FontTextView>(R.id.tvFrameBuy)?.singleClick {
            if (source != GiftSource.SELF_HOME) return@singleClick
            EventTracker.trackEventPairs("MyFramePage_ClickBuy")
            Companion.show(
                parentFragmentManager,
                user,
                toChatUserId,
                GiftSource.MY_FRAME,
                1,
                NetCallBack { success, _ ->
                    if (success) {
                        getBoardController(0)?.refreshMyFrame()
                    }
                }
            )
        }
    }

    /**
     * Does nothing outside own-home mode. A true argument shows "undress" and false shows "wear".
     */
    private fun updateSendText(isUse: Boolean) {
        if (source != GiftSource.SELF_HOME) return
        requireView().findViewById<FontTextView>(R.id.tvSend)!!.text = if (isUse) {
            ResourceUtils.getString(R.string.common_undress)
        } else {
            ResourceUtils.getString(R.string.common_wear)
        }
    }

    /**
     * Casts whatever the adapter's a returns for that position. The result is null when the
     * adapter is unset or the result is not an IBoardController.
     */
    private fun getBoardController(position: Int): IBoardController? {
        return pagerAdapter?.getItem(position) as? IBoardController
    }

    private fun initCloseButton() {
        // Goes through the overridden dismiss, so it first closes the explanation panel when that
        // is open.
        requireView().findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener { dismiss() }
    }

    /**
     * isSure is true only on re-entry from the free-frame confirm dialog, and it skips that
     * confirmation. The wreath checks run again on re-entry.
     */
    fun sendGift(isSure: Boolean = false) {
        val gift = selectedGift
        if (gift == null) {
            ToastUtils.showToast(R.string.gift_gift_popup_toast_select)
            return
        }

        // A VIP item is bought through payHelper and bypasses GiftApi.sendGift. Only when
        // showGiftEffect returns an effect is chat message type 581 sent and the dialog dismissed.
        if (gift is VipGift) {
            EventTracker.trackClickWithPairs("SendVipCommodity_Click", "identity" to gift.itemIdentity)
            payHelper?.purchase(
                toChatUserId,
                gift.itemIdentity
            ) { _ ->
                payHelper?.showGiftEffect(fragmentManager, gift, user)?.let { effect ->
                    ChatServiceProvider.getChatService()?.sendGiftMessage(toChatUserId, JsonUtils.toJson(effect), 0, 581)
                    dismiss()
                }
            }
        } else {
            // The collection flag is true for a WreathGift or for a pocket gift whose commodity
            // category is 800. It picks the effect and message type in doSendGift.
            val isWreath = gift is WreathGift
            val isWreathPocketGift = isWreath || gift.pocketCommodity?.firstCategory == 800
            // Heart gifts and ordinary gifts send no voucher; only wreath gifts can carry the
            // coupon.
            val (voucherId, voucherIdentity) =
                if (gift is HeartGift) {
                    null to null
                } else if (isWreath) {
                    // A purchaseCondition of 1 enables three checks. A non-VIP user sending to
                    // themselves is sent to the VIP subscribe page. Sending to anyone else is
                    // refused with a toast. A zero price must be confirmed first.
                    val condition = gift.purchaseCondition == 1
                    if (condition) {
                        EventTracker.trackClickWithPageParams(
                            "GiftPopup_ClickPurchase",
                            "Gift_Popup",
                            hashMapOf("membership_status" to UserManager.isVip()),
                            hashMapOf("enter_from" to source.source)
                        )
                    }
                    if (condition && !UserManager.isVip() && toChatUserId == UserManager.getMine()?.userId) {
                        VipRouter.launchVipSubscribe(VipSubBannerPos.VIP_FRAME_POS, VipSubFrom.VIP_FRAME)
                        return
                    }
                    val onlyForSelf = condition && toChatUserId != UserManager.getMine()?.userId
                    if (onlyForSelf) {
                        ToastUtils.showText(ResourceUtils.getString(R.string.toast_vip_frame_send_others_error))
                        return
                    }
                    // The price is compared as a string, so only exactly "0.0" counts as free; "0"
                    // or "0.00" would skip the confirmation.
                    val isFree = condition && gift.payPrice == "0.0"
                    if (isFree && !isSure) {
                        // Cancel does nothing and leaves the dialog open. Sure re-enters sendGift
                        // with isSure set.
                        DialogUtils.showConfirmDialog(activity, ResourceUtils.getString(R.string.gift_popup_vip_frame_confirm_popup_content), "", object : DialogUtils.OnBtnClick {
                            override fun cancel() {
                            }

                            override fun sure() {
                                sendGift(true)
                            }
                        })
                        return
                    }
                    (coupon?.let { it.itemIdentity to it.id } ?: (null to null))
                } else {
                    null to null
                }
            // The pair is passed positionally, so the coupon's itemIdentity becomes
            // couponInfo.first and its id becomes couponInfo.second in GiftApi.sendGift. The
            // pocket commodity id is null for non-pocket gifts.
            doSendGift(gift, voucherId to voucherIdentity, isWreathPocketGift, gift.pocketCommodity?.id)
        }
    }

    /**
     * Sends through GiftApi with a group or private-chat scene string chosen from source. A null
     * itemIdentity is sent as an empty string.
     */
    private fun doSendGift(gift: BaseGift, couponInfo: Pair<String?, String?>, isSendCollection: Boolean, collectionCommodityId: String?) {
        GiftApi.sendGift(
            user.userId,
            gift.itemIdentity ?: "",
            if (source == GiftSource.GROUP) "ANDROID_USER_GROUP_CHAT_GIFT" else "ANDROID_USER_CHAT_GIFT",
            couponInfo.first,
            couponInfo.second,
            collectionCommodityId,
            object : SimpleHttpCallback<SendGiftResult>() {
                // The callback is notified and the dialog dismissed before the effect is built.
                // The effect and chat message are skipped when fragmentManager is null.
                override fun onNext(result: SendGiftResult) {
                    callback?.onCallback(true, "")
                    dismiss()
                    fragmentManager?.let {
                        val effect = GiftEffect().apply {
                            avatarUrl = user.avatarUrl
                            sender = UserManager.getMine()?.signature ?: ""
                            receiver = user.signature
                            senderID = UserManager.getUserId()
                            receiverID = user.userId
                        }
                        // A collection gift takes the effect fields from the selected gift itself,
                        // uses category 800, and uses the common wreath effect for chat and
                        // other-home sources. Its chat message type is 1 for groups and 0
                        // otherwise, and CameraMessage 1601 is posted afterwards.
                        if (isSendCollection) {
                            effect.apply {
                                itemName = gift.itemName
                                imageUrl = gift.imageUrl
                                salesUnit = gift.salesUnit
                                salesUnitValue = gift.salesUnitValue
                                firstCategory = 800
                            }
                            val isCommonEffect = source == GiftSource.CHAT || source == GiftSource.OTHER_HOME
                            WreathEffectDialog.show(effect, result, it, isCommonEffect)
                            ChatServiceProvider.getChatService()?.sendGiftMessage(toChatUserId, JsonUtils.toJson(effect), if (source == GiftSource.GROUP) 1 else 0, 800)
                            EventBusUtils.post(CameraMessage(1601))
                        } else {
                            // Other gifts prefer the server's actualGift fields and fall back to
                            // the selected gift field by field, using category 920.
                            effect.apply {
                                itemName = result.actualGift?.itemName ?: gift.itemName
                                imageUrl = result.actualGift?.imageUrl ?: gift.imageUrl
                                commodityDynamicUrl = result.actualGift?.commodityDynamicUrl ?: gift.commodityDynamicUrl
                                // The dynamic type comes from actualGift whenever it exists, even
                                // if that value differs from the gift's own.
                                commodityDynamicType = result.actualGift.let { actualGift ->
                                    if (actualGift != null) actualGift.commodityDynamicType else gift.commodityDynamicType
                                }
                                firstCategory = 920
                            }
                            MovieEffectDialog.show(effect, result, it)
                            ChatServiceProvider.getChatService()?.sendGiftMessage(toChatUserId, JsonUtils.toJson(effect), if (source == GiftSource.GROUP) 1 else 0, 920)
                        }
                    }
                }

                // Code 11001 shows the lack-of-coin toast and opens the top-up dialog if the
                // fragment is still attached. Any other code shows the server message, or a
                // generic network error when that message is null or empty.
                override fun onError(code: Int, errorMsg: String?) {
                    super.onError(code, errorMsg)
                    callback?.onCallback(false, "")
                    if (code == 11001) {
                        ToastUtils.showToast(R.string.business_toast_lack_coin)
                        if (isAdded) SoulCoinPayDialog(activity).show()
                    } else {
                        ToastUtils.showText(if (errorMsg.isNullOrEmpty()) ResourceUtils.getString(R.string.common_toast_net_error) else errorMsg)
                    }
                }
            }
        )
    }

    /**
     * Fetches the balance once on open. The nullable view lookup makes a reply that arrives after
     * the view is gone do nothing, and errors are left to SimpleHttpCallback's default handling.
     */
    private fun loadCoinBalance() {
        PayRepository.loadSoulCoinTotal(
            object : SimpleHttpCallback<Int>() {
                private fun showCoin(coin: Int) {
                    this@SoulGiftDialog.view?.findViewById<DINCondensedTextView>(R.id.tvCoin)?.also {
                        it.text = NumberFormatUtil.formatCount(coin.toString())
                    }
                }

                override fun onNext(entity: Int) {
                    showCoin(entity)
                }
            }
        )
    }

    /**
     * While the explanation panel is visible, dismiss only slides back to the gift panel. Back,
     * the close button and root taps all therefore need a second action to close the dialog.
     */
    override fun dismiss() {
        val explanationLayout = view?.findViewById<View>(R.id.explanationLayout)
        if (explanationLayout != null && explanationLayout.visibility == View.VISIBLE) {
            switchLayouts(view?.findViewById(R.id.giftLayout), view?.findViewById(R.id.explanationLayout))
        } else {
            super.dismiss()
        }
    }

    // region event
    @Subscribe
    fun handleEvent(event: CameraMessage?) {
        // Only code 1001 updates the balance. If formatting throws, the raw data string is shown
        // instead.
        if (event != null && event.action == 1001) {
            try {
                view?.findViewById<DINCondensedTextView>(R.id.tvCoin)?.also {
                    it.text = NumberFormatUtil.formatCount(event.payload.toString())
                }
            } catch (e: Exception) {
                view?.findViewById<DINCondensedTextView>(R.id.tvCoin)?.text = event.payload.toString()
            }
        }
    }

    @Subscribe
    fun handleGiftSelectedEvent(event: GiftSelectedEvent) {
        SOLogUtil.debug("SoulGiftDialog: ${event.gift}")
        // Events without a gift are ignored and keep the previous selection.
        val gift = event.gift ?: return
        selectedGift = gift
        // Only wreath gifts turn on the avatar preview with the gift image as its frame. Other
        // gifts leave the avatar's visibility as it was.
        if (gift is WreathGift) {
            requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!.visibility = View.VISIBLE
            AvatarLoader.loadAvatar(user.avatarUrl, requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!)
            AvatarLoader.loadFrame(selectedGift?.imageUrl, requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!)
        }
    }

    @Subscribe
    fun handleSelectedPocketGiftEvent(event: PocketGiftSelectedEvent) {
        // The whole event is stored so the wear toggle can use its position. Its gift is also
        // copied into selectedGift, so sendGift can send pocket gifts.
        selectedPocketGift = event
        // 分类为800的口袋礼物展示头像预览
        val isCollect = event.pocketGift.pocketCommodity?.firstCategory == 800
        if (isCollect) {
            requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!.visibility = View.VISIBLE
            AvatarLoader.loadAvatar(user.avatarUrl, requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!)
            AvatarLoader.loadFrame(event.pocketGift.imageUrl, requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!)
        } else {
            requireView().findViewById<SoulAvatarView>(R.id.ivAvatar)!!.visibility = View.GONE
        }
        // The label follows the selected pocket gift's current use flag; it changes only in
        // own-home mode.
        updateSendText(event.pocketGift.use)
        selectedGift = event.pocketGift
    }

    /**
     * Interface callback that toggles the frame-buy button, effective only in own-home mode. When
     * isGiven is true it hides send and shows a filled, white-text button with no end margin.
     * Otherwise it shows send beside a stroked button with a 10dp end margin.
     */
    override fun updateBuyFrameBtn(isGiven: Boolean) {
        if (source != GiftSource.SELF_HOME) {
            return
        }
        view?.findViewById<FontTextView>(R.id.tvFrameBuy)?.visibility = View.VISIBLE
        if (isGiven) {
            view?.findViewById<FontTextView>(R.id.tvSend)?.visibility = View.GONE
            view?.findViewById<FontTextView>(R.id.tvFrameBuy)?.background = ResourceUtils.getDrawable(
                R.drawable.common_shape_s00_r20
            )
            view?.findViewById<FontTextView>(R.id.tvFrameBuy)?.setTextColor(
                ResourceUtils.getColor(
                    android.R.color.white
                )
            )
            view?.findViewById<FontTextView>(R.id.tvFrameBuy)?.apply {
                val margin = this.layoutParams as ViewGroup.MarginLayoutParams
                margin.marginEnd = DensityUtils.dpToPx(0f)
                this.layoutParams = margin
            }
        } else {
            view?.findViewById<FontTextView>(R.id.tvSend)?.visibility = View.VISIBLE
            view?.findViewById<FontTextView>(R.id.tvFrameBuy)?.background = ResourceUtils.getDrawable(R.drawable.common_stroke_s00_r20)
            view?.findViewById<FontTextView>(R.id.tvFrameBuy)?.setTextColor(
                ResourceUtils.getColor(
                    R.color.color_s_00
                )
            )
            view?.findViewById<FontTextView>(R.id.tvFrameBuy)?.apply {
                val margin = this.layoutParams as ViewGroup.MarginLayoutParams
                margin.marginEnd = DensityUtils.dpToPx(10f)
                this.layoutParams = margin
            }
        }
    }

    // endregion event

    private fun switchLayouts(
        slideInLayout: View?,
        slideOutLayout: View?
    ) {
        // 底部弹窗高度
        val desiredHeight = DensityUtils.dpToPx(452f)

        // The outgoing panel is moved 452dp down, matching the dialog height, and set to GONE when
        // its 300 ms animation ends.
        slideOutLayout?.apply {
            this.translationY = 0f
            val finalTranslateY = desiredHeight.toFloat()
            // 执行动画
            this.animate().translationY(finalTranslateY).setDuration(300).withEndAction {
                this.visibility = View.GONE
            }.start()
        }
        // The incoming panel becomes visible as its animation starts and returns to a translationY
        // of 0. It relies on any earlier offset having been set by a previous slide out.
        slideInLayout?.apply {
            this.animate().translationY(0f).setDuration(300).withStartAction {
                this.visibility = View.VISIBLE
            }.start()
        }
    }

    /**
     * Sizes the window after the activity exists. runCatching swallows any failure and keeps the
     * default window size.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            window?.apply {
                runCatching {
                    val height = DensityUtils.dpToPx(452f)
                    // The window uses the screen height minus the status bar when that exceeds
                    // 452dp, and MATCH_PARENT otherwise. For example, a 2400px screen with an 80px
                    // status bar gives 2320px.
                    val deviceHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(context)
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        if (deviceHeight > height) deviceHeight else ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setGravity(Gravity.BOTTOM)

                    decorView.apply {
                        val visibleFrame = Rect()
                        decorView.getWindowVisibleDisplayFrame(visibleFrame)

                        val displayHeight = visibleFrame.height()
                        // This is the space left above the 452dp panel. When it is under 197dp,
                        // the avatar preview shrinks to three fifths of it. At density 3, a
                        // visible height of 1800px leaves 444px, under the 591px threshold, so the
                        // size is 444 × 3 / 5 = 266px after integer division.
                        val notFullScreen = displayHeight - height
                        if (notFullScreen < DensityUtils.dpToPx(197f)) {
                            val size = notFullScreen * 3 / 5
                            val avatarLayoutParams = findViewById<SoulAvatarView>(R.id.ivAvatar)?.layoutParams as? ConstraintLayout.LayoutParams
                            avatarLayoutParams?.apply {
                                this.height = size
                                this.width = size
                                this.bottomMargin = DensityUtils.dpToPx(12f)
                                findViewById<SoulAvatarView>(R.id.ivAvatar)?.layoutParams = this
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument keys here must match those read back in onViewCreated.
     */
    companion object {

        const val giftUserKey = "GIFT_USER_KEY"
        const val giftChatIdKey = "GIFT_CHAT_ID_KEY"
        const val giftSourceKey = "GIFT_SOURCE_KEY"
        const val defaultPositionKey = "DEFAULT_POSITION"

        /**
         * Used both as page indices and as enter_from values.
         */
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2
        const val THREE = 3

        /**
         * The callback is stored on the instance rather than in the arguments. The page-show event
         * is tracked right after show with enter_from 1 for chat, 2 for own home, 3 for another
         * user's home, 6 for H5 and 1 otherwise.
         */
        fun show(
            fragmentManager: FragmentManager,
            user: User,
            toChatUserId: String,
            source: GiftSource,
            defaultPosition: Int = ZERO,
            callback: NetCallBack? = null
        ) {
            val fragment = SoulGiftDialog()
            val bundle = Bundle()
            bundle.putSerializable(giftUserKey, user)
            bundle.putString(giftChatIdKey, toChatUserId)
            bundle.putSerializable(giftSourceKey, source)
            bundle.putInt(defaultPositionKey, defaultPosition)
            fragment.arguments = bundle
            fragment.callback = callback
            fragment.show(fragmentManager, "SoulGiftDialog")
            val enterFrom = when (source) {
                GiftSource.CHAT -> ONE
                GiftSource.SELF_HOME -> TWO
                GiftSource.OTHER_HOME -> THREE
                GiftSource.H5 -> 6
                else -> ONE
            }
            EventTracker.startPagePairs("Gift_Popup", "enter_from" to enterFrom.toString())
        }
    }
}
