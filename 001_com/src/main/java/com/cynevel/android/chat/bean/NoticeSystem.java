/*
 * Serializable page of system notices plus the nextLastShowTime value returned with it.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeSystem implements Serializable {
    public long nextLastShowTime;
    public List<SystemNotice> noticeList;
}
