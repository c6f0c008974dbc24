/*
 * Stand-in for the RTC SDK's engine (the SDK and its media servers can't be had): it keeps the
 * channel, role, options and audio switches it is given and reports joining, leaving and role
 * changes back through the app's IRtcEngineEventHandler; no audio or video is sent or received.
 */
package io.agora.rtc2;

import android.content.Context;
import android.view.TextureView;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.VideoCanvas;

public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private ChannelMediaOptions options = new ChannelMediaOptions();
    private boolean speakerphone;
    private boolean localAudioMuted;
    private boolean localAudioEnabled = true;
    private boolean videoEnabled;
    private boolean externalVideoSource;
    private int channelProfile;
    private String logFile;
    private int voiceChanger;
    private VideoCanvas remoteVideo;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId");
        }
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        channel = channelId;
        if (options != null) {
            this.options = options;
            clientRole = options.clientRoleType;
        }
        if (handler != null) {
            handler.onJoinChannelSuccess(channelId, uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        if (handler != null) {
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        this.options = options;
        return 0;
    }

    public int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        if (handler != null && channel != null && old != role) {
            handler.onClientRoleChanged(old, role);
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setExternalVideoSource(boolean enable, boolean useTexture, boolean encodedFrame) {
        externalVideoSource = enable;
        return 0;
    }

    public boolean pushExternalVideoFrame(VideoFrame frame) {
        return externalVideoSource && channel != null && frame != null;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteVideo = canvas;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) {
        speakerphone = speaker;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        return interval > 0 ? 0 : -2;
    }

    public int stopAudioMixing() {
        return 0;
    }

    public int setLocalVoiceChanger(int voiceChanger) {
        this.voiceChanger = voiceChanger;
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }
}
