/*
 * Holds a conversation and a chat type; send passes the message to the conversation's
 * recallMessage only when chatType equals CHAT_SINGLE (0) and does nothing for any other type.
 */
package app.chat.conversation;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;

/**
 * 消息发送封装。
 */
public class ConversationSender {

    /** 单聊 */
    public static final int CHAT_SINGLE = 0;

    public Conversation conversation;

    public int chatType;

    public ConversationSender(Conversation conversation, int chatType) {
        this.conversation = conversation;
        this.chatType = chatType;
    }

    public void send(ImMessage message) {
        if (chatType == CHAT_SINGLE) {
            conversation.recallMessage(message);
        }
    }
}
