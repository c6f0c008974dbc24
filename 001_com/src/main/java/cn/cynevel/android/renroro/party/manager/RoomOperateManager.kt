/*
 * RoomOperateManager handles a user's actions inside a party room: taking and leaving mic seats,
 * following, kicking, muting, reminders, gift effects and room settings. Each public method first
 * checks the caller's role and mic state in CurrentUserConfig and returns silently if they don't
 * fit. Most methods then open a confirm dialog through showCommonDialog and call RenroRoRepository
 * with RoomConfig.roomId. Local room state (seats, users, audio, gifts, notifies) is changed
 * either in the HttpCallbackAdapter's onNext or, for leaveSeat, switchMic and the reply methods,
 * right away without waiting for a server result.
 */
package cn.cynevel.android.renroro.party.manager

import android.view.View
import app.util.ResourceUtils
import app.net.util.ToastUtils
import app.camera.dictionary.JsonUtils
import renroro.repository.RenroRoRepository
import app.party.room.CurrentUserConfig
import app.party.room.RoomConfig
import app.party.room.audioAssistManager
import app.party.nav.HttpCallbackAdapter
import app.party.room.roomGift
import app.party.room.roomMessageManager
import app.party.room.roomUpdateManager
import app.party.room.showToast
import app.party.room2.RoomMessageTypes
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.renroro.GiftRoomUserInfo
import com.cynevel.android.entity.renroro.RoomUserRole
import com.cynevel.android.middleware.api.net.FollowUserNet
import app.analytics.EventTracker
import app.avatar.DataCenter

/**
 * Unqualified calls such as showCommonDialog and showSnackToast go through the ICommonFunction
 * delegate, which is the RenroRoHelper.instance evaluated when this manager is constructed.
 */
class RoomOperateManager : ICommonFunction by RenroRoHelper.instance {

    /**
     * 申请上麦
     * @param microIndex: 麦位
     */
    fun applyTakeSeat(microIndex: Int? = null) {
        // Owners never apply, and neither does anyone whose microState is not SEAT_DOWN; both
        // cases end without a dialog or request.
        if (CurrentUserConfig.role == RoomUserRole.OWNER || CurrentUserConfig.microState != MicroState.SEAT_DOWN) {
            return
        }
        showCommonDialog(
            ResourceUtils.getString(R.string.virtual_party_apply_to_take_mic_title),
            ResourceUtils.getString(R.string.virtual_party_apply_to_take_mic_content),
            ResourceUtils.getString(R.string.common_cancel_upper),
            ResourceUtils.getString(R.string.virtual_party_apply_to_take_mic_confirm)
        ) {
            // The request is sent only after the dialog's confirm button, and a null microIndex is
            // passed through unchanged. No error callback is overridden here, so this class shows
            // nothing when the request fails.
            RenroRoRepository.instance.applyTakeSeat(RoomConfig.roomId, microIndex, object : HttpCallbackAdapter<Void>() {
                override fun onNext(data: Void?) {
                    showToast(R.string.virtual_party_apply_to_take_mic_send)
                }
            })
        }
    }

    /**
     * 申请成为房间管理员; the owner answers it from the management dialog.
     */
    fun applyManager() {
        // Unlike applyTakeSeat, no dialog is shown and microState is not checked; only the owner
        // is excluded.
        if (CurrentUserConfig.role == RoomUserRole.OWNER) {
            return
        }
        RenroRoRepository.instance.applyManager(RoomConfig.roomId, object : HttpCallbackAdapter<Void>() {
            override fun onNext(data: Void?) {
                // The same string resource as the take-seat "sent" toast is shown on success.
                showToast(R.string.virtual_party_apply_to_take_mic_send)
            }
        })
    }

    /**
     * 关注相关
     * @param followed: 是否关注
     * @param targetUserId: 关注的用户id
     * @param view: 用户点击view
     * @param success: 关注完成
     *
     */
    fun followRoomUser(followed: Boolean, targetUserId: String?, view: View? = null, success: (() -> Unit)? = null) {
        // A null or empty id returns before any network call, so success is never invoked.
        if (targetUserId.isNullOrEmpty()) {
            return
        }
        // The first branch runs when the returned flag differs from followed. For example,
        // followed=false with flag=true invokes success and shows virtual_party_followed_user,
        // while followed=true with flag=true falls through to the error toast.
        FollowUserNet.changeFollow(followed, targetUserId) { isSuccess, _, msg ->
            if (followed != isSuccess) {
                success?.invoke()
                if (followed) {
                    RenroRoHelper.instance.showSnackToast(R.string.virtual_party_follow_user, view, true)
                } else {
                    RenroRoHelper.instance.showSnackToast(R.string.virtual_party_followed_user, view, true)
                }
            } else {
                // The server's message is shown when it is present; a null or empty msg falls back
                // to the shared network-error string.
                ToastUtils.showText(
                    if (msg.isNullOrEmpty()) {
                        ResourceUtils.getString(com.cynevel.android.middleware.R.string.common_net_error_tips)
                    } else {
                        msg
                    }
                )
            }
        }
    }

    /**
     * 呼叫
     * @param targetUserId: 被呼叫人用户id
     * @param view: 被呼叫人的view
     */
    fun inviteTakeSeat(targetUserId: String?, view: View?) {
        // Only the owner can invite, and only with a non-empty target id. The request is sent
        // after confirm.
        if (targetUserId.isNullOrEmpty() || CurrentUserConfig.role != RoomUserRole.OWNER) {
            return
        }
        showCommonDialog(
            ResourceUtils.getString(R.string.virtual_party_invite_to_take_mic_title),
            leftText = ResourceUtils.getString(R.string.common_cancel_upper),
            rightText = ResourceUtils.getString(R.string.common_confirm_upper)
        ) {
            RenroRoRepository.instance.inviteTakeSeat(RoomConfig.roomId, targetUserId, object : HttpCallbackAdapter<Void>() {
                override fun onNext(data: Void?) {
                    showSnackToast(R.string.virtual_party_invite_to_take_mic_send, view, true)
                }
            })
        }
    }

    /**
     * 踢人操作
     * @param targetUserId: 踢出的用户id
     * @param success: 完成踢人
     */

    fun kickOut(targetUserId: String?, success: () -> Unit) {
        if (targetUserId.isNullOrEmpty() || CurrentUserConfig.role != RoomUserRole.OWNER) {
            return
        }
        showCommonDialog(
            ResourceUtils.getString(R.string.virtual_party_kick_out_room_user_title),
            leftText = ResourceUtils.getString(R.string.common_cancel_upper),
            rightText = ResourceUtils.getString(R.string.common_confirm_upper)
        ) {
            RenroRoRepository.instance.kickOut(RoomConfig.roomId, targetUserId, object : HttpCallbackAdapter<Void>() {
                override fun onNext(data: Void?) {
                    // The user is removed from local room state before success() runs and before
                    // MSG_ROOM_USER_KICK_OUT is sent, so both already see the updated user list.
                    roomUpdateManager(RenroRoHelper.instance)?.removeUser(targetUserId)
                    success()
                    RenroRoHelper.instance.sendMessage(BlockMessage.MSG_ROOM_USER_KICK_OUT)
                }
            })
        }
    }

    /**
     * 下麦
     */
    fun leaveSeat() {
        // Owners cannot leave their seat. For anyone else, the dialog only appears when
        // isSeatedOnMic is true; otherwise the call does nothing.
        if (CurrentUserConfig.role == RoomUserRole.OWNER) {
            return
        }
        if (CurrentUserConfig.isSeatedOnMic) {
            showCommonDialog(
                ResourceUtils.getString(R.string.virtual_party_leave_seat_title),
                leftText = ResourceUtils.getString(R.string.common_cancel_upper),
                rightText = ResourceUtils.getString(R.string.common_confirm_upper)
            ) {
                // The request has no callback, and the audio and seat updates below run at once,
                // whatever the server answers. The removed seat is keyed by the local user's id
                // from DataCenter.
                RenroRoRepository.instance.leaveSeat(RoomConfig.roomId)
                audioAssistManager(RenroRoHelper.instance)?.leaveSeat()
                roomUpdateManager(RenroRoHelper.instance)?.removeSeat(DataCenter.getUserId())
            }
        }
    }

    /**
     * 踢出麦位操作
     * @param targetUserId: 踢出麦位的用户id
     * @param signature: 踢出麦位的用户昵称
     * @param success: 完成
     */
    fun offMic(targetUserId: String?, signature: String?, success: () -> Unit) {
        // signature is required as well as the id because it is formatted into the success toast.
        if (targetUserId.isNullOrEmpty() || signature.isNullOrEmpty() || CurrentUserConfig.role != RoomUserRole.OWNER) {
            return
        }
        showCommonDialog(
            ResourceUtils.getString(R.string.virtual_party_off_mic_title),
            ResourceUtils.getString(R.string.virtual_party_off_mic_content),
            ResourceUtils.getString(R.string.common_cancel_upper),
            ResourceUtils.getString(R.string.common_confirm_upper)
        ) {
            RenroRoRepository.instance.offMic(RoomConfig.roomId, targetUserId, object : HttpCallbackAdapter<Void>() {
                override fun onNext(data: Void?) {
                    // The seat is cleared locally only after the server accepts, then the toast
                    // and success() follow in that order.
                    roomUpdateManager(RenroRoHelper.instance)?.removeSeat(targetUserId)
                    ToastUtils.showText(ResourceUtils.getFormattedString(R.string.virtual_party_off_mic_sent, signature))
                    success()
                }
            })
        }
    }

    /**
     * 送出房间礼物
     * @param roomMap: 信息参数
     */
    fun playGiftEffect(roomMap: Map<String, String>?) {
        // A null or empty map ends here, before any JSON is parsed.
        if (roomMap.isNullOrEmpty()) {
            return
        }
        val senderUserId = roomMap["userId"]
        val senderSignature = roomMap["signature"]
        // Either parse may produce null; both cases are caught by the combined check below.
        val receiverList = JsonUtils.parseList(roomMap["roomerList"], GiftRoomUserInfo::class.java)
        val giftEffect = JsonUtils.parseObject(roomMap["actualGift"], GiftEffect::class.java)

        // Receivers whose isValid returns false for the current room id are dropped. If none
        // remain, the effect is not played.
        val validReceiverList = receiverList?.filter {
            it.isValid(RoomConfig.roomId)
        }
        // A missing sender id or signature, an invalid effect, or an empty receiver list each
        // stops the method with no effect and no seat change.
        if (validReceiverList.isNullOrEmpty() || giftEffect == null || !giftEffect.isValid() ||
            senderUserId.isNullOrEmpty() || senderSignature.isNullOrEmpty()
        ) {
            return
        }

        // Only one receiver fills the receiver fields of the effect. validReceiverList is non-null
        // and non-empty here.
        val receiver = validReceiverList.first()
        giftEffect.senderID = senderUserId
        giftEffect.sender = senderSignature
        giftEffect.receiverID = receiver.userId
        giftEffect.avatarUrl = receiver.avatarUrl
        giftEffect.receiver = receiver.signature

        // The effect is queued only after every sender and receiver field has been set on it.
        roomGift(RenroRoHelper.instance)?.offerGiftEffect(giftEffect)
        // Only when firstCategory equals 800 is the first receiver's seat also given the gift's
        // imageUrl; any other category only plays the effect.
        if (giftEffect.firstCategory == 800)
            roomUpdateManager(RenroRoHelper.instance)?.updateSeatGarland(receiver.userId, giftEffect.imageUrl)
    }


    /**
     * 通知房主
     * @param reminded:是否提醒房主
     * @param view:相关ui展示view
     * @param success:提醒完成
     */
    fun remindOwner(reminded: Boolean, view: View? = null, success: () -> Unit) {
        // No role check is made; an empty owner id is the only early return.
        val ownerUserId = RoomConfig.ownerUserId
        if (ownerUserId.isEmpty()) {
            return
        }
        // One callback serves both requests. It runs success() first and then picks the snack text
        // from reminded.
        val callBack = object : HttpCallbackAdapter<Void>() {
            override fun onNext(data: Void?) {
                success()
                if (reminded) {
                    RenroRoHelper.instance.showSnackToast(R.string.virtual_party_remind_user, view, false)
                } else {
                    RenroRoHelper.instance.showSnackToast(R.string.virtual_party_reminded_user, view, true)
                }
            }
        }
        // reminded=true removes the existing reminder and false adds one. Both are keyed by the
        // owner id alone, not by room.
        if (reminded)
            RenroRoRepository.instance.removeRemind(ownerUserId, callBack)
        else
            RenroRoRepository.instance.addRemind(ownerUserId, callBack)
    }

    /**
     * 回复申请上麦
     * @param roomMap: 回复信息
     */
    fun replyApplyTakeSeat(roomMap: Map<String, String>?) {
        // Only the owner answers applications; anyone else returns without a dialog.
        if (CurrentUserConfig.role != RoomUserRole.OWNER) {
            return
        }
        // A null map yields null for both values, which the check below turns into an early
        // return.
        val applyUserId = roomMap?.get("userId")
        val applySignature = roomMap?.get("signature")
        if (applyUserId.isNullOrEmpty() || applySignature.isNullOrEmpty()) {
            return
        }
        // Both buttons send a reply: cancel sends false and confirm sends true. Either way the
        // applicant is removed from the local pending list. The click event is tracked only on
        // confirm.
        showCommonDialog(
            ResourceUtils.getFormattedString(R.string.virtual_party_replay_apply_take_mic_content, applySignature),
            leftText = ResourceUtils.getString(R.string.virtual_party_replay_apply_take_mic_cancel),
            rightText = ResourceUtils.getString(R.string.virtual_party_replay_apply_take_mic_confirm),
            cancel = {
                RenroRoRepository.instance.replyApplyTakeSeat(RoomConfig.roomId, applyUserId, false)
                roomUpdateManager(RenroRoHelper.instance)?.removeApplyTakeSeatUser(applyUserId)
            },
            confirm = {
                EventTracker.trackClickPageDefaults("RoomSpace_AcceptMicApplication", "RenroRo_RoomSpace")
                RenroRoRepository.instance.replyApplyTakeSeat(RoomConfig.roomId, applyUserId, true)
                roomUpdateManager(RenroRoHelper.instance)?.removeApplyTakeSeatUser(applyUserId)
            }
        )
    }

    /**
     * 回复呼叫
     * @param roomMap: 回复信息
     */
    fun replyInviteTakeSeat(roomMap: Map<String, String>?) {
        // The same gate as applyTakeSeat applies: only a non-owner whose microState is SEAT_DOWN
        // can answer an invitation.
        if (CurrentUserConfig.role == RoomUserRole.OWNER || CurrentUserConfig.microState != MicroState.SEAT_DOWN) {
            return
        }
        val inviteUserId = roomMap?.get("userId")
        val inviteSignature = roomMap?.get("signature")
        if (inviteUserId.isNullOrEmpty() || inviteSignature.isNullOrEmpty()) {
            return
        }
        // Unlike replyApplyTakeSeat, neither button changes local room state here; only the reply
        // request is sent.
        showCommonDialog(
            ResourceUtils.getFormattedString(R.string.virtual_party_replay_invite_take_mic_content, inviteSignature),
            leftText = ResourceUtils.getString(R.string.virtual_party_replay_invite_take_mic_cancel),
            rightText = ResourceUtils.getString(R.string.virtual_party_replay_invite_take_mic_confirm),
            cancel = {
                RenroRoRepository.instance.replyInviteTakeSeat(RoomConfig.roomId, inviteUserId, false)
            },
            confirm = {
                EventTracker.trackClickPageDefaults("RoomSpace_AcceptMicInvitation", "RenroRo_RoomSpace")
                RenroRoRepository.instance.replyInviteTakeSeat(RoomConfig.roomId, inviteUserId, true)
            }

        )
    }

    /**
     * 禁麦/解除禁麦
     * @param isBan: 是否禁麦
     * @param targetUserId: 目标用户id
     * @param success: 完成结果
     */
    fun switchBanMic(isBan: Boolean, targetUserId: String?, success: () -> Unit) {
        // Both the reopen and the ban paths are owner-only and need a non-empty target id.
        if (targetUserId.isNullOrEmpty() || CurrentUserConfig.role != RoomUserRole.OWNER) {
            return
        }
        // When isBan is true the mic is reopened at once, with no dialog. The false path asks for
        // confirmation before calling banMic. Each path posts its own notify type.
        if (isBan) {
            RenroRoRepository.instance.reopenMic(RoomConfig.roomId, targetUserId, object : HttpCallbackAdapter<Void>() {
                override fun onNext(data: Void?) {
                    // The notify carries the target id under "userId" and is added only after the
                    // server succeeds, before success() runs.
                    addCommonNotify(RoomMessageTypes.REOPEN_MIC, mapOf("userId" to targetUserId))
                    success()
                }
            })
        } else {
            showCommonDialog(
                ResourceUtils.getString(R.string.virtual_party_ban_mic_title), ResourceUtils.getString(R.string.virtual_party_ban_mic_content),
                ResourceUtils.getString(R.string.common_cancel_upper),
                ResourceUtils.getString(R.string.common_confirm_upper)
            ) {
                RenroRoRepository.instance.banMic(RoomConfig.roomId, targetUserId, object : HttpCallbackAdapter<Void>() {
                    override fun onNext(data: Void?) {
                        // The BAN_MIC notify is posted the same way as REOPEN_MIC above, after the
                        // confirmed ban request succeeds.
                        addCommonNotify(RoomMessageTypes.BAN_MIC, mapOf("userId" to targetUserId))
                        success()
                    }
                })
            }
        }
    }

    /**
     * 开关麦
     * @param isOpen: 是否开麦
     */
    fun switchMic(isOpen: Boolean) {
        // The mic is switched only while the user is seated and not in SEAT_BAN; in any other
        // state the call is ignored.
        if (CurrentUserConfig.isSeatedOnMic && CurrentUserConfig.microState != MicroState.SEAT_BAN) {
            // No callback is attached, so the local audio switch below happens whatever the server
            // answers.
            RenroRoRepository.instance.switchMic(RoomConfig.roomId, isOpen)
            audioAssistManager(RenroRoHelper.instance)?.switchMic(isOpen)
        }
    }


    /**
     * 更新房间背景
     */
    fun updateRoomBackground(backgroundUrl: String?, baseUrl: String?) {
        // Only the owner can change the background. A null argument is stored as an empty string,
        // so the RoomConfig fields are never set to null.
        if (CurrentUserConfig.role != RoomUserRole.OWNER) {
            return
        }
        RoomConfig.backgroundUrl = backgroundUrl ?: ""
        RoomConfig.baseUrl = baseUrl ?: ""
    }

    /**
     * The same owner-only rule and null-to-empty handling as updateRoomBackground apply to the
     * music URL.
     */
    fun updateRoomMusic(musicUrl: String?) {
        if (CurrentUserConfig.role != RoomUserRole.OWNER) {
            return
        }
        RoomConfig.musicUrl = musicUrl ?: ""
    }

    /**
     * The notify is skipped when roomMessageManager returns null for the helper, because of the
     * safe call.
     */
    private fun addCommonNotify(notifyType: Int, roomMap: Map<String, String>? = null) {
        roomMessageManager(RenroRoHelper.instance)?.addNotify(notifyType, roomMap)
    }

}
