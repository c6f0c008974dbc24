/*
 * A single object that wraps the room and party endpoints of IRenroRoApi. Each method builds the
 * service through ApiManager. It then either passes the call and a listener to
 * requestWithCallback, or returns it as an Observable from toObservable for the caller to
 * subscribe to. Some methods pass a new HttpCallbackAdapter, so their caller hears nothing back.
 * Two methods hand their request to endWith, so it is disposed when the owner is destroyed. The
 * object holds no state between calls.
 */
package renroro.repository

import android.text.TextUtils
import cn.cynevel.android.renroro.api.IRenroRoApi
import cn.cynevel.android.renroro.bean.JoinedRoomPartyInfo
import cn.cynevel.android.renroro.bean.PartyCreateRoomRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentActivity
import cn.cynevel.android.renroro.bean.PartyInfo
import cn.cynevel.android.renroro.bean.RoomBubbleCoverInfo
import cn.cynevel.android.renroro.bean.RoomCreateTypeInfo
import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.cynevel.android.renroro.bean.ReminderPersonRequestData
import cn.cynevel.android.renroro.bean.RoomInfo
import cn.cynevel.android.renroro.bean.RoomJoinRecordInfo
import cn.cynevel.android.renroro.bean.RoomRequestData
import cn.cynevel.android.renroro.bean.RoomResourceData
import cn.cynevel.android.renroro.bean.RoomStatisticsInfo
import cn.cynevel.android.renroro.bean.RoomUpdateInfo
import cn.cynevel.android.renroro.bean.RoomUserDisbandInfo
import cn.cynevel.android.renroro.bean.RoomUserInfo
import cn.cynevel.android.renroro.bean.RoomUserProfileInfo
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.api.ApiManager
import app.party.nav.HttpCallbackAdapter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap

/**
 * 虚拟派对接口
 */
object RenroRoRepository {
    /** The repository itself, under the name its Kotlin callers use. */
    val instance: RenroRoRepository get() = this

    /**
     * 获取数据
     */
    fun getCreateRoomResource(listener: SimpleHttpCallback<RoomResourceData>) {
        // The value returned by requestWithCallback is dropped here, so unlike
        // queryCreateRoomTypes, nothing disposes this request.
        ApiManager.requestWithCallback(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).getCreateRoomResource(), listener
        )
    }


    /**
     * 查询可创建的房间类型; the request ends when owner is destroyed.
     */
    fun queryCreateRoomTypes(owner: LifecycleOwner, listener: SimpleHttpCallback<RoomCreateTypeInfo>) {
        // The Disposable from requestWithCallback goes to endWith, which disposes it on the
        // owner's ON_DESTROY.
        endWith(owner, ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).queryCreateRoomTypes(), listener
        ))
    }

    /**
     * 会员气泡的展示图; the request ends when activity is destroyed.
     */
    fun queryRoomBubbleCoverList(activity: FragmentActivity?, listener: SimpleHttpCallback<List<RoomBubbleCoverInfo>?>) {
        // The activity may be null. In that case endWith registers nothing, and the request runs
        // without being tied to a lifecycle.
        endWith(activity, ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).queryRoomBubbleCoverList(), listener
        ))
    }

    /**
     * Each call adds one new observer to the owner's lifecycle, which disposes the request on
     * ON_DESTROY. A null owner means no observer is added. With a null request, an observer is
     * still added, but its dispose does nothing.
     */
    private fun endWith(owner: LifecycleOwner?, request: Disposable?) {
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) request?.dispose()
        })
    }

    /**
     * 推荐房间（挽留弹窗）
     */
    fun requestRecommendRoom(listener: SimpleHttpCallback<RoomInfoData>) {
        // The result goes only to the listener. The returned Disposable is not kept, as in most
        // methods below.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).requestRecommendRoom(), listener
        )
    }

    /**
     * 更新房间
     */
    fun updateRoomInfo(
        updateRoomInfo: RoomUpdateInfo,
        listener: IHttpCallback<Any>
    ) {
        // The call goes to updateRoomRes, with the RoomUpdateInfo passed as it is.
        ApiManager.requestWithCallback(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).updateRoomRes(updateRoomInfo), listener
        )
    }

    /**
     * 创建派对
     *
     * @param partyCreateRequest
     */
    fun createRenroRoRoom(
        partyCreateRequest: PartyCreateRoomRequest,
        listener: SimpleHttpCallback<PartyInfo>
    ) {
        // The explicit PartyInfo type argument makes the service call's result type match the
        // listener's.
        ApiManager.requestWithCallback<PartyInfo>(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).createRenroRoRoom(partyCreateRequest),
            listener
        )

    }

    /**
     * 进入虚拟房间
     */
    fun joinRoom(roomId: Long): Observable<JoinedRoomPartyInfo> =
        ApiManager.toObservable(
            ApiManager.createService(IRenroRoApi::class.java).joinRoom(roomId)
        )


    /**
     * 退出派对
     */
    fun exitRoom(roomId: Long) {
        // The result goes to a new HttpCallbackAdapter, so callers of exitRoom never get told
        // whether it worked or failed.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).exitRoom(roomId),
            HttpCallbackAdapter()
        )
    }


    /**
     * 获取用户列表
     */

    fun getRoomUserList(roomId: Long): Observable<List<RoomUserInfo>> =
        ApiManager.toObservable(
            ApiManager.createService(IRenroRoApi::class.java).getRoomUserList(roomId)
        )

    /**
     * 立即提醒
     */
    fun addRemind(
        userId: String,
        listener: IHttpCallback<Void?>
    ) {
        // addRemind and removeRemind both work on a user id and take a Void? listener, so a
        // success delivers no body.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java)
                .addRemind(userId), listener
        )
    }

    /**
     * 取消提醒
     */
    fun removeRemind(
        userId: String,
        listener: IHttpCallback<Void?>
    ) {
        // This undoes addRemind for the same user id through a separate endpoint.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).removeRemind(userId),
            listener
        )
    }

    /**
     * 消息提醒列表
     */
    fun getRemindedRoomList(listener: SimpleHttpCallback<RoomRequestData>) {
        // The reminded list uses the same getRoomListInfo endpoint as getRoomList. The only
        // difference is this flag, and no cursor is ever sent.
        val map: MutableMap<String, Any> = HashMap()
        map["reminded"] = true
        // The map is built fresh for each call, so no key carries over from an earlier request.
        ApiManager.requestWithCallback(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).getRoomListInfo(map), listener
        )
    }

    /**
     * 虚拟房间列表
     *
     * @param listener 监听
     */
    fun getRoomList(
        pageCursor: String,
        listener: SimpleHttpCallback<RoomRequestData>
    ) {
        // The query parameters start empty, so the cursor is the only key this method can add.
        val map: MutableMap<String, Any> = HashMap()
        // An empty cursor leaves the map empty. For example, "" sends {} while "c1" sends
        // {cursor=c1}.
        if (!TextUtils.isEmpty(pageCursor)) {
            map["cursor"] = pageCursor
        }
        ApiManager.requestWithCallback(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).getRoomListInfo(map), listener
        )
    }

    /**
     * 获取立即提醒列表
     */
    fun getReminderPersonList(
        pageCursor: String,
        listener: SimpleHttpCallback<ReminderPersonRequestData>
    ) {
        // The cursor rule is the same as in getRoomList, but the map goes to
        // getReminderPersonList.
        val map: MutableMap<String, Any> = HashMap()
        if (!TextUtils.isEmpty(pageCursor)) {
            map["cursor"] = pageCursor
        }
        ApiManager.requestWithCallback(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).getReminderPersonList(map), listener
        )
    }

    /**
     * 取消预约提醒
     */
    fun cancelReminder(roomId: Long, listener: IHttpCallback<Any>) {
        // cancelReminder works on a room id, while removeRemind works on a user id.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java)
                .cancelReminder(roomId), listener
        )
    }


    /**
     * 获取房间详情
     */
    fun getRoomDetail(roomId: Long): Observable<RoomInfo> =
        ApiManager.toObservable(
            ApiManager.createService(IRenroRoApi::class.java).getRoomDetail(roomId)
        )


    /**
     * 获取房主解散页信息
     */
    fun getRoomerDisbandInfo(ownerUserId: String): Observable<RoomUserDisbandInfo> =
        ApiManager.toObservable(
            ApiManager.createService(IRenroRoApi::class.java)
                .getRoomerDisbandInfo(ownerUserId)
        )

    /**
     * 刷新token
     */
    fun refreshToken(
        roomId: Long,
        listener: SimpleHttpCallback<String>
    ) {
        // The listener gets the service's result as a String.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).refreshToken(roomId),
            listener
        )
    }

    /**
     * 解散房间
     */
    fun disbandRoom(roomId: Long, listener: HttpCallbackAdapter<Void>) {
        // Unlike exitRoom, this reports the outcome through the caller's listener.
        ApiManager.requestWithCallback(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).disbandRoom(roomId), listener
        )
    }

    /**
     * 移出麦位
     */
    fun leaveSeat(roomId: Long) {
        // Like exitRoom, the result goes to a new HttpCallbackAdapter, so the caller gets no
        // result.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).leaveSeat(roomId),
            HttpCallbackAdapter()
        )
    }

    /**
     * 开关麦
     */
    fun switchMic(roomId: Long, opt: Boolean) {
        // IRenroRoApi.switchMic takes an Int, so true is sent as 1 and false as 0.
        val isOpen = if (opt) 1 else 0
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).switchMic(roomId, isOpen),
            HttpCallbackAdapter()
        )
    }


    /**
     * 邀请上麦
     */
    fun inviteTakeSeat(
        roomId: Long,
        userId: String, listener: HttpCallbackAdapter<Void>
    ) {
        // This sends the room id and the invited user's id, and the outcome comes back through the
        // listener.
        ApiManager.requestWithCallback(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).inviteTakeSeat(roomId, userId), listener
        )
    }

    /**
     * 踢人下麦
     * @param roomId
     */
    fun kickOut(
        roomId: Long,
        userId: String,
        listener: HttpCallbackAdapter<Void>
    ) {
        // kickOut, offMic, reopenMic and banMic share one shape: a room id, a target user id and
        // an HttpCallbackAdapter<Void> for the result.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java)
                .kickOut(roomId, userId), listener
        )
    }

    /**
     * 关闭用户的麦
     */
    fun offMic(
        roomId: Long,
        userId: String, listener: HttpCallbackAdapter<Void>
    ) {
        // This turns off one user's mic through the listener-based call, while switchMic acts on
        // the caller's own mic and reports nothing.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java)
                .offMic(roomId, userId),
            listener
        )
    }

    /**
     * 回应邀请
     */
    fun replyInviteTakeSeat(roomId: Long, userId: String, opt: Boolean) {
        // Here opt is passed as a Boolean, unlike switchMic. The result is not reported back to
        // the caller.
        ApiManager.requestWithCallback(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).replyInviteTakeSeat(roomId, userId, opt),
            HttpCallbackAdapter()
        )
    }

    /**
     * 回应申请
     */
    fun replyApplyTakeSeat(roomId: Long, userId: String, opt: Boolean) {
        // This mirrors replyInviteTakeSeat for seat applications, and passes the opt Boolean
        // straight through.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java)
                .replyApplyTakeSeat(roomId, userId, opt),
            HttpCallbackAdapter()
        )
    }

    /**
     * 申请成为管理员
     */
    fun applyManager(roomId: Long, listener: HttpCallbackAdapter<Void>) {
        // Only the room id is sent, and the applicant is not named in the call.
        ApiManager.requestWithCallback(ApiManager.createService(IRenroRoApi::class.java).applyManager(roomId), listener)
    }

    /**
     * 回应管理员申请; like replyApplyTakeSeat, the result is not passed back.
     */
    fun replyApplyManager(roomId: Long, userId: String, opt: Boolean) {
        // The userId here is the applicant being answered.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).replyApplyManager(roomId, userId, opt),
            HttpCallbackAdapter()
        )
    }

    /**
     * 解禁麦位
     */
    fun reopenMic(
        roomId: Long,
        userId: String, listener: HttpCallbackAdapter<Void>
    ) {
        // reopenMic is the reverse of banMic below, with the same parameters.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java)
                .reopenMic(roomId, userId),
            listener
        )
    }

    /**
     * 禁麦位
     */
    fun banMic(
        roomId: Long,
        userId: String, listener: HttpCallbackAdapter<Void>
    ) {
        // This uses the same room id, target user and listener shape as reopenMic.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java)
                .banMic(roomId, userId),
            listener
        )
    }

    /**
     * 申请上麦
     */
    fun applyTakeSeat(
        roomId: Long,
        seatIndex: Int?, listener: HttpCallbackAdapter<Void>
    ) {
        // seatIndex may be null and is passed on unchanged, so a null reaches applyTakeSeat as it
        // is.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java)
                .applyTakeSeat(roomId, seatIndex),
            listener
        )
    }
    /**
     * 查询房间用户详情
     */
    fun getRoomerDetail (userId: String) : Observable<RoomUserProfileInfo> =
        ApiManager.toObservable(ApiManager.createService(IRenroRoApi::class.java).getRoomerDetail(userId))

    /**
     * 查看房间数据
     */
     fun getRoomStatistics(roomId: Long, listener: HttpCallbackAdapter<RoomStatisticsInfo>) {
        // This is callback-based, unlike the room user detail lookup above, which returns an
        // Observable.
        ApiManager.requestWithCallback(
            ApiManager.createService(IRenroRoApi::class.java).getRoomStatistics(roomId),
            listener
        )
    }
    /**
     * 查看参与记录
     */
    fun getRoomJoinRecord(roomId: Long, cursor:Long?, listener: HttpCallbackAdapter<RoomJoinRecordInfo>) {
        // The cursor here is a nullable Long, not the String cursor used by getRoomList and
        // getReminderPersonList, and a null is passed to the service unchanged.
        ApiManager.requestWithCallback(
            ApiManager.createService(
                IRenroRoApi::class.java
            ).getRoomJoinRecord(roomId, cursor), listener
        )
    }
}
