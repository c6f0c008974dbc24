/*
 * Conversation entry that also carries the user intimacy from the conversation list.
 */
package com.cynevel.android.chat.bean;

import com.cynevel.android.entity.user.UserIntimacy;

public class ChatConversationInfo extends ConversationInfo {
    public UserIntimacy intimacy;

    public ChatConversationInfo(String chatId) {
        super(chatId);
    }
}
