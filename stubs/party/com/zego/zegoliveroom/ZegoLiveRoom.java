/*
 * Stand-in for the voice-room SDK's live room (the SDK and its servers can't be had): it keeps the
 * room it is logged in to, the published and played streams and the audio switches, and reports
 * login, publish, play, custom command and engine start/stop back through the app's callbacks on
 * the main thread. No audio is captured, sent or received.
 */
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ZegoLiveRoom {

    public interface SDKContext {
        Application getAppContext();

        String getLogPath();

        String getSoFullPath();
    }

    private static SDKContext sdkContext;
    private static String userID;
    private static String userName;
    private static final Map<String, String> config = new HashMap<>();
    private static boolean testEnv;
    private static boolean verbose;
    private static int audioDeviceMode;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String roomID;
    private String token;
    private String publishingStreamID;
    private String extraInfo;
    private final Set<String> playingStreams = new HashSet<>();
    private final Map<String, Integer> playVolumes = new HashMap<>();
    private final Map<String, View> playViews = new HashMap<>();
    private boolean engineStarted;
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;
    private int captureVolume = 100;
    private ZegoAvConfig avConfig;

    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback2 playerCallback;
    private IZegoLiveEventCallback liveEventCallback;
    private IZegoAVEngineCallback engineCallback;

    public static void setSDKContext(SDKContext context) {
        sdkContext = context;
    }

    public static SDKContext getSDKContext() {
        return sdkContext;
    }

    public static boolean setUser(String id, String name) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        userID = id;
        userName = name;
        return true;
    }

    /** Takes "key=value". */
    public static void setConfig(String keyValue) {
        int eq = keyValue.indexOf('=');
        if (eq > 0) {
            config.put(keyValue.substring(0, eq), keyValue.substring(eq + 1));
        }
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static void setVerbose(boolean on) {
        verbose = on;
    }

    public static void setAudioDeviceMode(int mode) {
        audioDeviceMode = mode;
    }

    public boolean initSDK(long appID, byte[] appSign, final IZegoInitSDKCompletionCallback callback) {
        if (appID == 0 || appSign == null || appSign.length == 0) {
            return false;
        }
        initialized = true;
        if (callback != null) {
            main.post(() -> callback.onInitSDK(0));
        }
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback2 callback) {
        playerCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
    }

    public void setZegoAVEngineCallback(IZegoAVEngineCallback callback) {
        engineCallback = callback;
    }

    public void setCustomToken(String token) {
        this.token = token;
    }

    /** Logs in to a room; the room's streams come back with the result (this stand-in knows none of other users). */
    public boolean loginRoom(final String roomID, String roomName, int role, final IZegoLoginCompletionCallback callback) {
        if (!initialized || TextUtils.isEmpty(roomID) || TextUtils.isEmpty(userID) || this.roomID != null) {
            return false;
        }
        this.roomID = roomID;
        main.post(() -> callback.onLoginCompletion(0, new ZegoStreamInfo[0]));
        return true;
    }

    public boolean switchRoom(String roomID, String roomName, int role, IZegoLoginCompletionCallback callback) {
        logoutRoom();
        return loginRoom(roomID, roomName, role, callback);
    }

    public boolean logoutRoom() {
        if (roomID == null) {
            return false;
        }
        stopPublishing();
        for (String streamID : new HashSet<>(playingStreams)) {
            stopPlayingStream(streamID);
        }
        roomID = null;
        if (engineStarted) {
            engineStarted = false;
            main.post(() -> {
                if (engineCallback != null) {
                    engineCallback.onAVEngineStop();
                }
            });
        }
        return true;
    }

    private void startEngine() {
        if (!engineStarted) {
            engineStarted = true;
            main.post(() -> {
                if (engineCallback != null) {
                    engineCallback.onAVEngineStart();
                }
            });
        }
    }

    public boolean startPublishing2(final String streamID, String title, int flag, String extraInfo, String token, int channelIndex) {
        if (roomID == null || TextUtils.isEmpty(streamID) || publishingStreamID != null) {
            return false;
        }
        publishingStreamID = streamID;
        this.extraInfo = extraInfo;
        startEngine();
        final HashMap<String, Object> info = new HashMap<>();
        info.put("streamID", streamID);
        main.post(() -> {
            if (publisherCallback != null) {
                publisherCallback.onPublishStateUpdate(0, streamID, info);
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        if (publishingStreamID == null) {
            return false;
        }
        publishingStreamID = null;
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        if (publishingStreamID == null) {
            return false;
        }
        this.extraInfo = extraInfo;
        return true;
    }

    public boolean startPlayingStream(final String streamID, View view) {
        if (roomID == null || TextUtils.isEmpty(streamID) || !playingStreams.add(streamID)) {
            return false;
        }
        playViews.put(streamID, view);
        startEngine();
        main.post(() -> {
            if (playerCallback != null) {
                playerCallback.onPlayStateUpdate(0, streamID);
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        playViews.remove(streamID);
        playVolumes.remove(streamID);
        return playingStreams.remove(streamID);
    }

    public boolean updatePlayView(String streamID, View view) {
        if (!playingStreams.contains(streamID)) {
            return false;
        }
        playViews.put(streamID, view);
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return playingStreams.contains(streamID);
    }

    public boolean setPlayVolume(int volume, String streamID) {
        playVolumes.put(streamID, volume);
        return true;
    }

    public boolean setCaptureVolume(int volume) {
        captureVolume = volume;
        return true;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    /** Sends a command to users of the room; the result comes back on the main thread. */
    public boolean sendCustomCommand(ZegoUser[] members, String content, final IZegoCustomCommandCallback callback) {
        if (roomID == null || members == null || members.length == 0 || content == null) {
            return false;
        }
        final String room = roomID;
        main.post(() -> callback.onSendCustomCommand(0, room));
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        avConfig = config;
        return true;
    }

    public boolean setAudioBitrate(int bitrate) {
        return bitrate > 0;
    }

    public boolean enableTrafficControl(int properties, boolean enable) {
        return true;
    }

    public boolean enableNoiseSuppress(boolean enable) {
        return true;
    }

    public boolean enableAGC(boolean enable) {
        return true;
    }

    public boolean enableAEC(boolean enable) {
        return true;
    }

    public void enableAECWhenHeadsetDetected(boolean enable) {
    }

    public void setLatencyMode(int mode) {
    }

    public boolean enableDTX(boolean enable) {
        return true;
    }

    public void enableLoopback(boolean enable) {
    }
}
