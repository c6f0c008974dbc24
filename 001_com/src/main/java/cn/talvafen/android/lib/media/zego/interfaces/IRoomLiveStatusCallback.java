/*
 * Callback contract for live-stream signalling: status changes, extra-info updates, per-user
 * microphone sound levels, requests for a publish token, and notice that a live reconnect stopped
 * with an error code.
 */
package cn.talvafen.android.lib.media.zego.interfaces;

import com.zego.chatroom.manager.room.FetchTokenResultBlock;

import app.result.CodeResult;

/**
 * 直播信令回调
 */
public interface IRoomLiveStatusCallback {
    void onLiveStatusChange(String resultObject, String userID, CodeResult resultBlock);

    void onExtraInfoUpdate(String st, String userID, String extraInfo);

    void onGetSoundLevel(String st, String userID, float microphone);

    void fetchPublishToken(FetchTokenResultBlock resultBlock);

    void onLiveReconnectStop(String liveID, String chnId, int errCode);

}
