/*
 * Stand-in for the RTC SDK's event handler: every callback does nothing until a subclass overrides
 * it; the stand-in RtcEngine (this folder) calls them as its channel changes. Remote users are
 * identified by an int uid, with the statistics types the app reads.
 */
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler implements IAgoraEventHandler, IAgoraEventHandlerEx {

    public static class RtcStats {
    }

    public static class LocalVideoStats {
    }

    public static class RemoteVideoStats {
    }

    public static class RemoteAudioStats {
    }

    /** One speaker's level (0 to 255); uid 0 is the local user. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public enum REMOTE_AUDIO_STATE { REMOTE_AUDIO_STATE_STOPPED, REMOTE_AUDIO_STATE_STARTING, REMOTE_AUDIO_STATE_DECODING }

    public enum REMOTE_AUDIO_STATE_REASON { REMOTE_AUDIO_REASON_INTERNAL, REMOTE_AUDIO_REASON_REMOTE_OFFLINE }

    public enum RTMP_STREAM_PUBLISH_STATE { RTMP_STREAM_PUBLISH_STATE_IDLE, RTMP_STREAM_PUBLISH_STATE_RUNNING }

    public enum RTMP_STREAM_PUBLISH_ERROR { RTMP_STREAM_PUBLISH_ERROR_OK }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    @Override public void onError(int err) { }
    @Override public void onCameraReady() { }
    @Override public void onVideoStopped() { }
    @Override public void onConnectionLost() { }
    @Override public void onConnectionInterrupted() { }
    @Override public void onConnectionBanned() { }
    @Override public void onApiCallExecuted(int err, String api, String result) { }
    @Override public void onLastmileQuality(int quality) { }
    @Override public void onFirstLocalVideoFrame(int width, int height, int elapsed) { }
    @Override public void onFirstLocalVideoFramePublished(int elapsed) { }
    @Override public void onAudioRouteChanged(int routing) { }
    @Override public void onCameraFocusAreaChanged(android.graphics.Rect rect) { }
    @Override public void onFirstLocalAudioFramePublished(int elapsed) { }
    @Override public void onLeaveChannel(RtcStats stats) { }
    @Override public void onLocalVideoStat(int sentBitrate, int sentFrameRate) { }
    @Override public void onLocalVideoStats(LocalVideoStats stats) { }
    @Override public void onRemoteVideoStats(RemoteVideoStats stats) { }
    @Override public void onRtcStats(RtcStats stats) { }
    @Override public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { }
    @Override public void onAudioEffectFinished(int soundId) { }
    @Override public void onAudioMixingFinished() { }
    @Override public void onClientRoleChanged(int oldRole, int newRole) { }
    @Override public void onChannelMediaRelayStateChanged(int state, int code) { }
    @Override public void onChannelMediaRelayEvent(int code) { }
    @Override public void onRtmpStreamingStateChanged(String url, RTMP_STREAM_PUBLISH_STATE state, RTMP_STREAM_PUBLISH_ERROR errCode) { }
    @Override public void onTranscodingUpdated() { }
    @Override public void onStreamUnpublished(String url) { }
    @Override public void onStreamPublished(String url, int error) { }
    @Override public void onRefreshRecordingServiceStatus(int status) { }
    @Override public void onMediaEngineLoadSuccess() { }
    @Override public void onMediaEngineStartCallSuccess() { }
    @Override public void onRequestToken() { }
}
