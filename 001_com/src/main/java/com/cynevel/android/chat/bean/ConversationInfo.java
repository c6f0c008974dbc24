/*
 * Serializable conversation row holding identity, display and last-message fields.
 * updateConversionInfo refreshes the user-derived fields from an IMUser.
 */
package com.cynevel.android.chat.bean;

import com.cynevel.android.entity.chat.ChatFrom;

import app.annotation.Alias;

import java.io.Serializable;

public class ConversationInfo implements Serializable {
    public String avatarUrl;
    public ChatFrom chatFrom;
    public String chatId;
    public String chatName;
    public int chatType;
    public int followRelation;
    public String garlandUrl;
    public String lastChatContent;
    public long lastChatDate;
    public String msgToId;
    public long partyRoomId;
    public int partyRoomRole;
    @Alias("是否置顶")
    public boolean top;
    public boolean vip;

    public ConversationInfo(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return this.chatId;
    }

    /**
     * Copies avatar, garland, vip, top, chatFrom and followRelation from user, and leaves chatId,
     * chatName, chatType, the last-message fields and the party room fields unchanged. Only
     * ChatConversationInfo instances also take userIntimacy, which is copied even when it is null.
     * user must be non-null.
     */
    public void updateConversionInfo(IMUser user) {
        this.avatarUrl = user.avatarUrl;
        this.garlandUrl = user.garlandUrl;
        this.vip = user.vip;
        this.top = user.top;
        this.chatFrom = user.chatFrom;
        this.followRelation = user.followRelation;
        if (this instanceof ChatConversationInfo) {
            ((ChatConversationInfo) this).intimacy = user.userIntimacy;
        }
    }
}
