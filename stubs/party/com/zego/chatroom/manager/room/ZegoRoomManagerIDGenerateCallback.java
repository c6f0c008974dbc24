/*
 * Stand-in for the voice-room SDK helper's hook that names a user's live stream.
 */
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ZegoUser;

public interface ZegoRoomManagerIDGenerateCallback {
    String genLiveIDWithUser(ZegoUser user);
}
