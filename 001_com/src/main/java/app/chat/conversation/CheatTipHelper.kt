/*
 * Adds at most one anti-fraud tip to the fragment's conversation, after the first message that
 * isDefrauded flags. checkCheatTip looks up whether a tip with id "cheat_tip_<toUserId>" is
 * already in the chat database and stores the answer in cheatTipSent. It then runs every current
 * message through insertCheatTip and refreshes the list. insertCheatTip can also be called for
 * single messages, and once cheatTipSent is true it does nothing, so that flag keeps the tip
 * unique for this helper.
 */
package app.chat.conversation

import app.chat.defraud.isDefrauded
import app.chat.defraud.isExistInChatDb
import chat.conversation.ConversationFragment
import app.im.store.MessageStore
import app.rx.consumer.RxUtils
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.chat.ChatMessage
import kotlin.jvm.JvmStatic

/**
 * @Description 反诈提示
 */
class CheatTipHelper(private val conversationFragment: ConversationFragment) {
    private var cheatTipSent = false

    companion object {
        /**
         * isDefrauded reads this key from a message's trans ext; only the value "1" marks the
         * message.
         */
        const val DEFRAUD_KEY = "isDefraud"
        const val DEFRAUD_VALUE = "1"
        private const val CHEAT_TIP_PREFIX = "cheat_tip"

        @JvmStatic
        fun create(conversationFragment: ConversationFragment): CheatTipHelper {
            return CheatTipHelper(conversationFragment)
        }
    }

    /**
     * 检测反诈提示
     */
    fun checkCheatTip() {
        val conversation = conversationFragment.conversation
        val targetUserId = conversation?.toUserId
        if (conversation == null || targetUserId.isNullOrEmpty()) {
            return
        }
        var savedStatus = false
        RxUtils.runWithCallbacks(
            {
                val msgId = "${CHEAT_TIP_PREFIX}_$targetUserId"
                savedStatus = MessageStore.getInstance().isExistInChatDb(msgId)
            },
            {
                // Because this is set before the loop, a stored tip stops the loop from adding
                // another, and after the first insert the flag stops the rest.
                cheatTipSent = savedStatus
                conversation.copyMessages()?.forEach { message ->
                    insertCheatTip(message)
                }
                conversationFragment.updateEmMessageListView()
            }
        )
    }

    /**
     * 对于诈骗消息插入提示
     */
    fun insertCheatTip(emMessage: ImMessage) {
        val conversation = conversationFragment.conversation
        if (conversation == null || cheatTipSent || !isDefrauded(emMessage)) {
            return
        }
        // Status 2 picks a receive-style tip with the fixed id set afterwards; any other status
        // picks a send-style tip created with that id.
        val localStatus = emMessage.getMsgStatus() == 2
        val toUserId = conversation.toUserId
        val chatMessage = ChatMessage.create(toUserId).apply {
            val localMsgId = "${CHEAT_TIP_PREFIX}_$toUserId"
            setMsgType(103)
            val message: ImMessage
            if (localStatus) {
                message = ImMessage.createChatReceiveMsg(this, toUserId)
                message.setMsgId(localMsgId)
            } else {
                message = ImMessage.createChatSendMsg(this, toUserId, localMsgId)
            }
            // The tip is registered against the flagged message's id before it is sent; if
            // messageTipsHelper is null, only the send happens.
            conversationFragment.messageTipsHelper?.addTipMessage(emMessage.msgId, message)
            conversation.sendMessage(message)
            cheatTipSent = true
        }
    }
}
