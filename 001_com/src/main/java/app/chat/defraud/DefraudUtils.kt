/*
 * Anti-fraud helpers: isDefrauded flags type-1 messages whose trans ext key "isDefraud" holds "1".
 * isExistInChatDb checks the message store under key 0, which CheatTipHelper uses to avoid adding
 * a second tip.
 */
package app.chat.defraud

import app.chat.conversation.CheatTipHelper
import app.im.store.MessageStore
import cn.talvafen.imlib.msg.ImMessage

/**
 * 校验消息是否是诈骗消息
 *
 * @param message 消息
 * @return true=诈骗消息，false=正常消息
 */
fun isDefrauded(message: ImMessage?): Boolean {
    if (message == null) {
        return false
    }
    val chatMessage = message.chatMessage
    return (chatMessage != null
            && chatMessage.msgType == 1
            && chatMessage.getStringTransExt(CheatTipHelper.DEFRAUD_KEY) == CheatTipHelper.DEFRAUD_VALUE)
}

/**
 * 是否存在于聊天数据库中
 *
 * @param msgId 消息ID
 * @return 是否在聊天数据库中
 */
fun MessageStore.isExistInChatDb(msgId: String?): Boolean {
    return hasMessage(0, msgId)
}
