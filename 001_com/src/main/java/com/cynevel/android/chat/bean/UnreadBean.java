/*
 * Serializable pair of unread counters, one for chats and one for follows.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;

public class UnreadBean implements Serializable {
    public int chatUnreadCount;
    public int followUnreadCount;
}
