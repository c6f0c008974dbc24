package cn.cynevel.android.renroro.party.manager

import app.avatar.DataCenter
import app.camera.dictionary.JsonUtils
import app.party.room2.RoomMessageController
import app.party.room2.RoomMessageTypes
import app.party.switchmap.micro.RoomMessageHandler
import cn.cynevel.android.renroro.bean.RoomDisplayMessage
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.room.RoomMsg
import cn.talvafen.imlib.msg.room.RoomNotifyMsg
import cn.talvafen.imlib.msg.chat.TextMsg
import com.cynevel.android.entity.renroro.GiftNotifyData

/**
 * The joined room's messages: what the room's IM channel delivers runs its room actions and, where
 * it is shown, joins the room's message list (the room page hears MSG_ADD_ROOM_MESSAGE); notices of
 * the room itself and the gifts the user sends go the same way.
 */
class RoomMessageManager(private val roomId: Long) {

    private val handler = RoomMessageHandler()

    /** The shown messages, oldest first. */
    val messages = ArrayList<RoomDisplayMessage>()

    fun addMessages(msgs: List<ImMessage>?) {
        val shown = msgs.orEmpty().mapNotNull { handler.toDisplayMessage(it) }
        if (shown.isNotEmpty()) {
            messages.addAll(shown)
            RenroRoHelper.sendMessage(BlockMessage.MSG_ADD_ROOM_MESSAGE, shown)
        }
    }

    /** A notice (a RoomNotifyMsg type) that only this user's room shows. */
    fun addNotify(notifyType: Int, roomMap: Map<String, String>?) {
        addMessages(listOf(RoomMessageController.createMessage { fill(notifyType, roomMap) }))
    }

    /** Tells the room of a gift the user sent; the user's own room plays it too. */
    fun sendGiftNotify(giftNotifyData: GiftNotifyData) {
        val roomMap = mapOf(
            "userId" to DataCenter.getUserId(),
            "signature" to DataCenter.mine?.signature.orEmpty(),
            "roomerList" to JsonUtils.toJson(giftNotifyData.roomerList),
            "actualGift" to JsonUtils.toJson(giftNotifyData.actualGift)
        )
        addMessages(listOf(RoomMessageController.sendMessage { fill(RoomMessageTypes.GIFT, roomMap) }))
    }

    /** Tells the room of a notice of the user's (a RoomNotifyMsg type, such as a game's result). */
    fun sendMessage(notifyType: Int, roomMap: Map<String, String>) {
        addMessages(listOf(RoomMessageController.sendMessage { fill(notifyType, roomMap) }))
    }

    /** The chat bubble ("bubble") that the user's texts carry, taken from a message's menu. */
    private var bubble: String? = null

    fun applyBubble(bubbleUrl: String) {
        bubble = bubbleUrl
    }

    fun isValidText(text: String?): Boolean = !text.isNullOrBlank()

    /** Sends what the user typed (a text message, shown as the room's text row) and lists it at once. */
    fun sendText(text: String) {
        addMessages(listOf(RoomMessageController.sendMessage {
            roomId = this@RoomMessageManager.roomId.toString()
            setTextMsg(TextMsg(text))
            roomMap = hashMapOf("userId" to DataCenter.getUserId(), "signature" to DataCenter.mine?.signature.orEmpty())
            bubble?.let { roomMap["bubble"] = it }
        }))
    }

    private fun RoomMsg.fill(notifyType: Int, map: Map<String, String>?) {
        roomId = this@RoomMessageManager.roomId.toString()
        setRoomNotifyMsg(RoomNotifyMsg().also { it.notifyType = notifyType })
        roomMap = HashMap(map.orEmpty())
    }
}
