/*
 * Stand-in for the voice-room SDK helper's access to the application that the SDK was given.
 */
package com.zego.chatroom.manager.utils;

import android.app.Application;

import com.zego.zegoliveroom.ZegoLiveRoom;

public final class ZegoLiveRoomHelper {
    public static Application getApplication(ZegoLiveRoom liveRoom) {
        return ZegoLiveRoom.getSDKContext() == null ? null : ZegoLiveRoom.getSDKContext().getAppContext();
    }
}
