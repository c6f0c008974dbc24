/*
 * Default, do-nothing implementation of the event callback interfaces, where remote users are
 * identified by a String uid. Every method body is empty, so any callback can be invoked on a
 * subclass and events it does not override are simply dropped. A subclass overrides only the
 * events it cares about. Methods marked Override satisfy IAgoraEventHandler or
 * IAgoraEventHandlerEx, while the others are extra callbacks declared only in this class.
 */
package io.agora.rtc2;

/**
 * Declared abstract even though it has no abstract methods, so it cannot be instantiated directly
 * and must be subclassed, even by a subclass that overrides nothing.
 */
public abstract class IRtcEngineEventHandler2 implements IAgoraEventHandler, IAgoraEventHandlerEx {

    /**
     * The int arguments here, such as width, height and elapsed, reach an override exactly as
     * passed; the default neither checks nor stores them.
     */
    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
    }

    public void onJoinChannelSuccess(java.lang.String channel, java.lang.String uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(java.lang.String channel, java.lang.String uid, int elapsed) {
    }

    public void onActiveSpeaker(java.lang.String uid) {
    }

    public void onAudioQuality(java.lang.String uid, int quality, short delay, short lost) {
    }

    public void onNetworkQuality(java.lang.String uid, int txQuality, int rxQuality) {
    }

    public void onFirstRemoteVideoDecoded(java.lang.String uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoTransportStats(java.lang.String uid, int delay, int lost, int rxKBitRate) {
    }

    public void onRemoteAudioTransportStats(java.lang.String uid, int delay, int lost, int rxKBitRate) {
    }

    public void onRemoteVideoStateChanged(java.lang.String uid, int state, int reason, int elapsed) {
    }

    /**
     * Unlike onRemoteVideoStateChanged, which takes plain int state and reason codes, this
     * callback receives typed enum values nested in IRtcEngineEventHandler.
     */
    public void onRemoteAudioStateChanged(java.lang.String uid, IRtcEngineEventHandler.REMOTE_AUDIO_STATE state, IRtcEngineEventHandler.REMOTE_AUDIO_STATE_REASON reason, int elapsed) {
    }

    @Deprecated
    public void onUserEnableLocalVideo(java.lang.String uid, boolean enabled) {
    }

    public void onUserJoined(java.lang.String uid, int elapsed) {
    }

    public void onUserOffline(java.lang.String uid, int reason) {
    }

    @Deprecated
    public void onUserEnableVideo(java.lang.String uid, boolean enabled) {
    }

    @Deprecated
    public void onUserMuteVideo(java.lang.String uid, boolean muted) {
    }

    public void onVideoSizeChanged(java.lang.String uid, int width, int height, int rotation) {
    }

    @Deprecated
    public void onRemoteVideoStat(java.lang.String uid, int delay, int bitrate, int fps) {
    }

    public void onRemoteSubscribeFallbackToAudioOnly(java.lang.String uid, boolean isFallbackOnly) {
    }

    /**
     * The default discards the received payload together with its stream id, so messages are lost
     * unless a subclass overrides this.
     */
    public void onStreamMessage(java.lang.String uid, int streamId, byte[] data) {
    }

    public void onStreamMessageError(java.lang.String uid, int streamId, int error, int missed, int cached) {
    }

    public void onStreamInjectedStatus(java.lang.String url, java.lang.String uid, int status) {
    }

    public void publishingRequestReceived(java.lang.String uid) {
    }

    public void unpublishingRequestReceived(java.lang.String uid) {
    }

    public void publishingRequestAnswered(java.lang.String uid, boolean accepted, int code) {
    }

    /**
     * Errors arrive only as an int code, and the empty default ignores them, so a subclass that
     * must react to failures has to override this.
     */
    @Override
    public void onError(int err) {
    }

    @Override
    public void onCameraReady() {
    }

    @Override
    public void onVideoStopped() {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onConnectionInterrupted() {
    }

    @Override
    public void onConnectionBanned() {
    }

    /**
     * Reports a call's outcome as an error code, the API name and a result string; the default
     * ignores all three.
     */
    @Override
    public void onApiCallExecuted(int err, java.lang.String api, java.lang.String result) {
    }

    @Override
    public void onLastmileQuality(int quality) {
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    @Override
    public void onFirstLocalVideoFramePublished(int elapsed) {
    }

    @Override
    public void onAudioRouteChanged(int routing) {
    }

    @Override
    public void onCameraFocusAreaChanged(android.graphics.Rect rect) {
    }

    @Override
    public void onFirstLocalAudioFramePublished(int elapsed) {
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    @Deprecated
    public void onLocalVideoStat(int sentBitrate, int sentFrameRate) {
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    /**
     * Receives one AudioVolumeInfo per reported speaker plus a total volume; the default never
     * reads the array, so null or empty input causes no problem here.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo [] speakers, int totalVolume) {
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
    }

    @Override
    public void onAudioMixingFinished() {
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
    }

    @Override
    public void onRtmpStreamingStateChanged(java.lang.String url, IRtcEngineEventHandler.RTMP_STREAM_PUBLISH_STATE state, IRtcEngineEventHandler.RTMP_STREAM_PUBLISH_ERROR errCode) {
    }

    @Override
    public void onTranscodingUpdated() {
    }

    @Override
    public void onStreamUnpublished(java.lang.String url) {
    }

    @Override
    public void onStreamPublished(java.lang.String url, int error) {
    }

    @Override
    public void onRefreshRecordingServiceStatus(int status) {
    }

    @Override
    public void onMediaEngineLoadSuccess() {
    }

    @Override
    public void onMediaEngineStartCallSuccess() {
    }

    /**
     * Like every other callback in this class it is empty, so nothing happens on a token request
     * unless a subclass overrides it.
     */
    @Override
    public void onRequestToken() {
    }
}
