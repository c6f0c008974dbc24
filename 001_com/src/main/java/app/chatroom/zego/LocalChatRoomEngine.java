package app.chatroom.zego;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import app.media.zego.callback.AudioPlayerCallbackAdapter;
import app.result.CodeResult;
import cn.talvafen.android.lib.media.zego.interfaces.IChatRoomEngine;
import cn.talvafen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/**
 * The engine that ChatRoomFacade.EngineType.ENGINE_LOCAL makes anew for each initEngine: a voice
 * room on the RTC engine (the room's app id comes in initEngine's appId place), where ENGINE_SHARED
 * hands out the one shared ZegoChatEngine. As there, entering a room first asks the app for the
 * room token (onRequestLoginToken); setLoginToken joins the room's channel as a listener, and the
 * joined room is reported as login event 1 (0 while the token is awaited, 2 when the join fails).
 * Taking a seat makes the user a speaker, which the live status callback hears as the user's
 * live status, and the levels it speaks at reach the live status callback as sound levels (0 to 100).
 * Audio only: the video calls show and play nothing.
 */
public class LocalChatRoomEngine implements IChatRoomEngine {
    public static final int LOGIN_EVENT_LOGGING_IN = 0;
    public static final int LOGIN_EVENT_LOGGED_IN = 1;
    public static final int LOGIN_EVENT_FAILED = 2;
    public static final int MIXING_STATE_FAILED = 714;
    public static final int MIXING_STATE_COMPLETED = 713;

    private final Handler main = new Handler(Looper.getMainLooper());
    private RtcEngine engine;
    private String userId;
    private String userName;
    private String roomId;
    private boolean awaitingToken;
    private boolean joined;
    private IRoomCallback roomCallback;
    private IRoomLiveStatusCallback liveStatusCallback;
    private IMusicPlayCallback musicCallback;
    private boolean musicPlaying;
    private boolean musicRepeat;

    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            joined = true;
            loginEvent(LOGIN_EVENT_LOGGED_IN, CodeResult.SUCCESS.getCode(), CodeResult.SUCCESS.getMsg());
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            main.post(() -> {
                if (roomCallback != null) {
                    roomCallback.onLiveUserJoin(String.valueOf(uid), null);
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            main.post(() -> {
                if (roomCallback != null) {
                    roomCallback.onLiveUserLeave(String.valueOf(uid), null);
                }
            });
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            main.post(() -> {
                if (liveStatusCallback != null) {
                    liveStatusCallback.onLiveStatusChange(userId, userName,
                            new CodeResult(newRole == Constants.CLIENT_ROLE_BROADCASTER ? 0 : 1, "role " + newRole));
                }
            });
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            if (state == MIXING_STATE_COMPLETED || state == MIXING_STATE_FAILED) {
                musicPlaying = false;
                main.post(() -> {
                    if (musicCallback != null && state == MIXING_STATE_COMPLETED) {
                        musicCallback.onPlayEnd();
                    }
                });
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (AudioVolumeInfo speaker : speakers) {
                // uid 0: the local user; the RTC engine's levels go from 0 to 255
                String speakerId = speaker.uid == 0 ? userId : String.valueOf(speaker.uid);
                float level = speaker.volume * 100f / 255;
                main.post(() -> {
                    if (liveStatusCallback != null) {
                        liveStatusCallback.onGetSoundLevel(speakerId, null, level);
                    }
                });
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            main.post(() -> {
                if (roomCallback != null) {
                    roomCallback.onTokenPrivilegeWillExpire(roomId);
                }
            });
        }
    };

    private void loginEvent(int event, int code, String msg) {
        main.post(() -> {
            if (roomCallback != null) {
                roomCallback.onLoginEventOccur(event, code, new CodeResult(code, msg));
            }
        });
    }

    /** appId (the fifth place, as in ZegoChatEngine) is the RTC app id; no app sign is needed. */
    @Override
    public void initEngine(Application application, String soFullPath, String userID, String userName, String appId,
                           byte[] appSign, boolean isTestEnv) {
        this.userId = userID;
        this.userName = userName;
        try {
            engine = RtcEngine.create(application, appId, handler);
        } catch (Exception e) {
            engine = null;
        }
    }

    @Override
    public void enterRoom(String roomID, String roomName, String userID, String userName) {
        roomId = roomID;
        awaitingToken = engine != null;
        loginEvent(awaitingToken ? LOGIN_EVENT_LOGGING_IN : LOGIN_EVENT_FAILED, 0, "");
        if (awaitingToken) {
            main.post(() -> {
                if (roomCallback != null) {
                    roomCallback.onRequestLoginToken();
                }
            });
        }
    }

    @Override
    public void setLoginToken(String loginToken) {
        if (!awaitingToken || engine == null) {
            return;
        }
        awaitingToken = false;
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
        options.autoSubscribeAudio = true;
        options.publishAudioTrack = true;
        int result = engine.joinChannel(loginToken, roomId, uid(userId), options);
        if (result < 0) {
            loginEvent(LOGIN_EVENT_FAILED, result, "join " + result);
        }
    }

    @Override
    public void resetToken(String loginToken) {
        if (engine != null) {
            engine.renewToken(loginToken);
        }
    }

    @Override
    public void switchRoom(String token, String fromRoomId, String toRoomId, String uId, String uName,
                           ZegoLoginRoomCallback callback) {
        stopMusic();
        if (engine != null) {
            engine.leaveChannel();
        }
        joined = false;
        enterRoom(toRoomId, null, uId, uName);
    }

    @Override
    public void leaveRoom() {
        stopMusic();
        if (engine != null) {
            engine.leaveChannel();
        }
        RtcEngine.destroy();
        engine = null;
        joined = false;
        awaitingToken = false;
        roomId = null;
    }

    @Override
    public String getRoomId() {
        return joined ? roomId : null;
    }

    @Override
    public void takeSeat() {
        if (engine != null && joined) {
            engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        }
    }

    @Override
    public void stopLive() {
        if (engine != null && joined) {
            engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        }
    }

    @Override
    public void addRoomCallBack(IRoomCallback iRoomCallback) {
        roomCallback = iRoomCallback;
    }

    @Override
    public void addRoomLiveStatusCallBack(IRoomLiveStatusCallback iRoomLiveStatusCallback) {
        liveStatusCallback = iRoomLiveStatusCallback;
    }

    @Override
    public void enableMic(boolean enable) {
        if (engine != null) {
            engine.muteLocalAudioStream(!enable);
        }
    }

    @Override
    public void muteSpeaker(boolean mute) {
        if (engine != null) {
            engine.muteAllRemoteAudioStreams(mute);
        }
    }

    /** Sound levels come every x ms. */
    @Override
    public void setSoundCycle(int x) {
        if (engine != null) {
            engine.enableAudioVolumeIndication(x, 3);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (engine != null) {
            engine.adjustPlaybackSignalVolume(volume);
        }
    }

    @Override
    public void setLocalVolume(int volume) {
        if (engine != null) {
            engine.adjustRecordingSignalVolume(volume);
        }
    }

    @Override
    public void setVolumeForUser(String streamId, String userID, int volume) {
        if (engine != null) {
            engine.adjustUserPlaybackSignalVolume(uid(streamId), volume);
        }
    }

    @Override
    public void playMusic(IMusicPlayCallback callback, String url) {
        playMusic(callback, url, musicRepeat ? -1 : 1);
    }

    @Override
    public void playMusic(IMusicPlayCallback callback, String url, int playCount) {
        if (engine == null) {
            return;
        }
        musicCallback = callback;
        musicPlaying = engine.startAudioMixing(url, false, playCount) == 0;
    }

    @Override
    public void pauseMusic() {
        if (engine != null && musicPlaying) {
            engine.pauseAudioMixing();
        }
    }

    @Override
    public void resumeMusic() {
        if (engine != null && musicPlaying) {
            engine.resumeAudioMixing();
        }
    }

    @Override
    public void stopMusic() {
        if (engine != null) {
            engine.stopAudioMixing();
        }
        musicPlaying = false;
    }

    @Override
    public boolean isPlaying() {
        return musicPlaying;
    }

    @Override
    public void enableMusicRepeat(boolean repeat) {
        musicRepeat = repeat;
    }

    @Override
    public void setMusicVolume(int volume) {
        if (engine != null) {
            engine.adjustAudioMixingVolume(volume);
        }
    }

    @Override
    public void enableDTX(boolean mute) {
    }

    @Override
    public void setAudioBitrate(int bitrate) {
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
    }

    @Override
    public void setEffectVolume(int soundID, int volume) {
    }

    @Override
    public void playEffect(String url, int playCount, int soundID, boolean isLocal, IZegoAudioPlayerCallback callback) {
    }

    @Override
    public void playEffect(String url, int playCount, int soundID, boolean isLocal, AudioPlayerCallbackAdapter callback) {
    }

    @Override
    public void stopEffect(int soundId) {
    }

    @Override
    public void playVideo(String url, TextureView textureView) {
    }

    @Override
    public void playVideo(String url, SurfaceView surfaceView) {
    }

    @Override
    public void setupRemoteVideoView(String userID, TextureView textureView) {
    }

    @Override
    public void setupRemoteVideoView(String userID, SurfaceView surfaceView) {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public boolean isVideoPlaying(String url) {
        return false;
    }

    @Override
    public boolean isVideoPlaying() {
        return false;
    }

    @Override
    public String getCurrentVideoUrl() {
        return null;
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void setVideoVolume(int volume) {
    }

    /** The RTC engine knows users by number; a user id that is no number is 0, the local user. */
    private static int uid(String userId) {
        try {
            return (int) Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
