/*
 * Turns incoming IM room messages into chat display entries and applies the room changes that
 * notify messages carry. toDisplayMessage is the entry point: a type 1 message becomes a display
 * entry of kind 1002. A type 3 message is read as a RoomNotifyMsg and first goes to
 * dispatchRoomAction for its side effects. It then goes to putContent, which writes localized text
 * into the map from msg.roomMap, and its notify type picks the display kind. Because of this
 * order, the managers called during dispatch see the map before content or buttonText is added.
 */
package app.party.switchmap.micro

import app.avatar.DataCenter
import app.camera.dictionary.NumberUtils
import app.party.room.CurrentUserConfig
import app.party.room.RoomConfig
import app.party.room.audioAssistManager
import app.party.room.joinRoomManager
import app.party.room.logInfo
import app.party.room.roomOperateManager
import app.party.room.roomPassiveManager
import app.party.room.roomUpdateManager
import app.party.room.showToast
import app.party.room2.RoomMessageTypes
import app.util.JsonUtils
import app.util.ResourceUtils
import app.net.util.ToastUtils
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import cn.cynevel.android.renroro.bean.RoomDisplayMessage
import cn.cynevel.android.renroro.bean.RoomUserInfo
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.room.RoomMsg
import cn.talvafen.imlib.msg.room.RoomNotifyMsg
import com.cynevel.android.entity.renroro.RoomUserRole

/**
 * Keeps no state of its own. Each decision reads the message, CurrentUserConfig.currentRole and
 * the user id from DataCenter at the moment of the call.
 */
class RoomMessageHandler {


    private fun putContent(notifyType: Int?, msg: RoomMsg) {
        val roomMap = msg.roomMap
        // Without a notify type or a map, nothing is written.
        if (notifyType == null || roomMap == null) {
            return
        }
        val signature = roomMap["signature"] ?: ""
        // For example, USER_KICKED_OUT formats the kick-out string with the map's signature.
        // ROOM_INVITE_TAKE_SEAT and ROOM_FOLLOW_OWNER also set buttonText, and any type not listed
        // here gives null.
        val content: String? = when (notifyType) {
            RoomMessageTypes.ROOM_RULES -> ResourceUtils.getString(R.string.virtual_party_room_rules)
            RoomMessageTypes.ROOM_INVITE_TAKE_SEAT -> {
                roomMap["buttonText"] = ResourceUtils.getString(R.string.virtual_party_room_invite_take_seat_button_text)
                ResourceUtils.getString(R.string.virtual_party_room_invite_take_seat)
            }
            RoomMessageTypes.ROOM_FOLLOW_OWNER -> {
                roomMap["buttonText"] = ResourceUtils.getString(R.string.common_follow)
                ResourceUtils.getFormattedString(R.string.virtual_party_room_follow_owner, RoomConfig.getCurrentTagName())
            }
            RoomMessageTypes.USER_JOINED -> ResourceUtils.getString(R.string.virtual_party_user_joined)
            RoomMessageTypes.USER_KICKED_OUT -> ResourceUtils.getFormattedString(R.string.virtual_party_user_kick_out, signature)
            RoomMessageTypes.USER_TAKE_SEAT -> ResourceUtils.getString(R.string.virtual_party_user_take_mic)
            RoomMessageTypes.USER_LEAVE_SEAT, RoomMessageTypes.OFF_MIC -> ResourceUtils.getString(R.string.virtual_party_user_already_leave_seat)
            RoomMessageTypes.INVITE_TAKE_SEAT_REFUSED -> ResourceUtils.getString(R.string.virtual_party_invite_take_seat_refuse)
            else -> null
        }
        // Null or empty text leaves any content already in the map as it was.
        if (!content.isNullOrEmpty()) {
            roomMap["content"] = content
        }
    }

    private fun dispatchRoomAction(notifyType: Int?, msg: RoomMsg) {
        val roomMap = msg.roomMap
        // Both targetUserId and current read the same userId key, so current means the message is
        // about this user.
        val targetUserId = roomMap?.get("userId")
        val current = isSelfUser(msg)
        val isOwner = CurrentUserConfig.currentRole == RoomUserRole.OWNER
        when (notifyType) {
            RoomMessageTypes.USER_JOINED -> {
                // 其他人加入了房间
                if (!current) {
                    roomUpdateManager(RenroRoHelper.instance)?.addUser(roomMap)
                }
            }
            RoomMessageTypes.USER_KICKED_OUT -> {
                // 用户被踢出去了
                if (current) {
                    joinRoomManager(RenroRoHelper.instance)?.onCurrentUserKickOut()
                } else if (!isOwner) {
                    roomUpdateManager(RenroRoHelper.instance)?.removeUser(targetUserId)
                    RenroRoHelper.instance.sendMessage(BlockMessage.MSG_ROOM_USER_KICK_OUT)
                }
            }
            RoomMessageTypes.USER_EXITED -> {
                // 用户退出了房间
                roomUpdateManager(RenroRoHelper.instance)?.removeUser(targetUserId)
            }
            RoomMessageTypes.USER_TAKE_SEAT -> {
                if (current) {
                    // The raw microIndex string goes through parseIntSafe. After the local seat
                    // change, every client adds the seat user and sends MSG_ROOM_USER_TAKE_SEAT
                    // with the target id.
                    val microIndex = NumberUtils.parseIntSafe(roomMap?.get("microIndex"))
                    audioAssistManager(RenroRoHelper.instance)?.takeSeat(microIndex)
                    showToast(R.string.virtual_party_replay_apply_take_mic_agree)
                }
                roomUpdateManager(RenroRoHelper.instance)?.addMicUser(roomMap)
                RenroRoHelper.instance.sendMessage(BlockMessage.MSG_ROOM_USER_TAKE_SEAT, targetUserId)
            }
            RoomMessageTypes.APPLY_TAKE_SEAT_REFUSED -> {
                showToast(R.string.virtual_party_replay_apply_take_mic_refuse)
            }
            RoomMessageTypes.OFF_MIC -> {
                if (current) {
                    audioAssistManager(RenroRoHelper.instance)?.leaveSeat()
                    showToast(R.string.virtual_party_room_user_already_off_mic)
                }
                roomUpdateManager(RenroRoHelper.instance)?.removeSeat(targetUserId)
            }
            RoomMessageTypes.BAN_MIC -> {
                // The affected user only switches its own mic ban. Other clients update that
                // user's seat state instead, so this path does not change the affected user's own
                // seat entry.
                if (current) {
                    audioAssistManager(RenroRoHelper.instance)?.switchBanMic(true)
                    showToast(R.string.virtual_party_room_user_ban_mic)
                } else {
                    roomUpdateManager(RenroRoHelper.instance)?.updateSeatMicroState(targetUserId, MicroState.SEAT_BAN)
                }
            }
            RoomMessageTypes.REOPEN_MIC -> {
                if (current) {
                    audioAssistManager(RenroRoHelper.instance)?.switchBanMic(false)
                    showToast(R.string.virtual_party_room_user_reopen_mic)
                } else {
                    roomUpdateManager(RenroRoHelper.instance)?.updateSeatMicroState(targetUserId, MicroState.SEAT_UP)
                }
            }
            RoomMessageTypes.USER_LEAVE_SEAT -> {
                roomUpdateManager(RenroRoHelper.instance)?.removeSeat(targetUserId)
            }
            RoomMessageTypes.MIC_SWITCH_OPENED -> {
                roomUpdateManager(RenroRoHelper.instance)?.updateSeatMicroSwitch(targetUserId, MicroSwitchState.OPENED)
            }
            RoomMessageTypes.MIC_SWITCH_CLOSED -> {
                roomUpdateManager(RenroRoHelper.instance)?.updateSeatMicroSwitch(targetUserId, MicroSwitchState.CLOSED)
            }
            RoomMessageTypes.GIFT -> {
                roomOperateManager(RenroRoHelper.instance)?.playGiftEffect(roomMap)
            }
            // An application for the admin role names that role in its roomer; any other asks
            // for a seat. The owner keeps both in the management dialog's lists.
            RoomMessageTypes.APPLY_TAKE_SEAT -> {
                if (JsonUtils.fromJson(roomMap?.get("roomer"), RoomUserInfo::class.java)?.role == RoomUserRole.ADMIN) {
                    if (isOwner) roomUpdateManager(RenroRoHelper.instance)?.addApplyTakeRoleUser(roomMap)
                } else {
                    if (isOwner) roomUpdateManager(RenroRoHelper.instance)?.addApplyTakeSeatUser(roomMap)
                    // replyApplyTakeSeat runs on every client that receives a seat request, not
                    // only on the owner's.
                    roomOperateManager(RenroRoHelper.instance)?.replyApplyTakeSeat(roomMap)
                }
            }
            RoomMessageTypes.INVITE_TAKE_SEAT -> {
                roomOperateManager(RenroRoHelper.instance)?.replyInviteTakeSeat(roomMap)
            }
            RoomMessageTypes.ROOM_CLOSED -> {
                // The owner stays in the room on ROOM_CLOSED. ROOM_ADMIN_DISBANDED below makes
                // every client exit and shows a toast only to the owner.
                if (!isOwner) {
                    joinRoomManager(RenroRoHelper.instance)?.exitRoom(ignoreBackend = true)
                }
            }
            RoomMessageTypes.ROOM_ADMIN_DISBANDED -> {
                joinRoomManager(RenroRoHelper.instance)?.exitRoom(ignoreBackend = true)
                if (isOwner) {
                    showToast(R.string.virtual_party_room_admin_disband)
                }
            }
            RoomMessageTypes.TOAST -> {
                val msgContent = roomMap?.get("content")
                // Runs before putContent, which has no case for TOAST, so this shows the content
                // the message arrived with.
                if (!msgContent.isNullOrEmpty()) {
                    ToastUtils.showText(msgContent)
                }
            }
            RoomMessageTypes.ROOM_INFO_UPDATE -> {
                roomPassiveManager(RenroRoHelper.instance)?.handleRoomInfo(roomMap)
            }
        }


    }


    /**
     * 是否是自己的ID
     */
    private fun isSelfUser(msg: RoomMsg): Boolean {
        // True only when the map's userId equals the current user's id from DataCenter.
        return DataCenter.getUserId() == msg.roomMap?.get("userId")
    }


    /**
     * 判断是否需要转换信息
     */
    fun toDisplayMessage(message: ImMessage): RoomDisplayMessage? {
        val msg = message.roomMsg
        val type = msg?.type
        // Only type 3 messages are parsed for a notify payload. For any other type, notifyType
        // stays null and matches no branch below.
        val notifyMsg = if (type == 3) msg.getMsgContent<RoomNotifyMsg>() else null
        val notifyType = notifyMsg?.notifyType
        logInfo("onMessageReceive: $type|$notifyType|${msg?.roomMap}")
        var result: RoomDisplayMessage? = null
        // Worked out before dispatch, so the display choice below uses the same subject as the
        // room actions.
        val current = msg != null && isSelfUser(msg)
        val isOwner = CurrentUserConfig.currentRole == RoomUserRole.OWNER
        when {
            type == 1 -> {
                result = RoomDisplayMessage(1002, message)
            }
            type == 3 -> {
                dispatchRoomAction(notifyType, msg)
                putContent(notifyType, msg)
                // Example: an OFF_MIC about another user removes that seat during dispatch, gets
                // the already-left text from putContent and returns kind 1004. The same message
                // about this user returns null. Types not listed here still run their actions but
                // also return null.
                when (notifyType) {
                    RoomMessageTypes.ROOM_RULES -> {
                        result = RoomDisplayMessage(1001, message)
                    }
                    RoomMessageTypes.USER_KICKED_OUT -> {
                        // Follows the kick-out handling in dispatchRoomAction: neither the owner
                        // nor the kicked user gets a chat entry.
                        if (!current && !isOwner) {
                            result = RoomDisplayMessage(1001, message)
                        }
                    }
                    RoomMessageTypes.USER_JOINED, RoomMessageTypes.INVITE_TAKE_SEAT_REFUSED -> {
                        result = RoomDisplayMessage(1004, message)
                    }
                    RoomMessageTypes.USER_TAKE_SEAT, RoomMessageTypes.USER_LEAVE_SEAT, RoomMessageTypes.OFF_MIC -> {
                        if (!current) {
                            result = RoomDisplayMessage(1004, message)
                        }
                    }
                    RoomMessageTypes.ROOM_INVITE_TAKE_SEAT, RoomMessageTypes.ROOM_FOLLOW_OWNER -> {
                        result = RoomDisplayMessage(1005, message)
                    }
                    RoomMessageTypes.GIFT -> {
                        result = RoomDisplayMessage(1003, message)
                    }
                }
            }
        }
        return result
    }

}
