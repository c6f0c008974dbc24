/*
 * Mutable holder keeping a ConversationInfo and an imlib Conversation together; the constructor
 * accepts either as null.
 */
package app.chat.item;

import cn.talvafen.imlib.Conversation;

import com.cynevel.android.chat.bean.ConversationInfo;

public class ConversationPair {
    public ConversationInfo info;
    public Conversation conversation;

    public ConversationPair(ConversationInfo info, Conversation conversation) {
        this.info = info;
        this.conversation = conversation;
    }
}
