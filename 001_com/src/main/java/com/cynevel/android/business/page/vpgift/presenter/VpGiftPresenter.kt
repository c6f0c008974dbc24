/*
 * Keeps the set of chosen gift receivers for a party room and sends the chosen gift to them.
 * Attendees are fetched through the room service, filtered on an io thread and handed to the view.
 * After that, each adapter item carries its own isSelected flag, while userIdList holds the
 * matching user ids that sendGift submits. The toggle, select-all and clear methods change the
 * flag and the id list together, so both must be updated whenever either one is. Coupon and coin
 * totals are loaded through PayRepository and passed straight to the view.
 */
package com.cynevel.android.business.page.vpgift.presenter

import app.analytics.EventTracker
import app.mvp.RxSchedulers2
import app.net.util.ToastUtils
import app.rx.consumer.ConsumerObserver
import app.service.RenroRoServiceProvider
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.business.bean.SendGiftBatchRequest
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.business.bean.gift.BaseGift
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.business.bean.gift.WreathGift
import com.cynevel.android.business.page.vpgift.adapter.VpAttendeesAdapter
import com.cynevel.android.business.page.present.vpgift.inteface.IVpGiftFragmentView
import i.x.a.business.pay.PayRepository
import com.cynevel.android.entity.renroro.GiftReceiver
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import java.util.Collections

/**
 * fragmentView receives every result and error message. vpAttendeesAdapter must be assigned before
 * any method that reads its data runs, or the lateinit access throws.
 */
class VpGiftPresenter constructor(var fragmentView : IVpGiftFragmentView){

    private val userIdList = Collections.synchronizedList(ArrayList<String>())// handleUserList 会在 io 线程修改该集合，故使用同步集合

    /**
     * Sent as the room in SendGiftBatchRequest, and stays 0 until a caller sets it.
     */
    var currentRoomId = 0L

    lateinit var vpAttendeesAdapter: VpAttendeesAdapter

    /**
     * Read only by sendGift, and only when the gift is a WreathGift.
     */
    var selectedCoupon: Coupon? = null

    var selectedGift: BaseGift? = null

    /**
     * Chooses which per-gift limit sendGift checks: 0 checks the HeartGift rule and 1 checks the
     * WreathGift rule.
     */
    var currentPosition = 0

    /**
     * Written by updateAttendeesState and read by handleUserList and updateCurrentItemAndAllItem.
     */
    var isAllSelected = false

    /**
     * When non-empty, updateListWithDefaultSelectedUser cuts the fetched list down to this one
     * user.
     */
    var defaultSelectedUserId = ""

    /**
     * Rebuilds the id list from scratch and changes the items in place. With 3 items and
     * isAllSelected true, all 3 are flagged and 3 ids are added; with false, all are unflagged and
     * the list ends empty.
     */
    private fun handleUserList(userList: List<GiftReceiver>): List<GiftReceiver> {
        clearUserIdList()
        for (index in 0 until userList.size){
            userList[index].isSelected = isAllSelected
            if (isAllSelected){
                addUserId(userList[index].userId)
            }
        }
        return userList
    }

    private fun clearUserIdList(){
        userIdList.clear()
    }

    private fun getUserIdListSize(): Int {
        return userIdList.size
    }

    /**
     * Shows its error message as a side effect and returns true, so it works as a guard in
     * sendGift.
     */
    private fun isNoUserSelected(): Boolean {
        if (getUserIdListSize() == 0) {
            fragmentView.showBusinessErrorMessage(R.string.business_vp_gift_no_user)
            return true
        }
        return false
    }

    /**
     * Blocks only on position 1; for example, 2 selected ids with a WreathGift returns true and
     * shows the message.
     */
    private fun isWreathGiftForManyUsers(position: Int, isWreath: Boolean): Boolean {
        if (position == 1 && isWreath && userIdList.size > 1) {
            fragmentView.showBusinessErrorMessage(R.string.business_vp_wreath_gift_for_only_one)
            return true
        }
        return false
    }

    /**
     * Blocks only on position 0, for a HeartGift whose commodity specialType is 2 when more than
     * one id is selected.
     */
    private fun isRandomGiftForManyUsers(position: Int, baseGift: BaseGift): Boolean {
        if (position == 0 && baseGift is HeartGift && baseGift.commodity.specialType == 2 && userIdList.size > 1) {
            fragmentView.showBusinessErrorMessage(R.string.business_vp_random_gift_for_only_one)
            return true
        }
        return false
    }

    fun addUserId(userId: String) {
        userIdList.add(userId)
    }

    /**
     * Tapping the same position as preSelectedPos leaves the selection unchanged.
     */
    fun frameOperateCurrentUser(currentItem: GiftReceiver?, currentPos: Int, preSelectedPos: Int) {
        if (currentPos != preSelectedPos) {
            operateCurrentUser(currentItem, currentPos)
        }
    }

    fun getCouponList() {
        PayRepository.loadCouponList(800, object : SimpleHttpCallback<List<Coupon>>() {
            override fun onNext(t: List<Coupon>) {
                fragmentView.updateCoupleList(t as MutableList<Coupon>)
            }
        })
    }

    /**
     * Does nothing when the service or its observable is null. Filtering runs on the io thread and
     * the view is updated on the ui thread.
     */
    fun getRoomAttendees(roomId: Long) {
        val service = RenroRoServiceProvider.getService()
        if (service != null) {
            val observable = service.getGiftReceiverList(roomId)
            observable?.map { list -> updateListWithDefaultSelectedUser(list) }
                ?.subscribeOn(RxSchedulers2.io())
                ?.observeOn(RxSchedulers2.ui())
                ?.subscribe(object : ConsumerObserver<List<GiftReceiver>>() {
                    override fun onNext(list: List<GiftReceiver>?) {
                        super.onNext(list)
                        fragmentView.updateAttendeesList(list)
                    }
                })
        }
    }

    /**
     * Returns the first selected item in adapter order, or null when none is selected; any later
     * selected items are ignored.
     */
    fun getSelectedUser(): GiftReceiver? {
        var user: GiftReceiver? = null
        for (mData in vpAttendeesAdapter.data as List<GiftReceiver>) {
            if (mData.isSelected) {
                user = mData
                break
            }
        }
        return user
    }

    fun getSoulCoin() {
        PayRepository.loadSoulCoinTotal(object : SimpleHttpCallback<Int>() {
            override fun onNext(result: Int) {
                fragmentView.updateCoinData(result)
            }
        })
    }

    /**
     * Returns the backing synchronized list itself, so later toggles are visible to any caller
     * that still holds it.
     */
    fun getUserIdList(): List<String> {
        return userIdList
    }

    /**
     * Flips the flag, then adds or removes the id to match it. A null item is ignored.
     */
    fun operateCurrentUser(currentItem: GiftReceiver?, currentPos: Int) {
        if (currentItem != null){
            currentItem.isSelected = !currentItem.isSelected
            if (!currentItem.isSelected) {
                removeUserId(currentItem.userId)
            } else {
                addUserId(currentItem.userId)
            }
            vpAttendeesAdapter.i(currentPos)
        }
    }

    fun removeUserId(userId: String) {
        userIdList.remove(userId)
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows: no gift, then
     * no user, then the HeartGift rule, then the WreathGift rule.
     */
    fun sendGift() {
        val gift = selectedGift
        if (null == gift) {
            ToastUtils.showToast(R.string.business_please_select_gift)
            return
        }
        val isWreathGift = gift is WreathGift
        // 判断是否有选择中逻辑
        if (isNoUserSelected() || isRandomGiftForManyUsers(currentPosition, gift)
            || isWreathGiftForManyUsers(currentPosition, isWreathGift)) {
            return
        }
        var buyItemCode: String? = null
        var couponId: String? = null
        // Coupon fields stay null unless the gift is a WreathGift and a coupon is chosen.
        if (gift is HeartGift) {
            // 心意
        } else if (isWreathGift) {
            if (selectedCoupon != null) {
                buyItemCode = selectedCoupon!!.itemIdentity
                couponId = selectedCoupon!!.id
            }
        }
        // user_id is the selected ids joined with comma and space, for example "a, b".
        EventTracker.trackClickPageDefaults("PartyRoomSpace_SendGift","RenroRo_RoomSpace",hashMapOf(
            "product_id" to (gift.itemIdentity ?: ""),
            "user_id" to getUserIdList().joinToString()
        ))
        val sendInfo = SendGiftBatchRequest(
            currentRoomId,
            "ANDROID_USER_PARTY_ROOM_GIFT",
            gift.itemIdentity ?: "",
            buyItemCode,
            couponId,
            getUserIdList())
        // On success the view gets isWreathGift, the gift and the server result; errors go through
        // the default handling first and are then forwarded.
        PayRepository.sendGiftToUsers2(sendInfo, object : SimpleHttpCallback<SendGiftResult>() {
            override fun onNext(result: SendGiftResult) {
                fragmentView.showGiftEffect(isWreathGift, gift, result)
            }

            override fun onError(errCode: Int, errorInfo: String?) {
                super.onError(errCode, errorInfo)
                fragmentView.handleBusinessError(errCode, errorInfo)
            }
        })
    }

    /**
     * Empties the id list first, then clears every item's flag and turns the all button off before
     * the adapter refresh.
     */
    fun unCheckAllUsers() {
        clearUserIdList()
        val observable = Observable.just(vpAttendeesAdapter.data)
        observable.subscribeOn(RxSchedulers2.io())
            .observeOn(RxSchedulers2.ui())
            .map { unSelectedUserList(it) }
            .subscribe(object : ConsumerObserver<List<GiftReceiver>>() {
                override fun onNext(list: List<GiftReceiver>) {
                    super.onNext(list)
                    vpAttendeesAdapter.h()
                }
            })
    }

    private fun unSelectedUserList(list: List<GiftReceiver>): List<GiftReceiver> {
        for (data in list){
            data.isSelected = false
        }
        fragmentView.updateAllButton(false)
        return list
    }

    /**
     * Clears only the first selected item, removes its id and returns its index; returns -1 when
     * no item is selected.
     */
    fun unSelectedPreUser(): Int {
        for (i in 0 until vpAttendeesAdapter.data.size) {
            if ((vpAttendeesAdapter.data[i] as GiftReceiver).isSelected) {
                (vpAttendeesAdapter.data[i] as GiftReceiver).isSelected = false
                removeUserId((vpAttendeesAdapter.data[i] as GiftReceiver).userId)
                vpAttendeesAdapter.i(i)
                return i
            }
        }
        return -1
    }

    /**
     * The flag is stored before the map so that handleUserList reads the new value.
     */
    fun updateAttendeesState(isAllSelected: Boolean) {

        this.isAllSelected = isAllSelected
        val observable = Observable.just(vpAttendeesAdapter.data)
        observable.map { handleUserList(it)}
            .subscribeOn(RxSchedulers2.io())
            .observeOn(RxSchedulers2.ui())
            .subscribe(object : ConsumerObserver<List<GiftReceiver>>() {
                override fun onNext(list: List<GiftReceiver>) {
                    super.onNext(list)
                    vpAttendeesAdapter.h()
                }
            })
    }

    /**
     * When all are selected and a selected item is tapped, only that item is cleared and the all
     * button is turned off, but isAllSelected itself stays true. Otherwise the item is toggled and
     * a full selection is rechecked.
     */
    fun updateCurrentItemAndAllItem(currentItem: GiftReceiver, currentPos: Int) {
        if (isAllSelected && currentItem.isSelected) {
            fragmentView.updateAllButton(false)
            currentItem.isSelected = false
            removeUserId(currentItem.userId)
            vpAttendeesAdapter.i(currentPos)
        } else {
            operateCurrentUser(currentItem, currentPos)
            updateItemAll()
        }
    }

    /**
     * Only ever turns the all button on, returning at the first unselected item. An empty list
     * skips the loop and still turns it on.
     */
    fun updateItemAll() {
        for (i in 0 until vpAttendeesAdapter.data.size) {
            if (!(vpAttendeesAdapter.data[i] as GiftReceiver).isSelected) {
                return
            }
        }
        fragmentView.updateAllButton(true)
    }

    /**
     * With a default id, the result holds at most the first matching item, marked selected, and
     * its id is not added to userIdList; it is empty when nothing matches. Otherwise it keeps only
     * items with a non-null microIndex, so 5 attendees with 2 on mic give 2 items.
     */
    private fun updateListWithDefaultSelectedUser(list: List<GiftReceiver>): List<GiftReceiver> {
        val micList: MutableList<GiftReceiver> = ArrayList()
        if (defaultSelectedUserId.isNotEmpty()) {
            // 默认选中指定用户
            for (data in list) {
                if (data.userId == defaultSelectedUserId) {
                    data.isSelected = true
                    micList.add(data)
                    break
                }
            }
        } else {
            for (data in list) {
                if (null != data.microIndex) {
                    micList.add(data)
                }
            }
        }
        return micList
    }



}
