/*
 * Page result that pairs the unread notice count with a list of notices.
 */
package com.cynevel.android.main.bean;

import java.util.List;

public class NoticeInfo {
    public int noReadNoticeCounts;
    public List<Notice> notices;
}
