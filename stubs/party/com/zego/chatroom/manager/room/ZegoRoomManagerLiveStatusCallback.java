/*
 * Stand-in for the voice-room SDK helper's per-user live status callbacks, which ZegoRoomManager
 * calls and the app's ZegoChatEngine implements.
 */
package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;

public interface ZegoRoomManagerLiveStatusCallback {
    void onLiveStatusChange(ZegoUser user, int liveStatus, ResultCode resultCode);

    void onLiveReconnectStop(ZegoUser user, int reason, ResultCode resultCode);

    void onLiveQualityUpdate(ZegoUser user, ZegoUserLiveQuality quality);

    void onExtraInfoUpdate(ZegoUser user, String extraInfo);

    void onGetSoundLevel(ZegoUser user, float soundLevel);

    void onRecvMediaSideInfo(ZegoUser user, byte[] data);

    void onUserGetFirstFrame(ZegoUser user);
}
