/*
 * User returned by a search, with profile fields, follow state, creation time and post count.
 */
package com.cynevel.android.square.bean;

import java.io.Serializable;

public class SearchUser implements Serializable {
    public long createTime;
    public String userId;
    public boolean followed;
    public String backgroundUrl;
    public String signature;
    public String alias;
    public String avatarUrl;
    public int postNum;

}
