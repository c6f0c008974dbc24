/*
 * Wraps a Zego live-room SDK instance and its room manager behind the IChatRoomEngine interface
 * for a voice and video chat room, with separate media players for background music and sound
 * effects and the manager's own player for video. initEngine or initSdk must run first: it creates
 * the ZegoLiveRoom, initializes the SDK, builds the room manager for the local user and registers
 * two listener objects that forward SDK events to whichever IRoomCallback and
 * IRoomLiveStatusCallback the app has set. Room entry, seat taking, mic, speaker and volume calls
 * then go through the manager or the live room. The musicPlaying and videoPlaying flags and
 * videoUrl are bookkeeping kept in step with play, pause and stop calls and with player events.
 * release tears everything down once, guarded by the released flag, which a later initSdk clears.
 */
package app.chatroom.zego;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.Toast;

import cn.talvafen.android.lib.media.SLMediaPlayerState;
import cn.talvafen.android.lib.media.zego.interfaces.IChatRoomEngine;
import cn.talvafen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.entity.ZegoVideoCanvas;
import com.zego.chatroom.manager.log.ZLog;
import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.chatroom.manager.room.ZegoRoomInfo;
import com.zego.chatroom.manager.room.ZegoRoomManager;
import com.zego.chatroom.manager.room.ZegoRoomManagerCallback;
import com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

import app.media.zego.callback.AudioPlayerCallbackAdapter;
import app.media.zego.callback.LivePlayerCallbackAdapter;
import app.result.CodeResult;
import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared through getInstance, though the public constructor lets other instances be made; all
 * state lives in public instance fields that the anonymous listener classes read and write back
 * through the static helpers below.
 */
public class ZegoChatEngine implements IChatRoomEngine {
    public static final String TAG = "c";

    /**
     * Created lazily by initSdk and reused on later inits; destroySdk sets it to null. Several
     * methods use it without a null check, so they must run between initSdk and release.
     */
    public ZegoLiveRoom liveRoom;
    /**
     * Built from liveRoom and localUser only when null, so a second initSdk without release keeps
     * the first manager and its first user; release sets it back to null.
     */
    public ZegoRoomManager roomManager;
    /**
     * Cleared by initSdk and set by release, which makes a second release call return at once.
     */
    public boolean released;
    /**
     * Single slot, replaced by addRoomLiveStatusCallBack; while null, sound level, extra info and
     * live status events are dropped.
     */
    public IRoomLiveStatusCallback liveStatusCallback;
    /**
     * Single slot, replaced by addRoomCallBack; while null, room and video player events are
     * dropped.
     */
    public IRoomCallback roomCallback;
    /**
     * The exact listener objects registered with the manager are kept so initSdk and release can
     * remove those same instances before replacing or tearing them down.
     */
    public ZegoRoomManagerLiveStatusCallback liveStatusListener;
    public ZegoRoomManagerCallback managerListener;
    /**
     * Both players are created on first use and stopped and dropped by destroySdk, so the next
     * play call builds a fresh one.
     */
    public ZegoMediaPlayer musicPlayer;
    /**
     * One effect player serves every soundId; stopEffect and setEffectVolume ignore the id and act
     * on this player.
     */
    public ZegoMediaPlayer effectPlayer;
    /**
     * Reflects the last music request (play, pause, resume, stop), not player events, and is set
     * even when no player exists.
     */
    public boolean musicPlaying;
    /**
     * Written both by the pause, resume and stop calls and by the video player's events.
     */
    public boolean videoPlaying;
    /**
     * Rebuilt on every initSdk; setLocalVolume addresses this user's volume through the manager.
     */
    public ZegoUser localUser;
    /**
     * Url of the current video; playVideo compares the new url with it to decide whether to stop
     * and restart.
     */
    public String videoUrl;

    public ZegoChatEngine()
    {
    }

    public static String getTag()
    {
        return TAG;
    }

    /**
     * The anonymous listeners call these helpers at event time, so a callback set after
     * registration still receives later events.
     */
    public static IRoomLiveStatusCallback getLiveStatusCallback(ZegoChatEngine engine)
    {
        return engine.liveStatusCallback;
    }

    public static IRoomCallback getRoomCallback(ZegoChatEngine engine)
    {
        return engine.roomCallback;
    }

    /**
     * Returns the value just written so the call can also serve as an expression.
     */
    public static boolean setVideoPlaying(ZegoChatEngine engine, boolean playing)
    {
        engine.videoPlaying = playing;
        return playing;
    }

    public static String setVideoUrl(ZegoChatEngine engine, String url)
    {
        engine.videoUrl = url;
        return url;
    }

    /**
     * Always returns the one instance held by SingletonHolder.
     */
    public static ZegoChatEngine getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Requires liveRoom to be non-null; applies a fixed AV config and traffic control setting to
     * it.
     */
    private void configureAv()
    {
        ZegoAvConfig avConfig = new ZegoAvConfig(3);
        this.liveRoom.setAVConfig(avConfig);
        this.liveRoom.enableTrafficControl(0, true);
    }

    /**
     * Replaces any previous callback rather than adding one; passing null stops forwarding of room
     * events.
     */
    public void addRoomCallBack(IRoomCallback callback)
    {
        this.roomCallback = callback;
    }

    public void addRoomLiveStatusCallBack(IRoomLiveStatusCallback callback)
    {
        this.liveStatusCallback = callback;
    }

    /**
     * Requires liveRoom; takeSeat and stopLive toggle this through ChatRoomFacade when going live
     * and stopping.
     */
    public void enableDTX(boolean enabled)
    {
        this.liveRoom.enableDTX(enabled);
    }

    public void enableInEarMonitoring(boolean enabled)
    {
        if (this.roomManager != null)
            this.liveRoom.enableLoopback(enabled);
    }

    /**
     * The manager takes a mute flag, so the argument is inverted: enabled true unmutes the mic.
     */
    public void enableMic(boolean enabled)
    {
        if (this.liveRoom != null)
            this.roomManager.muteMic(!enabled);
    }

    /**
     * A no-op before the first music play; playMusic and startMusic always set repeat mode to
     * true, overriding an earlier false.
     */
    public void enableMusicRepeat(boolean enabled)
    {
        if (this.musicPlayer != null)
            this.musicPlayer.enableRepeatMode(enabled);
    }

    /**
     * A non-empty userID makes the room info carry a user built from it and userName; null or
     * empty falls back to joinRoomById. Example: enterRoom("r1", "Room", "", "x") ends in
     * joinRoomById("r1"), so roomName and userName are not used.
     */
    public void enterRoom(String roomId, String roomName, String userID, String userName)
    {
        if ((userID != null) && (userID.length() > 0))
        {
            ZegoUser user = new ZegoUser();
            user.userID = userID;
            user.userName = userName;
            joinRoomWithUser(roomId, roomName, user);
            return;
        }
        joinRoomById(roomId);
    }

    public String getCurrentVideoUrl()
    {
        return this.videoUrl;
    }

    /**
     * Null before initSdk, after release (manager gone) or while the manager holds no room info.
     */
    public String getRoomId()
    {
        if ((this.roomManager == null) || (this.roomManager.getRoomInfo() == null))
            return null;
        return this.roomManager.getRoomInfo().mRoomID;
    }

    /**
     * appId arrives as decimal text; "12345" becomes 12345L, and non-numeric text throws
     * NumberFormatException before any SDK work starts.
     */
    public void initEngine(Application application, String soFullPath, String userID, String userName, String appId, byte[] appSign, boolean testEnv)
    {
        initSdk(application, soFullPath, userID, userName, Long.parseLong(appId), appSign, testEnv);
    }

    public boolean isPlaying()
    {
        return this.musicPlaying;
    }

    public boolean isVideoPlaying()
    {
        return this.videoPlaying;
    }

    /**
     * url must be non-null; true only while the video flag is set and url equals the stored
     * videoUrl.
     */
    public boolean isVideoPlaying(String url)
    {
        return isVideoPlaying() && url.equals(this.videoUrl);
    }

    public ZegoLiveRoom getLiveRoom() {
        return this.liveRoom;
    }

    public void initSdk(final Application application, final String soFullPath, String userID, String userName, long appId, byte[] appSign, boolean testEnv)
    {
        // Reuses an existing live room, so a repeated init does not create a second SDK object.
        if (this.liveRoom == null)
            this.liveRoom = new ZegoLiveRoom();
        // Resetting these flags lets release run again after a re-init and clears stale play state
        // from a previous session.
        this.released = false;
        this.musicPlaying = false;
        this.videoPlaying = false;
        // The SDK context must be set before initSDK; it supplies the application and the native
        // library path.
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContext()
        {
            public Application getAppContext()
            {
                return application;
            }

            public String getLogPath()
            {
                return null;
            }

            public String getSoFullPath()
            {
                return soFullPath;
            }
        });
        // testEnv drives both the test environment switch and verbose SDK logging.
        ZegoLiveRoom.setTestEnv(testEnv);
        ZegoLiveRoom.setVerbose(testEnv);
        ZegoLiveRoom.setAudioDeviceMode(2);
        Logger.log(TAG + "-->:: initSDK start");
        // The return value only tells whether the request was accepted; the final error code
        // arrives later in onInitSDK, which only logs it.
        boolean initSucceeded = this.liveRoom.initSDK(appId, appSign, new IZegoInitSDKCompletionCallback()
        {
            public void onInitSDK(int errorCode)
            {
                Logger.log(getTag() + "-->:: onInitSDK errorCode = " + errorCode);
            }
        });
        // Noise suppression, gain control and echo cancellation are configured on the live room
        // right after init, ahead of any room login.
        this.liveRoom.enableNoiseSuppress(true);
        this.liveRoom.enableAGC(true);
        this.liveRoom.enableAEC(true);
        this.liveRoom.enableTrafficControl(4, true);
        this.liveRoom.enableAECWhenHeadsetDetected(false);
        this.liveRoom.setLatencyMode(4);
        // On failure only a long toast is shown; the method goes on building the manager and
        // listeners anyway.
        if (!initSucceeded)
            Toast.makeText(application, "Zego SDK初始化失败!", Toast.LENGTH_LONG).show();
        this.localUser = new ZegoUser();
        this.localUser.userID = userID;
        this.localUser.userName = userName;
        // The manager is bound to the live room and the user current at creation time.
        if (this.roomManager == null)
            this.roomManager = ZegoRoomManager.managerWithLiveRoom(this.liveRoom, this.localUser);
        // Reconnect timeout of 600 seconds; sound level monitoring is switched on so
        // onGetSoundLevel events reach the live status listener.
        this.roomManager.setReconnectTimeoutSec(600);
        ZegoRoomManager.setLogVerbose(testEnv);
        this.roomManager.setSoundLevelMonitor(true);
        this.roomManager.setSoundLevelMonitorCycle(1500);
        // Extra info is a JSON object holding the user id under key "u"; it is sent to the manager
        // as a string at the end of init.
        JSONObject extraInfo = new JSONObject();
        try
        {
            extraInfo.put("u", userID);
        }
        catch (JSONException e)
        {
            // not expected for a constant key; the extra info is then sent without it
        }
        // Removing the listener from a previous init first keeps events from being delivered twice
        // after a re-init.
        if (this.liveStatusListener != null)
            this.roomManager.removeLiveStatusCallback(this.liveStatusListener);
        // Translates SDK user objects into plain id and name arguments for the app's live status
        // callback; quality, side info and first frame events are ignored.
        this.liveStatusListener = new ZegoRoomManagerLiveStatusCallback()
        {
            public void onExtraInfoUpdate(ZegoUser user, String info)
            {
                if (ZegoChatEngine.getLiveStatusCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getLiveStatusCallback(ZegoChatEngine.this).onExtraInfoUpdate(user.userID, user.userName, info);
            }

            public void onGetSoundLevel(ZegoUser user, float level)
            {
                if (ZegoChatEngine.getLiveStatusCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getLiveStatusCallback(ZegoChatEngine.this).onGetSoundLevel(user.userID, user.userName, level);
            }

            public void onLiveQualityUpdate(ZegoUser user, ZegoUserLiveQuality quality)
            {
            }

            // Only the ResultCode's code is forwarded; the int resultCode argument is not.
            public void onLiveReconnectStop(ZegoUser user, int resultCode, ResultCode info)
            {
                if (ZegoChatEngine.getLiveStatusCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getLiveStatusCallback(ZegoChatEngine.this).onLiveReconnectStop(user.userID, user.userName, info.getCode());
            }

            // Wraps the SDK result's code and message into a CodeResult for the app.
            public void onLiveStatusChange(ZegoUser user, int resultCode, ResultCode info)
            {
                if (ZegoChatEngine.getLiveStatusCallback(ZegoChatEngine.this) != null) {
                    CodeResult codeResult = new CodeResult(info.getCode(), info.getMsg());
                    ZegoChatEngine.getLiveStatusCallback(ZegoChatEngine.this).onLiveStatusChange(user.userID, user.userName, codeResult);
                }
            }

            public void onRecvMediaSideInfo(ZegoUser user, byte[] data)
            {
            }

            public void onUserGetFirstFrame(ZegoUser user)
            {
            }
        };
        this.roomManager.addLiveStatusCallback(this.liveStatusListener);
        // Same remove-then-replace step as for the live status listener, for room-level events.
        if (this.managerListener != null)
            this.roomManager.removeManagerCallback(this.managerListener);
        // Forwards reconnect, user join and leave, login, custom command and token request events
        // to roomCallback, flattening each user to id and name.
        this.managerListener = new ZegoRoomManagerCallback()
        {
            public void onAutoReconnectStop(int resultCode, ResultCode info)
            {
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onAutoReconnectStop(resultCode);
            }

            public void onLiveUserJoin(ZegoUser user)
            {
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLiveUserJoin(user.userID, user.userName);
            }

            public void onLiveUserLeave(ZegoUser user)
            {
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLiveUserLeave(user.userID, user.userName);
            }

            // Forwards the raw resultCode and login count along with the code and message wrapped
            // in a CodeResult.
            public void onLoginEventOccur(int resultCode, int loginNum, ResultCode info)
            {
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null) {
                    CodeResult codeResult = new CodeResult(info.getCode(), info.getMsg());
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLoginEventOccur(resultCode, loginNum, codeResult);
                }

            }

            public void onRecvCustomCommand(ZegoUser user, String command)
            {
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onRecvCustomCommand(user.userID, user.userName, command);
            }

            public void onRequestLoginToken()
            {
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onRequestLoginToken();
            }
        };
        // Registered last, after the manager's monitor settings, and followed by publishing the
        // extra info JSON.
        this.roomManager.addManagerCallback(this.managerListener);
        this.roomManager.setLiveExtraInfo(extraInfo.toString());
    }

    /**
     * Joins with an empty room name, no user and no login callback.
     */
    public void joinRoomById(String roomId)
    {
        ZegoRoomInfo roomInfo = new ZegoRoomInfo(roomId, "", null);
        this.roomManager.joinRoom(roomInfo, null);
    }

    public void joinRoomWithUser(String roomId, String roomName, ZegoUser user)
    {
        ZegoRoomInfo roomInfo = new ZegoRoomInfo(roomId, roomName, user);
        this.roomManager.joinRoom(roomInfo, null);
    }

    /**
     * Leaving tears down the whole engine through release; initSdk must run again before any new
     * room can be joined.
     */
    public void leaveRoom()
    {
        release();
    }

    public void setSpeakerEnabled(boolean enabled)
    {
        this.liveRoom.enableSpeaker(enabled);
    }

    /**
     * Like joinRoomById but passes the caller's login callback through to the manager.
     */
    public void joinRoom(String roomId, ZegoLoginRoomCallback callback)
    {
        ZegoRoomInfo roomInfo = new ZegoRoomInfo(roomId, "", null);
        this.roomManager.joinRoom(roomInfo, callback);
    }

    /**
     * Inverts the flag: muted true disables the speaker.
     */
    public void muteSpeaker(boolean muted)
    {
        setSpeakerEnabled(!muted);
    }

    /**
     * The flag is cleared first, so isPlaying reports false even when no player was ever created.
     */
    public void pauseMusic()
    {
        this.musicPlaying = false;
        if (this.musicPlayer == null)
            return;
        this.musicPlayer.pause();
    }

    /**
     * Uses the manager's own media player, which is also the one playVideo drives.
     */
    public void pauseVideo() {
        this.videoPlaying = false;
        if (this.roomManager != null)
            this.roomManager.getMediaPlayer().pause();
    }

    /**
     * Creates the effect player on first use with init(1, 4); whichever overload runs first
     * decides the init arguments, because the other one only initializes when the player is null.
     * Each call replaces the player's event callback, so an earlier effect's callback stops
     * receiving events. Starting reports onPlayEffect(soundId, 0) and an error reports
     * onPlayEffect(soundId, errorCode).
     */
    public void playEffect(String musicPath, final int soundId, int loopCnt, boolean needAsyLoad, final AudioPlayerCallbackAdapter callback)
    {
        if (this.effectPlayer == null)
        {
            this.effectPlayer = new ZegoMediaPlayer();
            this.effectPlayer.init(1, 4);
        }
        this.effectPlayer.setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback()
        {
            public void onAudioBegin(int index)
            {
            }

            public void onBufferBegin(int index)
            {
            }

            public void onBufferEnd(int index)
            {
            }

            public void onLoadComplete(int index)
            {
            }

            public void onPlayEnd(int index)
            {
                if (callback != null)
                    callback.onPlayEnd(index);
            }

            public void onPlayError(int errorCode, int index)
            {
                if (callback != null)
                    callback.onPlayEffect(soundId, errorCode);
            }

            public void onPlayPause(int index)
            {
            }

            public void onPlayResume(int index)
            {
            }

            public void onPlayStart(int index)
            {
                if (callback != null)
                    callback.onPlayEffect(soundId, 0);
            }

            public void onPlayStop(int index)
            {
            }

            public void onProcessInterval(long timestamp, int index)
            {
            }

            public void onReadEOF(int index)
            {
            }

            public void onSeekComplete(int errorCode, long position, int index)
            {
            }

            public void onSnapshot(Bitmap bitmap, int index)
            {
            }

            public void onVideoBegin(int index)
            {
            }
        });
        // a loop count above one or -1 (endless) plays the effect repeatedly
        this.effectPlayer.enableRepeatMode((loopCnt > 1) || (loopCnt == -1));
        // The same repeat flag goes to start's second argument.
        this.effectPlayer.start(musicPath, (loopCnt > 1) || (loopCnt == -1));
    }

    /**
     * Same flow as the adapter overload, but creates the player with init(1, 3) and forwards only
     * start and end, so playback errors are not reported.
     */
    public void playEffect(String musicPath, final int soundId, int loopCnt, boolean needAsyLoad, final IZegoAudioPlayerCallback callback)
    {
        if (this.effectPlayer == null)
        {
            this.effectPlayer = new ZegoMediaPlayer();
            this.effectPlayer.init(1, 3);
        }
        this.effectPlayer.setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback()
        {
            public void onAudioBegin(int index)
            {
            }

            public void onBufferBegin(int index)
            {
            }

            public void onBufferEnd(int index)
            {
            }

            public void onLoadComplete(int index)
            {
            }

            public void onPlayEnd(int index)
            {
                if (callback != null)
                    callback.onPlayEnd(index);
            }

            public void onPlayError(int errorCode, int index)
            {
            }

            public void onPlayPause(int index)
            {
            }

            public void onPlayResume(int index)
            {
            }

            public void onPlayStart(int index)
            {
                if (callback != null)
                    callback.onPlayEffect(soundId, 0);
            }

            public void onPlayStop(int index)
            {
            }

            public void onProcessInterval(long timestamp, int index)
            {
            }

            public void onReadEOF(int index)
            {
            }

            public void onSeekComplete(int errorCode, long position, int index)
            {
            }

            public void onSnapshot(Bitmap bitmap, int index)
            {
            }

            public void onVideoBegin(int index)
            {
            }
        });
        // loopCnt becomes a yes or no repeat flag: 3 and -1 give true, 0 and 1 give false.
        this.effectPlayer.enableRepeatMode((loopCnt > 1) || (loopCnt == -1));
        this.effectPlayer.start(musicPath, (loopCnt > 1) || (loopCnt == -1));
    }

    /**
     * Delegates to startMusic with a callback that forwards only the end of play; callback must be
     * non-null because onPlayEnd calls it without a check.
     */
    public void playMusic(final IMusicPlayCallback callback, String musicPath)
    {
        startMusic(new IZegoMediaPlayerWithIndexCallback()
        {
            public void onAudioBegin(int index)
            {
            }

            public void onBufferBegin(int index)
            {
            }

            public void onBufferEnd(int index)
            {
            }

            public void onLoadComplete(int index)
            {
            }

            public void onPlayEnd(int index)
            {
                callback.onPlayEnd();
            }

            public void onPlayError(int errorCode, int index)
            {
            }

            public void onPlayPause(int index)
            {
            }

            public void onPlayResume(int index)
            {
            }

            public void onPlayStart(int index)
            {
            }

            public void onPlayStop(int index)
            {
            }

            public void onProcessInterval(long timestamp, int index)
            {
            }

            public void onReadEOF(int index)
            {
            }

            public void onSeekComplete(int errorCode, long position, int index)
            {
            }

            public void onSnapshot(Bitmap bitmap, int index)
            {
            }

            public void onVideoBegin(int index)
            {
            }
        }
        , musicPath);
    }

    /**
     * Repeat mode is always switched on here; loopCnt only feeds start's second argument, for
     * example loopCnt 2 gives true and loopCnt 1 gives false.
     */
    public void playMusic(final IMusicPlayCallback callback, String musicPath, int loopCnt)
    {
        this.musicPlaying = true;
        if (this.musicPlayer == null)
        {
            this.musicPlayer = new ZegoMediaPlayer();
            this.musicPlayer.init(1);
        }
        this.musicPlayer.setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback()
        {
            public void onAudioBegin(int index)
            {
            }

            public void onBufferBegin(int index)
            {
            }

            public void onBufferEnd(int index)
            {
            }

            public void onLoadComplete(int index)
            {
            }

            // Called without a null check, so callback must be non-null.
            public void onPlayEnd(int index)
            {
                callback.onPlayEnd();
            }

            public void onPlayError(int errorCode, int index)
            {
            }

            public void onPlayPause(int index)
            {
            }

            public void onPlayResume(int index)
            {
            }

            public void onPlayStart(int index)
            {
            }

            public void onPlayStop(int index)
            {
            }

            public void onProcessInterval(long timestamp, int index)
            {
            }

            public void onReadEOF(int index)
            {
            }

            public void onSeekComplete(int errorCode, long position, int index)
            {
            }

            public void onSnapshot(Bitmap bitmap, int index)
            {
            }

            public void onVideoBegin(int index)
            {
            }
        });
        this.musicPlayer.enableRepeatMode(true);
        this.musicPlayer.start(musicPath, (loopCnt > 1) || (loopCnt == -1));
    }

    /**
     * Requires roomManager and a non-null videoUrl. urlChanged is computed before videoUrl is
     * overwritten; a new url stops the old playback first. Example: the same url while playing
     * skips both stop and start and only moves output to the new view, while the same url after a
     * pause (videoPlaying false) calls start again.
     */
    public void playVideo(String videoUrl, SurfaceView surfaceView)
    {
        boolean urlChanged = !videoUrl.equals(this.videoUrl);
        this.videoUrl = videoUrl;
        if (urlChanged)
            this.roomManager.getMediaPlayer().stop();
        this.roomManager.getMediaPlayer().setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback()
        {
            public void onAudioBegin(int index)
            {
            }

            public void onBufferBegin(int index)
            {
            }

            public void onBufferEnd(int index)
            {
            }

            public void onLoadComplete(int index)
            {
            }

            // End, error and stop clear the stored url, so the next playVideo counts any url as
            // changed and restarts.
            public void onPlayEnd(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, false);
                setVideoUrl(ZegoChatEngine.this, null);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_COMPLETE);
            }

            public void onPlayError(int errorCode, int index)
            {
                setVideoPlaying(ZegoChatEngine.this, false);
                setVideoUrl(ZegoChatEngine.this, null);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_FAILED);
            }

            // Pause keeps the url, so a later playVideo with it only restarts because videoPlaying
            // is now false.
            public void onPlayPause(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, false);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_PAUSED);
            }

            // Resume sets the flag but sends no state change to roomCallback.
            public void onPlayResume(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, true);
            }

            public void onPlayStart(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, true);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_START);
            }

            public void onPlayStop(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, false);
                setVideoUrl(ZegoChatEngine.this, null);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_STOP);
            }

            public void onProcessInterval(long timestamp, int index)
            {
            }

            public void onReadEOF(int index)
            {
            }

            public void onSeekComplete(int errorCode, long position, int index)
            {
            }

            public void onSnapshot(Bitmap bitmap, int index)
            {
            }

            public void onVideoBegin(int index)
            {
            }
        });
        // restart only for a new url or when playback is not running
        if (urlChanged || (!this.videoPlaying))
            this.roomManager.getMediaPlayer().start(videoUrl, false);
        // The view is set on every call, including when playback was neither stopped nor
        // restarted.
        this.roomManager.getMediaPlayer().setView(surfaceView);
    }

    /**
     * Same decision logic as the SurfaceView variant. In its listener only the end of play clears
     * videoUrl; error and stop keep it, and onVideoBegin also sets videoPlaying.
     */
    public void playVideo(String videoUrl, TextureView textureView)
    {
        boolean urlChanged = !videoUrl.equals(this.videoUrl);
        this.videoUrl = videoUrl;
        if (urlChanged)
            this.roomManager.getMediaPlayer().stop();
        this.roomManager.getMediaPlayer().setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback()
        {
            public void onAudioBegin(int index)
            {
            }

            public void onBufferBegin(int index)
            {
            }

            public void onBufferEnd(int index)
            {
            }

            public void onLoadComplete(int index)
            {
            }

            public void onPlayEnd(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, false);
                setVideoUrl(ZegoChatEngine.this, null);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_COMPLETE);
            }

            public void onPlayError(int errorCode, int index)
            {
                setVideoPlaying(ZegoChatEngine.this, false);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_FAILED);
            }

            public void onPlayPause(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, false);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_PAUSED);
            }

            public void onPlayResume(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, true);
            }

            public void onPlayStart(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, true);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_START);
            }

            public void onPlayStop(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, false);
                if (ZegoChatEngine.getRoomCallback(ZegoChatEngine.this) != null)
                    ZegoChatEngine.getRoomCallback(ZegoChatEngine.this).onLocalVideoStateChanged(SLMediaPlayerState.PLAYER_STATE_STOP);
            }

            public void onProcessInterval(long timestamp, int index)
            {
            }

            public void onReadEOF(int index)
            {
            }

            public void onSeekComplete(int errorCode, long position, int index)
            {
            }

            public void onSnapshot(Bitmap bitmap, int index)
            {
            }

            public void onVideoBegin(int index)
            {
                setVideoPlaying(ZegoChatEngine.this, true);
            }
        });
        if (urlChanged || (!this.videoPlaying))
            this.roomManager.getMediaPlayer().start(videoUrl, false);
        this.roomManager.getMediaPlayer().setView(textureView);
    }

    /**
     * Requires a prior initSdk, since roomManager is used without a null check. Listeners are
     * removed and the player callback cleared before the manager stops live, leaves and is
     * released, so teardown events are not forwarded to the app. Music is stopped and the SDK
     * destroyed last.
     */
    public void release()
    {
        if (this.released)
            return;
        this.released = true;
        if (this.liveStatusListener != null)
            this.roomManager.removeLiveStatusCallback(this.liveStatusListener);
        if (this.managerListener != null)
            this.roomManager.removeManagerCallback(this.managerListener);
        if (this.liveRoom != null)
            this.liveRoom.setZegoLivePlayerCallback(null);
        this.roomManager.stopLive();
        this.roomManager.leaveRoom(null);
        this.roomManager.release();
        this.roomManager = null;
        stopMusic();
        destroySdk();
    }

    /**
     * Uninitializes the SDK and stops and drops both players, each step guarded so a partly built
     * engine can be torn down; the manager is not touched here.
     */
    public void destroySdk()
    {
        if (this.liveRoom != null)
        {
            this.liveRoom.unInitSDK();
            this.liveRoom = null;
        }
        if (this.effectPlayer != null)
        {
            this.effectPlayer.stop();
            this.effectPlayer = null;
        }
        if (this.musicPlayer != null)
        {
            this.musicPlayer.stop();
            this.musicPlayer = null;
        }
    }

    public void resetToken(String token)
    {
    }

    /**
     * Sets the flag even when no player exists, in which case nothing resumes.
     */
    public void resumeMusic()
    {
        this.musicPlaying = true;
        if (this.musicPlayer == null)
            return;
        this.musicPlayer.resume();
    }

    /**
     * Resumes the manager's media player, the same one playVideo and pauseVideo act on.
     */
    public void resumeVideo()
    {
        this.videoPlaying = true;
        if (this.roomManager != null)
            this.roomManager.getMediaPlayer().resume();
    }

    /**
     * Requires liveRoom, so it must run between initSdk and release.
     */
    public void setAudioBitrate(int bitrate)
    {
        this.liveRoom.setAudioBitrate(bitrate);
    }

    /**
     * soundId is ignored; the volume applies to the single shared effect player.
     */
    public void setEffectVolume(int soundId, int volume)
    {
        if (this.effectPlayer != null)
            this.effectPlayer.setVolume(volume);
    }

    /**
     * A no-op without a manager; otherwise sets the volume for the localUser built at init.
     */
    public void setLocalVolume(int volume) {
        if (this.roomManager == null)
            return;
        this.roomManager.setVolumeForUser(volume, this.localUser);
    }

    /**
     * Requires roomManager, so it must run between initSdk and release.
     */
    public void setLoginToken(String token)
    {
        this.roomManager.setLoginToken(token);
    }

    public void setMusicVolume(int volume)
    {
        if (this.musicPlayer == null)
            return;
        this.musicPlayer.setVolume(volume);
    }

    /**
     * A null callback is ignored, so the player callback cannot be cleared here; release clears
     * it.
     */
    public void setPlayerCallback(LivePlayerCallbackAdapter playerCallback) {
        if ((this.liveRoom == null) || (playerCallback == null))
            return;
        this.liveRoom.setZegoLivePlayerCallback(playerCallback);
    }

    public void setSoundCycle(int cycle)
    {
        if (this.roomManager != null)
            this.roomManager.setSoundLevelMonitorCycle(cycle);
    }

    /**
     * Applies to the manager's media player that plays video.
     */
    public void setVideoVolume(int volume)
    {
        if (this.roomManager != null)
            this.roomManager.getMediaPlayer().setVolume(volume);
    }

    /**
     * Same effect as setMusicVolume: a no-op until a music player exists.
     */
    public void setVolume(int volume)
    {
        if (this.musicPlayer == null)
            return;
        this.musicPlayer.setVolume(volume);
    }

    /**
     * Builds a fresh ZegoUser from id and name on each call to address the volume.
     */
    public void setVolumeForUser(String userID, String userName, int volume)
    {
        if (this.roomManager == null)
            return;
        ZegoUser user = new ZegoUser();
        user.userID = userID;
        user.userName = userName;
        this.roomManager.setVolumeForUser(volume, user);
    }

    /**
     * The user name is filled with the user id because only the id is given.
     */
    public void setupRemoteVideoView(String userID, TextureView textureView)
    {
        ZegoVideoCanvas canvas = new ZegoVideoCanvas(textureView, 0);
        ZegoUser user = new ZegoUser();
        user.userID = userID;
        user.userName = userID;
        if (this.roomManager != null)
            this.roomManager.setLiveVideoCanvas(canvas, user);
    }

    public void setupRemoteVideoView(String userID, SurfaceView surfaceView)
    {
        ZegoVideoCanvas canvas = new ZegoVideoCanvas(surfaceView, 0);
        ZegoUser user = new ZegoUser();
        user.userID = userID;
        user.userName = userID;
        if (this.roomManager != null)
            this.roomManager.setLiveVideoCanvas(canvas, user);
    }

    /**
     * Sets the flag and creates the music player on first use; repeat mode is on and start gets
     * false as its second argument.
     */
    public void startMusic(IZegoMediaPlayerWithIndexCallback callback, String musicPath)
    {
        this.musicPlaying = true;
        if (this.musicPlayer == null)
        {
            this.musicPlayer = new ZegoMediaPlayer();
            this.musicPlayer.init(1);
        }
        this.musicPlayer.setEventWithIndexCallback(callback);
        this.musicPlayer.enableRepeatMode(true);
        this.musicPlayer.start(musicPath, false);
    }

    /**
     * soundId is ignored; stops whatever the shared effect player is playing.
     */
    public void stopEffect(int soundId)
    {
        if (this.effectPlayer != null)
            this.effectPlayer.stop();
    }

    /**
     * Mirror of takeSeat: disables DTX through ChatRoomFacade, then stops publishing; requires
     * roomManager.
     */
    public void stopLive()
    {
        ChatRoomFacade.getInstance().enableDTX(false);
        this.roomManager.stopLive();
    }

    public void stopMusic()
    {
        this.musicPlaying = false;
        if (this.musicPlayer == null)
            return;
        this.musicPlayer.stop();
    }

    public void stopVideo()
    {
        this.videoPlaying = false;
        if (this.roomManager != null)
            this.roomManager.getMediaPlayer().stop();
    }

    /**
     * A no-op without a manager; otherwise switches using the token and a room info that carries
     * the given user.
     */
    public void switchRoom(String token, String roomId, String roomName, String userID, String userName, ZegoLoginRoomCallback callback)
    {
        if (this.roomManager == null)
            return;
        ZegoUser user = new ZegoUser();
        user.userID = userID;
        user.userName = userName;
        ZegoRoomInfo roomInfo = new ZegoRoomInfo(roomId, roomName, user);
        this.roomManager.switchRoom(token, roomInfo, callback);
    }

    /**
     * Goes live only when the manager reports a login; otherwise it writes a debug log and changes
     * nothing. DTX is enabled after startLive, matching stopLive's reverse order.
     */
    public void takeSeat()
    {
        if (this.roomManager.isLogin())
        {
            this.roomManager.startLive();
            ChatRoomFacade.getInstance().enableDTX(true);
            return;
        }
        ZLog.d(TAG, "takeSeat isLogin == false");
    }

    /**
     * instance is created when this holder class is first initialized; the field is public and not
     * final, so other code could replace it.
     */
    public static final class SingletonHolder
    {
        public static ZegoChatEngine instance = new ZegoChatEngine();

        public static ZegoChatEngine getInstance()
        {
            return instance;
        }
    }

}
