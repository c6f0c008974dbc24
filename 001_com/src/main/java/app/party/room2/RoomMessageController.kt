/*
 * Wraps the IM room manager for the party room: joinRoom joins with the user's signature and
 * avatar and attaches one shared listener, toggleRoomConnection exits or releases and detaches it,
 * and sendMessage builds a message through createMessage before sending and caching it. Incoming
 * messages go to the room message manager; every other room callback is forwarded to a proxy that
 * does nothing.
 */
package app.party.room2

import app.avatar.DataCenter
import app.im.IMClient
import app.im.RoomManager
import app.party.room.roomMessageManager
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.imlib.listener.ChatRoomListener
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.room.RoomMsg
import cn.talvafen.imlib.msg.room.RoomOrderMsg
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * 负责管理 IM 房间消息的创建、发送以及监听器注册。
 */
object RoomMessageController {

    /**
     * A single instance, so the same object is both added to IMClient and later removed from it.
     */
    private val roomListener = RoomListenerProxy()

    /**
     * 构建房间消息，并通过 expand 填充消息内容。
     */
    fun createMessage(expand: RoomMsg.() -> Unit): ImMessage {
        val messageFactory = RoomManager.getInstance()
        val roomMsg = messageFactory.buildRoomMsg()
        // The caller's block fills the RoomMsg before createSendMessage wraps it.
        roomMsg.expand()
        return messageFactory.createSendMessage(roomMsg)
    }

    /**
     * 退出房间或释放房间，并移除消息监听。
     */
    fun toggleRoomConnection(start: Boolean) {
        // true maps to exitRoom and false to release.
        if (start) {
            RoomManager.getInstance().exitRoom()
        } else {
            RoomManager.getInstance().release()
        }
        IMClient.getInstance().removeChatRoomListener(roomListener)
    }

    /**
     * 加入房间并注册消息监听。
     */
    fun joinRoom(roomId: Long) {
        RoomManager.getInstance().joinRoom(
            roomId.toString(),
            "",
            DataCenter.mine?.signature.orEmpty(),
            DataCenter.mine?.avatarUrl,
            0,
            hashMapOf()
        )
        IMClient.getInstance().addChatRoomListener(roomListener)
    }

    /**
     * 创建并发送房间消息。
     */
    fun sendMessage(expand: RoomMsg.() -> Unit): ImMessage {

        val message = createMessage(expand)
        RoomManager.getInstance().sendAndCache(message)
        return message
    }

    /**
     * 收到的消息交给房间消息管理器，其余回调转给空实现。
     */
    private class RoomListenerProxy : ChatRoomListener {
        /**
         * A JDK dynamic proxy whose handler returns null for every call, giving a ChatRoomListener
         * that does nothing.
         */
        private val defaultListener: ChatRoomListener = Proxy.newProxyInstance(
            ChatRoomListener::class.java.classLoader,
            arrayOf(ChatRoomListener::class.java),
            InvocationHandler { _, _, _ -> }
        ) as ChatRoomListener

        override fun onMessageReceive(msg: MutableList<ImMessage>?) {
            // With no room message manager registered, the ?. call drops the batch.
            RenroRoHelper.roomMessageManager?.addMessages(msg)
        }

        override fun onUserExit(msg: RoomOrderMsg?, online: MutableMap<String, String>?) {
            defaultListener.onUserExit(msg, online)
        }

        override fun onUserJoin(msg: RoomOrderMsg?, online: MutableMap<String, String>?) {
            defaultListener.onUserJoin(msg, online)
        }

        override fun onRoomInfo(roomId: String?, data: String?) {
            defaultListener.onRoomInfo(roomId, data)
        }

        override fun onRoomDissolve(roomId: String?, extra: MutableMap<String, String>?) {
            defaultListener.onRoomDissolve(roomId, extra)
        }
    }
}
