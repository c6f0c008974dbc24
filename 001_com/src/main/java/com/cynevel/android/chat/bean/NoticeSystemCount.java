/*
 * Serializable result of system/notice/preview: whether a new notice exists, and the latest one.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;

public class NoticeSystemCount implements Serializable {
    public boolean hasNewNotice;
    public SystemNotice latestNotice;
}
