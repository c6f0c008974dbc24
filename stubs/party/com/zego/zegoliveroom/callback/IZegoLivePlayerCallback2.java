/*
 * Stand-in for the voice-room SDK's playing events.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public interface IZegoLivePlayerCallback2 {
    void onPlayStateUpdate(int stateCode, String streamID);

    void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality);

    void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID);

    void onVideoSizeChangedTo(String streamID, int width, int height);

    void onRemoteCameraStatusUpdate(String streamID, int status, int reason);

    void onRemoteMicStatusUpdate(String streamID, int status, int reason);

    void onRecvRemoteAudioFirstFrame(String streamID);

    void onRecvRemoteVideoFirstFrame(String streamID);

    void onRenderRemoteVideoFirstFrame(String streamID);

    void onVideoDecoderError(int errorCode, int subCode, String streamID);
}
