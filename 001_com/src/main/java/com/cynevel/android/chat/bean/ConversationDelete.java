package com.cynevel.android.chat.bean;

import java.io.Serializable;

/**
 * One conversation to delete on the server: the other user's (or the group's) id and the chat type
 * (0 one-to-one, 1 group).
 */
public class ConversationDelete implements Serializable {
    public String chatId;
    public int chatType;

    public ConversationDelete(String chatId, int chatType) {
        this.chatId = chatId;
        this.chatType = chatType;
    }
}
