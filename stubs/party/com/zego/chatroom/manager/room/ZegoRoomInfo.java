/*
 * Stand-in for the voice-room SDK helper's room description: id, name and owner (the owner logs in
 * with the anchor role).
 */
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ZegoUser;

public class ZegoRoomInfo implements Cloneable {
    public String mRoomID;
    public String mRoomName;
    public ZegoUser mOwner;

    public ZegoRoomInfo(String roomID, String roomName, ZegoUser owner) {
        mRoomID = roomID;
        mRoomName = roomName;
        mOwner = owner;
    }

    @Override
    public ZegoRoomInfo clone() {
        return new ZegoRoomInfo(mRoomID, mRoomName, mOwner == null ? null : mOwner.clone());
    }

    @Override
    public String toString() {
        return "ZegoRoomInfo{mRoomID=" + mRoomID + ", mRoomName=" + mRoomName + ", mOwner=" + mOwner + "}";
    }
}
