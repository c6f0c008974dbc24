/*
 * Stand-in for the RTC SDK's engine event callbacks that carry no remote user id: the methods
 * IRtcEngineEventHandler2 overrides. The SDK itself can't be had; RtcEngine (this folder) calls them.
 */
package io.agora.rtc2;

public interface IAgoraEventHandler {
    void onError(int err);
    void onCameraReady();
    void onVideoStopped();
    void onConnectionLost();
    void onConnectionInterrupted();
    void onConnectionBanned();
    void onApiCallExecuted(int err, String api, String result);
    void onLastmileQuality(int quality);
    void onFirstLocalVideoFrame(int width, int height, int elapsed);
    void onFirstLocalVideoFramePublished(int elapsed);
    void onAudioRouteChanged(int routing);
    void onCameraFocusAreaChanged(android.graphics.Rect rect);
    void onFirstLocalAudioFramePublished(int elapsed);
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);
    void onLocalVideoStat(int sentBitrate, int sentFrameRate);
    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);
    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);
    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);
    void onAudioEffectFinished(int soundId);
    void onAudioMixingFinished();
    void onClientRoleChanged(int oldRole, int newRole);
    void onChannelMediaRelayStateChanged(int state, int code);
    void onChannelMediaRelayEvent(int code);
    void onRtmpStreamingStateChanged(String url, IRtcEngineEventHandler.RTMP_STREAM_PUBLISH_STATE state,
            IRtcEngineEventHandler.RTMP_STREAM_PUBLISH_ERROR errCode);
    void onTranscodingUpdated();
    void onStreamUnpublished(String url);
    void onStreamPublished(String url, int error);
}
