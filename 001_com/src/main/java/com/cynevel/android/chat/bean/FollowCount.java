/*
 * Serializable follow counters read from user/follow/count into three integer fields.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;

public class FollowCount implements Serializable {
    public int FOLLOW;
    public int FOLLOWED;
    public int FOLLOWS;
}
