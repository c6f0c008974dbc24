/*
 * Serializable parameters for a paged follow-list query: user id, type, search keyword and page
 * index, all set by the constructor.
 */
package com.cynevel.android.chat.bean.request;

import java.io.Serializable;

public class FollowListRequest implements Serializable {

    public long userId;
    public int type;
    public String keyword;
    public int pageIndex;

    public FollowListRequest(long userId, int type, String keyword, int pageIndex) {
        this.userId = userId;
        this.type = type;
        this.keyword = keyword;
        this.pageIndex = pageIndex;
    }
}
