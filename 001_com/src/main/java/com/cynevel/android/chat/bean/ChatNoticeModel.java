package com.cynevel.android.chat.bean;

import app.chat.item.ConversationPair;

/**
 * One row of the conversation list: a user's conversation, or the system notices' row (its unread
 * count and latest notice); the timestamp orders the rows.
 */
public class ChatNoticeModel {
    public ConversationPair userConversation;
    public NoticeSystemCount noticeSystemCount;
    public long timestamp;

    public ChatNoticeModel(ConversationPair userConversation, NoticeSystemCount noticeSystemCount, long timestamp) {
        this.userConversation = userConversation;
        this.noticeSystemCount = noticeSystemCount;
        this.timestamp = timestamp;
    }

    public ConversationPair getUserConversation() {
        return userConversation;
    }

    public void setUserConversation(ConversationPair userConversation) {
        this.userConversation = userConversation;
    }

    public NoticeSystemCount getNoticeSystemCount() {
        return noticeSystemCount;
    }

    public void setNoticeSystemCount(NoticeSystemCount noticeSystemCount) {
        this.noticeSystemCount = noticeSystemCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
