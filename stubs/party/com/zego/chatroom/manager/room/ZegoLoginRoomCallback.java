/*
 * Stand-in for the voice-room SDK helper's login result callback.
 */
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;

public interface ZegoLoginRoomCallback {
    void onLoginRoom(ResultCode resultCode);
}
