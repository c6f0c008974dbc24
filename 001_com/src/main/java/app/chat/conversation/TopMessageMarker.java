package app.chat.conversation;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.TopChatMsg;

// Sets the mark of a top chat message and passes the message back to the conversation.
public class TopMessageMarker {

    /**
     * The chat content must be a TopChatMsg, or the cast throws ClassCastException. The mark is
     * set before the conversation update so the update carries it.
     */
    public static void markTopMessage(ImMessage message, int topType, Conversation conversation) {
        ((TopChatMsg) message.getChatMessage().getMsgContent()).mark = topType;
        conversation.updateMessageInPlace(message);
    }
}
