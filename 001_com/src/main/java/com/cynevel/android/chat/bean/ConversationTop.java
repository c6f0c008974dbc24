package com.cynevel.android.chat.bean;

import java.io.Serializable;

/**
 * A conversation pinned to (top true) or released from the top of the list.
 */
public class ConversationTop implements Serializable {
    public String chatId;
    public int chatType;
    public boolean top;

    public ConversationTop(String chatId, int chatType, boolean top) {
        this.chatId = chatId;
        this.chatType = chatType;
        this.top = top;
    }
}
