/*
 * Holds the four values of a follow-list query, a user id, an int type, a keyword and a page
 * index, set by the constructor and left as public mutable fields.
 */
package com.cynevel.android.entity.chat;

import java.io.Serializable;

public class FollowListRequest implements Serializable {
    public FollowListRequest(long userId, int type, String keyword, int pageIndex) {
        this.userId = userId;
        this.type = type;
        this.keyword = keyword;
        this.pageIndex = pageIndex;
    }
    public long userId;
    public int type;
    public String keyword;
    public int pageIndex;
}
