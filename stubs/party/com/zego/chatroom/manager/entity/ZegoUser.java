/*
 * Stand-in for the voice-room SDK helper's user: an id and a name; two users with the same id are
 * the same user (the room manager keys its maps by user).
 */
package com.zego.chatroom.manager.entity;

import android.text.TextUtils;

public class ZegoUser implements Cloneable {
    public String userID;
    public String userName;

    public boolean isValid() {
        return !TextUtils.isEmpty(userID);
    }

    public com.zego.zegoliveroom.entity.ZegoUser toInnerZegoUser() {
        com.zego.zegoliveroom.entity.ZegoUser user = new com.zego.zegoliveroom.entity.ZegoUser();
        user.userID = userID;
        user.userName = userName;
        return user;
    }

    @Override
    public ZegoUser clone() {
        ZegoUser user = new ZegoUser();
        user.userID = userID;
        user.userName = userName;
        return user;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZegoUser && TextUtils.equals(userID, ((ZegoUser) o).userID);
    }

    @Override
    public int hashCode() {
        return userID == null ? 0 : userID.hashCode();
    }

    @Override
    public String toString() {
        return "ZegoUser{userID=" + userID + ", userName=" + userName + "}";
    }
}
