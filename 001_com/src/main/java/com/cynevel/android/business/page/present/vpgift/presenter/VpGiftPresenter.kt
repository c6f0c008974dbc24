/*
 * Keeps the gift panel's receiver selection and sends gifts in a virtual party room. Receiver rows
 * come from the adapter's list and carry their own selected flag, while selectedUserIds holds the
 * chosen user ids; every select or deselect path updates both and then notifies the adapter.
 * loadAttendeesList fills the view, the selection methods edit this state, and sendSelectedGift
 * reads selectedGift, giftPosition, coupon and selectedUserIds, runs the per-gift checks, then
 * calls the VIP or batch API and reports back through the view. Bulk selection walks the list on
 * the io scheduler and refreshes the adapter on the main scheduler.
 */
package com.cynevel.android.business.page.present.vpgift.presenter

import app.rx.consumer.ConsumerObserver

import com.cynevel.android.business.R
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.business.bean.SendGiftBatchRequest
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.business.bean.gift.BaseGift
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.business.bean.gift.VipGift
import com.cynevel.android.business.bean.gift.WreathGift
import com.cynevel.android.business.page.present.vpgift.inteface.IVpGiftFragmentView
import com.cynevel.android.middleware.demand.business.Commodity
import com.cynevel.android.entity.business.PublicNoticeInfo
import com.cynevel.android.entity.business.VPGiftSource
import com.cynevel.android.entity.renroro.GiftReceiver
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import app.gift.board.GiftReceiverAdapter
import app.analytics.EventTracker
import i.x.a.business.pay.PayRepository as VirtualPartyApi
import io.reactivex.Observable
import app.mvp.RxSchedulers2
import helper.GiftSender
import app.service.virtualparty.VirtualPartyServiceProvider
import app.net.util.ToastUtils

import java.util.ArrayList
import java.util.Collections

class VpGiftPresenter(fragmentView: IVpGiftFragmentView) {
    /**
     * Receives every result, error message and button update produced here.
     */
    var view: IVpGiftFragmentView = fragmentView
    // 当前选用的礼物
    var selectedGift: BaseGift? = null
    /**
     * Compared against 0, 1 and 4 by the per-gift checks in sendSelectedGift to decide which
     * receiver limit applies.
     */
    var giftPosition: Int = 0
    /**
     * When non-empty, loading and filtering narrow the receiver list to this one user and
     * preselect it; when empty, all on-mic users are kept.
     */
    var filterUserId: String
    /**
     * Ids of chosen receivers, sent as the batch target list; synchronized because bulk selection
     * edits it from the io scheduler while other methods edit it from their caller's thread.
     */
    val selectedUserIds: MutableList<String> = Collections.synchronizedList(ArrayList())
    var coupon: Coupon ?= null // 花圈赠送使用

    var roomId: Long = 0 // 虚拟派对的房间ID
    /**
     * When true, applySelectionToAll marks every row and adds its id; in this mode a click on a
     * selected row drops just that row and turns the all button off.
     */
    var singleSelectMode: Boolean = false // 选择所有人按钮是否选中
    // 礼物接收用户列表适配器
    lateinit var vpAttendeesAdapter: GiftReceiverAdapter

    lateinit var source: VPGiftSource

    /**
     * Supplies the token for VIP sends; when null, a VIP send does nothing.
     */
    var giftSender: GiftSender? = null

    init {
        filterUserId = ""
    }

    //清除所有选中用户 全选按钮 未选中
    fun refreshReceiverList() {
        // The id list is emptied right away; the row flags are reset later in the map step, and
        // the adapter is refreshed once on the main scheduler.
        clearSelectedUsers()
        Observable.just(vpAttendeesAdapter.data)
            .subscribeOn(RxSchedulers2.io)
            .observeOn(RxSchedulers2.ui)
            .map { userList -> deselectAll(userList) }
            .subscribe(object : ConsumerObserver<List<GiftReceiver>>() {
                override fun onNext(users: List<GiftReceiver>) {
                    super.onNext(users)
                    vpAttendeesAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Resets each row's flag in place and switches the all button off; the same list instance is
     * returned, so the adapter's own data is what changed.
     */
    fun deselectAll(userList: List<GiftReceiver>): List<GiftReceiver> {
        for (user in userList) {
            user.isSelected = false
        }
        view.updateAllButton(false)
        return userList
    }

    //  全选或全部取消选择
    fun setSingleSelectModeAndSelectAll(singleSelectMode: Boolean) {
        this.singleSelectMode = singleSelectMode
        Observable.just(vpAttendeesAdapter.data)
            .map { userList -> applySelectionToAll(userList) }
            .subscribeOn(RxSchedulers2.io)
            .observeOn(RxSchedulers2.ui)
            .subscribe(object : ConsumerObserver<List<GiftReceiver>>() {
                override fun onNext(updatedReceivers: List<GiftReceiver>) {
                    super.onNext(updatedReceivers)
                    vpAttendeesAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Turning the mode off empties the id list and unselects every row; turning it on marks every
     * row and appends each row's id that is not listed yet, so each id appears once.
     */
    fun applySelectionToAll(userList: List<GiftReceiver>): List<GiftReceiver> {
        if (!this.singleSelectMode) {
            clearSelectedUsers()
        }
        for (i in userList.indices) {
            userList[i].isSelected = singleSelectMode
            if (singleSelectMode && !selectedUserIds.contains(userList[i].userId)) {
                addSelectedUser(userList[i].userId)
            }
        }
        return userList
    }

    /**
     * In select-all mode, a click on a selected row only removes that row and clears the all
     * button; any other click flips the row and then checks whether every row is now selected.
     */
    fun onReceiverClicked(currentItem: GiftReceiver, position: Int) {
        if (this.singleSelectMode && currentItem.isSelected) {
            view.updateAllButton(false)
            currentItem.isSelected = false
            removeSelectedUser(currentItem.userId)
            vpAttendeesAdapter.notifyItemChanged(position)
        } else {
            toggleReceiver(currentItem, position)
            updateSelectAllButton()
        }
    }

    /**
     * Only ever switches the button on, when no row is unselected, and an empty list counts as all
     * selected; switching it off is left to the click and deselect paths.
     */
    fun updateSelectAllButton() {
        val userList = vpAttendeesAdapter.data
        var allSelect = true
        for (i in userList.indices) {
            if (!userList[i].isSelected) {
                allSelect = false
                break
            }
        }
        if (allSelect) {
            view.updateAllButton(true)
        }
    }

    // 指定了用户时只保留该用户并选中，否则保留在麦用户
    fun filterGiftReceivers(userList: List<GiftReceiver>): List<GiftReceiver> {
        val filteredList = ArrayList<GiftReceiver>()
        // With a user filter, the first row whose id matches is marked selected and returned
        // alone, and no match gives an empty list. Without one, only rows with a non-null micro
        // index are kept, e.g. five rows with two on mic give two.
        if (filterUserId.isNotEmpty()) {
            for (receiver in userList) {
                if (receiver.userId == filterUserId) {
                    receiver.isSelected = true
                    filteredList.add(receiver)
                    return filteredList
                }
            }
            return filteredList
        }
        for (receiver in userList) {
            if (receiver.microIndex != null) {
                filteredList.add(receiver)
            }
        }
        return filteredList
    }

    fun clearSelectedUsers() {
        selectedUserIds.clear()
    }

    /**
     *  取消之前选中的用户
     */
    fun deselectFirstSelected(): Int {
        // Scans in adapter order, unselects the first selected row, removes its id and refreshes
        // that item; returns its index, or -1 when nothing was selected.
        val userList =
            vpAttendeesAdapter.data
        val size = userList.size
        for (i in 0 until size) {
            if (userList[i].isSelected) {
                userList[i].isSelected = false
                removeSelectedUser(userList[i].userId)
                vpAttendeesAdapter.notifyItemChanged(i)
                return i
            }
        }
        return -1
    }

    // 跟新选中的用户
    fun reselectIfMoved(
        currentReceiver: GiftReceiver?,
        currentPosition: Int,
        newPosition: Int
    ) {
        // Toggles the receiver at its old position only when the position changed; equal positions
        // leave the selection as it is.
        if (currentPosition != newPosition) {
            toggleReceiver(currentReceiver, currentPosition)
        }
    }

    /**
     * Used for the single-user load, so the one receiver arrives already selected.
     */
    fun singletonReceiverList(receiver: GiftReceiver): List<GiftReceiver> {
        receiver.isSelected = true
        return listOf(receiver)
    }

    /**
     * Keeps receivers with a non-null micro index, in their original order.
     */
    fun filterReceiversOnMic(list: List<GiftReceiver>): List<GiftReceiver> {
        val filteredList = mutableListOf<GiftReceiver>()
        for (receiver in list) {
            if (receiver.microIndex != null) {
                filteredList.add(receiver)
            }
        }
        return filteredList
    }

    fun loadAttendeesList(roomId: Long) {
        // If no service is registered, the observable stays null and no list is delivered to the
        // view.
        var observable: Observable<List<GiftReceiver>>? = null
        if (filterUserId.isNotEmpty()) {
            observable = VirtualPartyServiceProvider.getRenroRoService()?.getGiftReceiver(filterUserId)
                ?.map { receiver -> singletonReceiverList(receiver) }
        } else {
            // Uses the roomId argument, which shadows the field of the same name.
            observable = VirtualPartyServiceProvider.getRenroRoService()?.getGiftReceiverList(roomId)
                ?.map { users -> filterReceiversOnMic(users) }
        }
        observable?.subscribeOn(RxSchedulers2.io)
            ?.observeOn(RxSchedulers2.ui)
            ?.subscribe(object : ConsumerObserver<List<GiftReceiver>?>() {
                override fun onNext(users: List<GiftReceiver>?) {
                    super.onNext(users)
                    view.updateAttendeesList(users)
                }
            })
    }

    fun fetchCoinBalance() {
        // The balance reaches the view only on success; onError is not overridden here.
        VirtualPartyApi.loadSoulCoinTotal(object : SimpleHttpCallback<Int>() {
            override fun onNext(t: Int) {
                view.updateCoinData(t)
            }
        })
    }

    /**
     * Returns the first selected row in adapter order, or null when none is; if several are
     * selected, the rest are ignored.
     */
    fun getSelectedReceiver(): GiftReceiver? {
        val userList = vpAttendeesAdapter.data
        var selectedReceiver: GiftReceiver? = null
        for (i in userList.indices) {
            if (userList[i].isSelected) {
                selectedReceiver = userList[i]
                break
            }
        }
        return selectedReceiver
    }

    /**
     * Null receivers are ignored. The row's flag is flipped first, the id list then follows the
     * new flag, and only that one item is refreshed.
     */
    fun toggleReceiver(receiver: GiftReceiver?, pos: Int) {
        if (receiver == null) return
        val isSelected = !receiver.isSelected
        receiver.isSelected = isSelected

        if (!isSelected) {
            removeSelectedUser(receiver.userId)
        } else {
            addSelectedUser(receiver.userId)
        }

        vpAttendeesAdapter.notifyItemChanged(pos)
    }

    fun addSelectedUser(userId: String) {
        selectedUserIds.add(userId)
    }

    fun removeSelectedUser(userId: String) {
        selectedUserIds.remove(userId)
    }

    // 全员赠送
    fun sendGiftToAll(commodity: Commodity?) {
        // A null commodity sends nothing. itemIdentity goes out as the product id and remark as
        // the combo id; success calls sendForAllOK, and failure goes to handleBusinessError.
        if (commodity == null) return
        val productId = commodity.itemIdentity
        val selectedComboId = commodity.remark
        VirtualPartyApi.sendForAll(
            productId,
            selectedComboId,
            roomId,
            callback = object : SimpleHttpCallback<PublicNoticeInfo?>() {
                override fun onNext(t: PublicNoticeInfo?) {
                    view.sendForAllOK()
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    view.handleBusinessError(code, msg)
                }
            }
        )
    }

    /**
     * notForVipSelf is passed to checkWreathIsForVipSelf, and only for WreathGift sends.
     */
    fun sendSelectedGift(notForVipSelf: Boolean = false) {
        val gift = selectedGift
        if (gift == null) {
            ToastUtils.showToast(R.string.gift_gift_popup_toast_select)
            return
        }
        val isWreath = gift is WreathGift
        // The wreath effect is used for a WreathGift or for any gift whose pocket commodity has
        // first category 800; only a WreathGift loads a coupon below.
        val isWreathGift =
            ((isWreath) || gift.pocketCommodity != null && gift.pocketCommodity.firstCategory == 800)

        // The checks run in this order, and the first one that fails shows its message and stops
        // the send: no receiver, then the heart, wreath and VIP limits.
        if (rejectIfNoUserSelected()) {
            return
        }
        if (checkHeartGiftLimit(giftPosition, gift)) {
            return
        }
        if (checkWreathLimit(giftPosition, isWreathGift))
            return
        if (checkVipGiftLimit(giftPosition, gift)) {
            return
        }
        // VIP gifts go only to the first selected id, which exists because rejectIfNoUserSelected
        // passed. The API call waits for the token callback, and a room id of zero or less is sent
        // as null.
        if ((gift is VipGift)){
            EventTracker.trackClickWithPairs("SendVipCommodity_Click", "identity" to gift.itemIdentity)
            val targetUserId = selectedUserIds.first()
            val itemIdentity = gift.itemIdentity
            giftSender?.requestSendToken(targetUserId, itemIdentity) { captchaToken ->
                VirtualPartyApi.sendVipGift(
                    targetUserId, itemIdentity, captchaToken,
                    if (roomId <= 0) null else roomId.toString(),
                    object : IHttpCallback<Commodity?> {
                        override fun onNext(commodity: Commodity?) {
                            view.showVipGiftEffect(commodity)
                        }

                        override fun onError(code: Int, msg: String?) {
                            view.handleBusinessError(code, msg)
                        }
                    }
                )
            }
            return
        }

        // The coupon ids stay null unless the gift is a WreathGift and a coupon is set.
        var couponId: String? = null
        var couponProductId: String? = null
        if (gift is HeartGift) {
            // don't load coupon
        } else if (isWreath) {
            // load coupon
            if(view.checkWreathIsForVipSelf(notForVipSelf))
                return
            val theCoupon = this.coupon
            if (theCoupon != null) {
                couponProductId = theCoupon.itemIdentity
                couponId = theCoupon.id
            }
        } else {
            // don't load coupon
        }

        // user_id holds the selected ids joined with the default comma-and-space separator, e.g.
        // "a, b".
        EventTracker.trackClickPageDefaults(
            "PartyRoomSpace_SendGift", "RenroRo_RoomSpace", mapOf(
                "product_id" to (gift.itemIdentity ?: ""),
                "user_id" to selectedUserIds.joinToString()
            )
        )

        // The batch request carries every selected id; an empty string is sent as the product id
        // when itemIdentity is null.
        VirtualPartyApi.sendGiftToUsers2(
            SendGiftBatchRequest(
                roomId.toString(),
                "ANDROID_USER_PARTY_ROOM_GIFT",
                gift.itemIdentity ?: "",
                couponProductId,
                couponId,
                selectedUserIds,
                gift.pocketCommodity?.id,
            ),
            object : SimpleHttpCallback<SendGiftResult>() {
                // isWreathGift and gift are captured before the request, so the effect matches the
                // gift that was sent even if selectedGift changes in the meantime.
                override fun onNext(data: SendGiftResult) {
                    view.showGiftEffect(isWreathGift, gift, data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    view.handleBusinessError(code, msg)
                }
            }
        )
    }

    /**
     * Applies only when giftPosition is 1: a wreath-type gift with more than one receiver is
     * refused, e.g. three selected shows the toast and returns true.
     */
    fun checkWreathLimit(currentPos: Int, isWreathGift: Boolean): Boolean {
        if (currentPos == 1 && isWreathGift && selectedUserIds.size > 1) {
            view.showBusinessErrorMessage(R.string.virtual_party_gift_popup_toast_frame_for_one)
            return true
        }
        return false
    }

    /**
     * Applies only when giftPosition is 4 and the gift is a VipGift; more than one receiver is
     * refused.
     */
    fun checkVipGiftLimit(currentPos: Int, gift: BaseGift?): Boolean {
        if (currentPos == 4 && gift != null) {
            if (gift is VipGift && selectedUserIds.size > 1) {
                view.showBusinessErrorMessage(R.string.virtual_party_sendVip_for_one_popup_toast)
                return true
            }
        }
        return false
    }


    /**
     * Returns true and shows a prompt when the id list is empty; this also guards first() in the
     * VIP path.
     */
    fun rejectIfNoUserSelected(): Boolean {
        if (getSelectedUserCount() == 0) {
            view.showBusinessErrorMessage(R.string.virtual_party_gift_popup_toast_select_user)
            return true
        }
        return false
    }

    fun getSelectedUserCount(): Int {
        return selectedUserIds.size
    }

    /**
     * Applies only when giftPosition is 0 and the gift is a HeartGift whose commodity specialType
     * is 2; such a gift is refused when two or more receivers are selected.
     */
    fun checkHeartGiftLimit(currentPos: Int, gift: BaseGift): Boolean {
        if (currentPos == 0 && gift is HeartGift) {
            if (gift.commodity.specialType == 2 && selectedUserIds.size > 1) {
                view.showBusinessErrorMessage(R.string.virtual_party_gift_popup_toast_blindbox_for_one)
                return true
            }
        }
        return false
    }
}
