/*
 * Wraps one ZegoLiveRoom engine in a room session manager. It logs in, out and between rooms,
 * publishes the local user's stream and plays each remote stream it learns of, and turns the
 * engine's callbacks into per-user live state and listener notifications. A login status machine
 * (updateLoginStatusWithLoginEvent) gates most work, and an engine login only starts after a
 * listener answers onRequestLoginToken through setLoginToken. mLiveInfos records which users are
 * live and mAllStreams holds known stream records; token errors drive timed retries through
 * mUIHandler messages. Most listener notifications are posted to the main looper; instances come
 * from managerWithLiveRoom and end with release.
 */
package com.zego.chatroom.manager.room;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.entity.ZegoVideoCanvas;
import com.zego.chatroom.manager.log.ZLog;
import com.zego.chatroom.manager.log.ZegoLogManager;
import com.zego.chatroom.manager.utils.MD5Utils;
import com.zego.chatroom.manager.utils.MediaSideInfoPacketHelper;
import com.zego.chatroom.manager.utils.ZegoLiveRoomHelper;
import com.zego.chatroom.manager.utils.ZegoStreamInfoHelper;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.mediaside.IZegoMediaSideCallback;
import com.zego.zegoavkit2.mediaside.ZegoMediaSideInfo;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 房间管理：登录、退出、切换房间，推拉流，以及直播状态、声浪等回调的派发。
 */
public final class ZegoRoomManager
        implements IZegoRoomCallback,
        IZegoLiveEventCallback,
        IZegoLivePublisherCallback,
        IZegoLivePlayerCallback2,
        IZegoSoundLevelCallback,
        IZegoMediaSideCallback,
        IZegoAVEngineCallback {


    /**
     * Message codes handled by mUIHandler. RECONNECT_ROOM_MESSAGE re-runs joinRoom for the saved
     * room and is sent by reconnectRoomAfterReconnectInterval.
     */
    public static final int RECONNECT_ROOM_MESSAGE = 0x01;
    /**
     * START_USER_LIVE_MESSAGE carries a ZegoUser in obj and restarts that user's publish or play;
     * retryUserLiveWithUser sends it and removeLiveUser cancels it.
     */
    public static final int START_USER_LIVE_MESSAGE = 0x02;
    /**
     * Bound to the main looper, so delayed retries and every posted listener notification run on
     * the main thread in posting order. leaveRoomInner empties its whole queue, so work still
     * pending when a room is left never runs.
     */
    public final Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECONNECT_ROOM_MESSAGE:
                    ZLog.d(TAG, "mUIHandler 重连房间");
                    reconnectRoom();
                    break;
                case START_USER_LIVE_MESSAGE:
                    ZLog.d(TAG, "mUIHandler 重新推拉流 user" + msg.obj);
                    startUserLive((ZegoUser) msg.obj);
                    break;
            }
        }
    };

    /**
     * Static, so all manager instances share it; managerWithLiveRoom sets it from the live room,
     * and setLogVerbose needs it before it can start tracing.
     */
    public static Application sApplication;
    /**
     * 直播间用户信息
     */
    public ZegoUser mUserInfo;
    /**
     * The local stream's extra info, sent with startPublishing2 and changed only through
     * setLiveExtraInfo; reset puts it back to the empty string.
     */
    public String mExtraInfo;
    /**
     * 直播间信息
     */
    public ZegoRoomInfo mRoomInfo;

    /**
     * 远端用户的渲染视图
     * {@link ZegoUser} 和 {@link ZegoVideoCanvas}一一对应
     */
    public Map<ZegoUser, ZegoVideoCanvas> mRemoteVideoCanvas;
    /**
     * 推流和拉流的集合对象
     */
    public Set<ZegoStreamInfo> mAllStreams;
    /**
     * 和{@link ZegoUser}对应的相应信息
     */
    public Map<ZegoUser, ZegoUserLiveInfo> mLiveInfos;
    /**
     * 记录对应{@link ZegoUser}的声音大小
     * 未设置时为{@link #LIVE_ROOM_DEFAULT_VOLUME}
     */
    public Map<ZegoUser, Integer> mRemoteVolumes;
    /**
     * Local capture volume in 0..100. Together with isLocalMicOn it decides the mic state: the mic
     * is enabled only when this is non-zero and the user has not muted.
     */
    public int mLocalVolume;
    public boolean isLocalMicOn;
    /**
     * 声浪回调的时间间隔
     */
    public int mSoundLevelMonitorCycle;
    /**
     * 是否正在重连房间
     */
    public boolean isReconnect;
    /**
     * Held while a login is pending so setLoginToken, reconnectRoom and the completion path can
     * reach it; onLoginRoomComplete clears it after a success and reset clears it too.
     */
    public ZegoLoginRoomCallback mZegoLoginRoomCallback;
    /**
     * Set only when leaveRoom runs while the AV engine is started; onAVEngineStop calls it once
     * and then clears it.
     */
    public ZegoLogoutRoomCallBack mZegoLogoutRoomCallback;
    /**
     * 多个回调集合，可同时添加删除
     * 外部通知监听的
     */
    public List<ZegoRoomManagerCallback> mManagerCallbacks;
    /**
     * Both listener lists are copy-on-write, so a listener may add or remove itself inside a
     * notification loop without breaking the iteration.
     */
    public List<ZegoRoomManagerLiveStatusCallback> mLiveStatusCallbacks;

    public ZegoLiveRoom mZegoLiveRoom;
    /**
     * Starts at 0, so the first setReconnectTimeoutSec call with the default 3600 is never skipped
     * as unchanged.
     */
    public int mReconnectTimeoutSec;
    /**
     * Consecutive login token errors. While it is at most TOKEN_ERROR_MAX_RETRY_COUNT it indexes
     * API_RECONNECT_INTERVALS; a successful login and reset set it back to 0.
     */
    public int mLoginTokenErrorCount;
    /**
     * Consecutive publish token errors, used the same way. A successful publish and the end of the
     * local user's live set it back to 0.
     */
    public int mPublishTokenErrorCount;

    /**
     * Non-zero marker stamped with the current time by joinRoom. setLoginToken uses the first
     * token that arrives while it is non-zero and then zeroes it, so a second token for the same
     * request is ignored.
     */
    public long mFetchLoginTokenBlockID;
    /**
     * Marker of the newest publish token request. A token result is applied only if the marker
     * captured with its request still equals this field, so late answers to older requests are
     * dropped.
     */
    public long mFetchPublishTokenBlockID;

    /**
     * Values as listed above updateLoginStatusWithLoginEvent. It changes only through
     * setLoginStatus, which also re-evaluates sound level monitoring.
     */
    public int mLoginStatus;
    public boolean isSoundLevelMonitor;
    public ZegoMediaSideInfo mMediaSideInfo;
    /**
     * 视频采集的外部使用
     * 模块
     */
    public ZegoExternalVideoCaptureManager mVideoCaptureManager;
    /**
     * Created lazily by getMediaPlayer and dropped by release.
     */
    public ZegoMediaPlayer mZGMediaPlayer;

    /**
     * 外部接口监听的 设置
     */
    public ZegoRoomManagerFetchPublishTokenCallback mFetchPublishTokenCallback;
    public ZegoRoomManagerIDGenerateCallback mIDGenerateCallback;

    /**
     * Leaves every collection null; managerWithLiveRoom fills them, and most methods use them
     * without null checks.
     */
    public ZegoRoomManager() {
    }


    /**
     * Maps the flag to trace level 3 when verbose and 2 otherwise. With no application known yet
     * only the static flag is stored, and managerWithLiveRoom applies it once sApplication is set.
     */
    public static void setLogVerbose(boolean isVerbose) {
        ZegoRoomManager.isVerbose = isVerbose;
        if (sApplication != null) {
            ZegoLogManager.getInstance().startTrace(sApplication, isVerbose ? 3 : 2);
        }
    }

    /**
     * Rejects a null or invalid user before touching the engine, then sets the engine-wide user
     * and builds a manager with empty collections, volume 100, mic on and a monitor cycle of 500.
     * mZegoLiveRoom is assigned before the steps that use it: callback registration and external
     * video capture setup.
     */
    public static ZegoRoomManager managerWithLiveRoom(ZegoLiveRoom liveRoom, ZegoUser user) {
        if (user == null || !user.isValid()) {
            throw new IllegalArgumentException("user invalid");
        }

        ZLog.i(TAG, "managerWithLiveRoom liveRoom: %1$s, user: %2$s", liveRoom, user);

        ZegoLiveRoom.setUser(user.userID, user.userName);

        ZegoRoomManager roomManager = new ZegoRoomManager();

        roomManager.mUserInfo = user.clone();
        roomManager.mExtraInfo = "";

        roomManager.mRemoteVideoCanvas = new HashMap<>();

        roomManager.mAllStreams = new HashSet<>();
        roomManager.mLiveInfos = new HashMap<>();
        roomManager.mRemoteVolumes = new HashMap<>();
        roomManager.mLocalVolume = LIVE_ROOM_DEFAULT_VOLUME;
        roomManager.isLocalMicOn = true;
        // Default cycle, inside the 100..3000 range that setSoundLevelMonitorCycle enforces.
        roomManager.mSoundLevelMonitorCycle = 500;

        // Copy-on-write lists so listeners may be added or removed while a notification loop runs.
        roomManager.mManagerCallbacks = new CopyOnWriteArrayList<>();
        roomManager.mLiveStatusCallbacks = new CopyOnWriteArrayList<>();

        roomManager.mLoginTokenErrorCount = 0;
        roomManager.mPublishTokenErrorCount = 0;
        roomManager.mZegoLiveRoom = liveRoom;
        roomManager.setupLiveRoomConfig();
        // Because mReconnectTimeoutSec is still 0 here, this always writes both retry-time configs
        // with 3600.
        roomManager.setReconnectTimeoutSec(DEFAULT_RECONNECT_TIMEOUT_SEC);
        roomManager.setupMediaSideInfo();
        roomManager.setZegoLiveRoomCallback();

        // Set only after the manager is built, then the current static verbosity is applied again
        // so tracing starts with the application.
        sApplication = ZegoLiveRoomHelper.getApplication(liveRoom);
        setLogVerbose(isVerbose);

        // 视频采集
        roomManager.setupExternalVideoCapture();

        ZLog.i(TAG, "RoomManager version: 20210129_2204_465a9ad");

        return roomManager;
    }

    /**
     * 添加
     *
     * @param managerCallback 事件派发回调
     */
    public void addManagerCallback(ZegoRoomManagerCallback managerCallback) {
        ZLog.i(TAG, "addManagerCallback managerCallback: " + managerCallback);
        // Duplicates are not filtered; a listener added twice receives every event twice.
        mManagerCallbacks.add(managerCallback);
    }

    /**
     * 添加直播状态的回调监听
     */
    public void addLiveStatusCallback(ZegoRoomManagerLiveStatusCallback managerCallback) {
        ZLog.i(TAG, "addLiveStatusCallback managerCallback: " + managerCallback);
        mLiveStatusCallbacks.add(managerCallback);
    }

    /**
     * 移除
     *
     * @param managerCallback 事件派发回调
     */
    public void removeManagerCallback(ZegoRoomManagerCallback managerCallback) {
        ZLog.i(TAG, "removeManagerCallback managerCallback: " + managerCallback);
        mManagerCallbacks.remove(managerCallback);
    }

    public void removeLiveStatusCallback(ZegoRoomManagerLiveStatusCallback managerCallback) {
        ZLog.i(TAG, "removeLiveStatusCallback managerCallback: " + managerCallback);
        mLiveStatusCallbacks.remove(managerCallback);
    }

    /**
     * Answer to onRequestLoginToken. It is used only while logging in (status 1). A null token
     * ends the attempt: event 2 moves the status 1 to 0 and endLoginRetryWithReason(4) logs out,
     * resets and reports onAutoReconnectStop. A non-null token is used only once per request: it
     * is handed to the engine and the engine login starts.
     */
    public void setLoginToken(String loginToken) {
        ZLog.i(TAG, "setLoginToken token: " + (loginToken == null ? "null" : "***")
                + ", mFetchLoginTokenBlockID: " + mFetchLoginTokenBlockID);

        // 只有登录中才接受token
        if (mLoginStatus != 1) {
            ZLog.w(TAG, "setLoginToken mLoginStatus = " + mLoginStatus);
            return;
        }

        if (loginToken == null) {
            ZLog.w(TAG, "setLoginToken token == null");
            updateLoginStatusWithLoginEvent(2, ResultCode.RESULT_CODE_SUCCESS);
            endLoginRetryWithReason(4, ResultCode.RESULT_CODE_SUCCESS);
            return;
        }

        // Zero means no request is pending or its token was already used, so repeated calls do not
        // start a second login.
        if (mFetchLoginTokenBlockID == 0) {
            return;
        } else {
            mFetchLoginTokenBlockID = 0;  // 清空标识，防止重复处理
        }

        // The token must reach the engine before joinRoomInner, whose loginRoom call uses it.
        mZegoLiveRoom.setCustomToken(loginToken);
        joinRoomInner(mZegoLoginRoomCallback);
    }

    /**
     * 设置获取推流token的代理
     *
     * @param ZegoFetchPublishTokenCallback
     */
    public void setFetchPublishTokenCallback(ZegoRoomManagerFetchPublishTokenCallback ZegoFetchPublishTokenCallback) {
        ZLog.i(TAG, "setFetchPublishTokenCallback fetchPublishTokenCallback: " + ZegoFetchPublishTokenCallback);
        this.mFetchPublishTokenCallback = ZegoFetchPublishTokenCallback;
    }

    /**
     * 设置生成直播流ID的回调
     *
     * @param roomManager
     */
    public void setIDGenerateCallback(ZegoRoomManagerIDGenerateCallback roomManager) {
        ZLog.i(TAG, "setIDGenerateCallback idGenerateCallback: " + roomManager);
        this.mIDGenerateCallback = roomManager;
    }

    /**
     * Returns a shallow copy, so callers can iterate while the manager adds or removes users; the
     * ZegoUserLiveInfo values are still the manager's live objects.
     */
    public Map<ZegoUser, ZegoUserLiveInfo> getLiveInfos() {
        return new HashMap<>(mLiveInfos);
    }

    /**
     * Delegates to the external capture manager, which release sets to null.
     */
    public void setMvVideoEncodeBitrate(int width) {
        mVideoCaptureManager.setMvVideoEncodeBitrate(width);
    }

    /**
     * 进入房间：先更新登录状态，再通知外部请求登录token
     *
     * @param roomInfo          房间信息
     * @param loginRoomCallback 房间监听
     */
    public void joinRoom(final ZegoRoomInfo roomInfo,
                         final ZegoLoginRoomCallback loginRoomCallback) {
        // Starts a login only from status 0; otherwise it reports -69907 to the callback on the
        // main thread and changes nothing. It moves status 0 to 1 (event 0), stores the callback
        // and a clone of the room, stamps the token marker and asks every manager listener for a
        // token. The engine login itself waits for setLoginToken. reconnectRoom also comes through
        // here after a token error, once the failure has brought the status back to 0.
        ZLog.i(TAG, "joinRoom roomInfo: %1$s, loginRoomCallback: %2$s, mLoginStatus: %3$s",
                roomInfo, loginRoomCallback, mLoginStatus);

        if (mLoginStatus != 0) {
            ZLog.w(TAG, "joinRoom mLoginStatus = " + mLoginStatus);
            if (loginRoomCallback != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 运行状态错误
                        loginRoomCallback.onLoginRoom(ZegoRoomManagerErrorHelper.createRoomResultCode(-69907));
                    }
                });
            }
            return;
        }

        updateLoginStatusWithLoginEvent(0, ResultCode.RESULT_CODE_SUCCESS);

        mZegoLoginRoomCallback = loginRoomCallback;
        mRoomInfo = roomInfo.clone();

        // 初始化一个标识变量
        mFetchLoginTokenBlockID = System.currentTimeMillis();

        // Listeners are expected to answer through setLoginToken; with no listeners registered the
        // login stays at status 1.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerCallback managerCallback : mManagerCallbacks) {
                    managerCallback.onRequestLoginToken();
                }
            }
        });
    }

    /**
     * Does nothing when no room is stored, and reset nulls mRoomInfo, so a second leave is a
     * no-op. Event 3 brings status 1, 2 or 3 to 0, and endLoginRetryWithReason(1) logs out,
     * empties the handler queue, clears room data and then reports onAutoReconnectStop.
     */
    public void leaveRoom(final ZegoLogoutRoomCallBack logoutRoomCallBack) {
        ZLog.i(TAG, "leaveRoom mLoginStatus: " + mLoginStatus);
        if (mRoomInfo == null) {
            return;
        }

        updateLoginStatusWithLoginEvent(3, ResultCode.RESULT_CODE_SUCCESS);
        // 会走EndLoginRetryWithReason函数处理退出
        endLoginRetryWithReason(1, ResultCode.RESULT_CODE_SUCCESS);

        if (logoutRoomCallBack != null) {
            // 引擎未启动时立即异步回调，否则等 onAVEngineStop 时回调
            if (!isAvEngineStart) {
                // The engine is not running, so no stop event will come; the logout callback is
                // posted at once.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        logoutRoomCallBack.onLogout();
                    }
                });

                ZLog.d(TAG, "ZegoRoomManager leave room, callback asynchronously immediately");
            } else {
                // Runs after endLoginRetryWithReason, whose reset nulls this field, so the
                // callback stored here survives until onAVEngineStop.
                mZegoLogoutRoomCallback = logoutRoomCallBack;
            }
        }
    }

    /**
     * Moves to another room with a token the caller already has, so no onRequestLoginToken round
     * trip happens. Unlike joinRoom it runs from any status. Event 8 takes status 0, 2 or 3 to 1,
     * and 1 stays at 1. The old room's live users are ended first.
     */
    public void switchRoom(String token, final ZegoRoomInfo roomInfo,
                           final ZegoLoginRoomCallback loginRoomCallback) {
        ZLog.i(TAG, "switchRoom token: " + (token == null ? "null" : "***") + ", roomInfo: " + roomInfo
                + ", mRoomInfo: " + mRoomInfo + ", loginRoomCallback: " + loginRoomCallback);


        if (mRoomInfo != null) {
            // Ends every live user and clears room data; reset nulls mRoomInfo, which is why the
            // new room is assigned only afterwards.
            resetOldRoomStateBeforeSwitchRoom();
        }

        // Set before switchRoomInner so the engine's switchRoom uses this token.
        mZegoLiveRoom.setCustomToken(token);

        updateLoginStatusWithLoginEvent(8, ResultCode.RESULT_CODE_SUCCESS);

        // Must come after the reset and before switchRoomInner, which reads the room ID, name and
        // owner from mRoomInfo.
        mRoomInfo = roomInfo.clone();

        switchRoomInner(loginRoomCallback);
    }

    /**
     * Null when no room is stored, which makes isCurrentRoom false for every engine callback.
     */
    private String getCurrentRoomID() {
        return mRoomInfo == null ? null : mRoomInfo.mRoomID;
    }

    public ZegoRoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    /**
     * 开播
     * 设置推流的
     */
    public void startLive() {
        // addLiveUser creates the local live info and starts publishing if logged in; a second
        // call while already live is a no-op. When not logged in the user is still recorded as
        // live, and nothing is published until a later startUserLive call.
        ZLog.i(TAG, "startLive mUserInfo: " + mUserInfo);
        addLiveUser(mUserInfo);
    }

    /**
     * 停播
     */
    public void stopLive() {
        ZLog.i(TAG, "stopLive mUserInfo: " + mUserInfo);
        // Reason 0 with a success code; removeLiveUser stops publishing, and onLiveReconnectStop
        // is posted to live status listeners.
        endLiveRetryWithReason(0, ResultCode.RESULT_CODE_SUCCESS, mUserInfo);
    }

    /**
     * 静音本地麦克风；本地音量为0时麦克风也保持关闭
     *
     * @param mute 是否静音
     */
    public void muteMic(boolean mute) {
        // The mic is enabled only if unmuted and the volume is non-zero. For example,
        // muteMic(false) while the local volume is 0 keeps the mic off. setMicOn updates the live
        // info only when the local user is live.
        isLocalMicOn = !mute;

        boolean isMicOn = isLocalMicOn && mLocalVolume != 0;
        mZegoLiveRoom.enableMic(isMicOn);
        setMicOn(isMicOn, mUserInfo);
    }

    /**
     * 设置音量，范围 0~100
     * 自己：设置采集音量，音量为0时关闭麦克风
     * 远端用户：设置该用户流的播放音量
     *
     * @param volume
     * @param toUser
     */
    public void setVolumeForUser(int volume, ZegoUser toUser) {
        // Clamps first: 150 becomes 100 and -5 becomes 0. For the local user the capture volume
        // and mic state are recomputed, so 0 turns the mic off and a later non-zero value turns it
        // back on unless muted. For a remote user the value is remembered so
        // configRemoteStreamAfterUserLive applies it whenever play starts, and it is applied at
        // once if a stream for the user is known.
        ZLog.i(TAG, "setVolumeForUser volume: %1$s, user: %2$s", volume, toUser);

        if (volume > 100) {
            volume = 100;
        } else if (volume < 0) {
            volume = 0;
        }

        if (mUserInfo.equals(toUser)) {
            // 本地采集音量
            mZegoLiveRoom.setCaptureVolume(volume);

            boolean isMicOn = volume != 0 && isLocalMicOn;
            mZegoLiveRoom.enableMic(isMicOn);
            setMicOn(isMicOn, mUserInfo);

            mLocalVolume = volume;
        } else {
            mRemoteVolumes.put(toUser, volume);
            ZegoStreamInfo stream = streamForUser(toUser);
            if (stream != null) {
                mZegoLiveRoom.setPlayVolume(volume, stream.streamID);
            }
        }
    }

    /**
     * Converts manager users to engine users and sends the content; memberList must be non-null.
     * The completion result is ignored when it names a room other than the current one, for
     * example after a switch, and a non-zero error is mapped through ZegoRoomManagerErrorHelper.
     * If the engine refuses the call, the callback gets the -69906 result at once on the caller's
     * thread.
     */
    public void sendCustomCommand(String content, ZegoUser[] memberList,
                                  final ZegoSendCustomCmdCallback callback) {
        ZLog.i(TAG, "sendCustomCommand content: %1$s, memberList.length: %2$s, callback: %3$s",
                content, memberList, callback);

        com.zego.zegoliveroom.entity.ZegoUser[] zgUserList = new com.zego.zegoliveroom.entity.ZegoUser[memberList.length];
        for (int i = 0; i < memberList.length; i++) {
            zgUserList[i] = memberList[i].toInnerZegoUser();
        }
        boolean sendCmdResult = mZegoLiveRoom.sendCustomCommand(zgUserList, content, new IZegoCustomCommandCallback() {
            @Override
            public void onSendCustomCommand(int errorCode, String roomID) {
                ZLog.i(TAG, "onSendCustomCommand errorCode: %1$s, roomID: %2$s", errorCode, roomID);

                if (!isCurrentRoom(roomID)) {
                    return;
                }

                if (errorCode == 0) {
                    if (callback != null) {
                        callback.onSendCustomCmd(ResultCode.RESULT_CODE_SUCCESS);
                    }
                } else {
                    if (callback != null) {
                        ResultCode resultCode = ZegoRoomManagerErrorHelper
                                .createResultCodeBySendCmdErrorCode(errorCode);
                        callback.onSendCustomCmd(resultCode);
                    }
                }
            }
        });

        // A false return means no completion will follow, so the failure is reported here.
        if (!sendCmdResult) {
            ZLog.d(TAG, "sendCustomCommand callback: " + callback);
            if (callback != null) {
                callback.onSendCustomCmd(ZegoRoomManagerErrorHelper
                        .createResultCodeBySendCmdErrorCode(-69906));
            }
        }
    }


    /**
     * Copies the bytes into a newly allocated direct buffer. flip after put sets the limit to the
     * written length and the position to 0, so the length passed on equals data.length, e.g. 12
     * for a 12-byte array.
     */
    public void sendMediaSideInfo(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        ((Buffer) buffer).flip();
        mMediaSideInfo.sendMediaSideInfo(buffer, buffer.limit(), false, 0);
    }

    /**
     * Status 3 counts as logged in as well as 2, so sound monitoring and delayed stream restarts
     * keep working during a temporary break.
     */
    public boolean isLogin() {
        return mLoginStatus == 2
                || mLoginStatus == 3;
    }

    /**
     * 设置远端用户的渲染视图
     *
     * @param canvas
     * @param user
     */
    public void setLiveVideoCanvas(ZegoVideoCanvas canvas, ZegoUser user) {
        // Ignored for the local user. The remote canvas is remembered so startPlayStreamWithUser
        // reuses it on later plays and reconnects. A null canvas becomes one with no view and mode
        // 1, so a null view is passed to updatePlayView.
        ZLog.i(TAG, "setLiveVideoView ZegoVideoCanvas: " + canvas + ", forUser: " + user);

        if (mUserInfo.equals(user)) {
            ZLog.i(TAG, "setLiveVideoView isLocal, return");
            return;
        }

        if (canvas == null) {
            canvas = new ZegoVideoCanvas(null, 1);
        }

        // 设置远端的，只是远端
        mRemoteVideoCanvas.put(user, canvas);

        // Resolves the real stream ID when a stream for the user is known, otherwise the generated
        // live ID.
        String streamID = streamIDForUser(user);
        //设置渲染模式
        mZegoLiveRoom.setViewMode(canvas.mViewMode, streamID);
        //设置渲染视图
        mZegoLiveRoom.updatePlayView(streamID, canvas.mVideoView);
    }

    /**
     * 设置信息
     *
     * @param extraInfo
     */
    public void setLiveExtraInfo(String extraInfo) {
        // Null becomes the empty string. An unchanged value skips the engine call. Otherwise the
        // engine's stream extra info is updated, and when the local user is live its live info
        // changes and onExtraInfoUpdate is posted.
        ZLog.i(TAG, "setLiveExtraInfo extraInfo: " + extraInfo + ", mExtraInfo: " + mExtraInfo);

        if (extraInfo == null) {
            extraInfo = "";
        }
        if (extraInfo.equals(mExtraInfo)) {
            return;
        }

        mExtraInfo = extraInfo;

        mZegoLiveRoom.updateStreamExtraInfo(extraInfo);
        setExtraInfo(extraInfo, mUserInfo);
    }

    /**
     * 设置检测声浪回调
     *
     * @param isSoundLevelMonitor
     */
    public void setSoundLevelMonitor(boolean isSoundLevelMonitor) {
        // Acts only on a change. Monitoring actually starts only when the flag is on and isLogin()
        // holds.
        ZLog.i(TAG, "setSoundLevelMonitor this.isSoundLevelMonitor: %1$s, isSoundLevelMonitor: %2$s",
                this.isSoundLevelMonitor, isSoundLevelMonitor);

        if (this.isSoundLevelMonitor == isSoundLevelMonitor) {
            return;
        }

        this.isSoundLevelMonitor = isSoundLevelMonitor;
        updateLiveRoomSoundLevelMonitorState();
    }

    /**
     * 流监测的时间间隔-声浪回调的间隔
     *
     * @param cycle
     */
    public void setSoundLevelMonitorCycle(int cycle) {
        // Clamps to 100..3000, e.g. 50 becomes 100 and 5000 becomes 3000. The value is set on the
        // monitor now and kept so the next start uses it.
        int soundLevelMonitorCycle = cycle;
        ZLog.i(TAG, "setSoundLevelMonitorCycle soundLevelMonitorCycle: " + soundLevelMonitorCycle);

        if (soundLevelMonitorCycle > 3000) {
            soundLevelMonitorCycle = 3000;
        } else if (soundLevelMonitorCycle < 100) {
            soundLevelMonitorCycle = 100;
        }

        mSoundLevelMonitorCycle = soundLevelMonitorCycle;
        ZegoSoundLevelMonitor.getInstance().setCycle(soundLevelMonitorCycle);
    }

    /**
     * 判断是否为当前的房间
     *
     * @param roomID
     * @return
     */
    public boolean isCurrentRoom(String roomID) {
        // False when no room is stored, so engine callbacks that arrive after leaving, or for a
        // room left by a switch, are dropped.
        final String currentRoomID = getCurrentRoomID();
        return currentRoomID != null && currentRoomID.equals(roomID);
    }

    /**
     * 设置房间和推拉流的重连总时间（秒）
     *
     * @param mReconnectTimeoutSec
     */
    public void setReconnectTimeoutSec(int mReconnectTimeoutSec) {
        // Skips an unchanged value. Otherwise the same number is written as both the room retry
        // time and the AV retry time; these are static engine-wide configs.
        ZLog.i(TAG, "setReconnectTimeoutSec reconnectTimeoutSec: " + mReconnectTimeoutSec +
                ", mReconnectTimeoutSec: " + this.mReconnectTimeoutSec);


        if (mReconnectTimeoutSec == this.mReconnectTimeoutSec) {
            return;
        }

        this.mReconnectTimeoutSec = mReconnectTimeoutSec;

        ZegoLiveRoom.setConfig("room_retry_time=" + mReconnectTimeoutSec); //断网后，房间重连（包含推拉流）总时间
        ZegoLiveRoom.setConfig("av_retry_time=" + mReconnectTimeoutSec);  // AV引擎单独重连总时间
    }

    /**
     * 获取媒体播放器，首次调用时创建
     */
    public ZegoMediaPlayer getMediaPlayer() {
        // Created once and then reused. It is initialised with VIDEO_PLAYER_PLAYER_INDEX and
        // handed to the capture manager as a video data source.
        if (mZGMediaPlayer == null) {
            mZGMediaPlayer = new ZegoMediaPlayer();
            mZGMediaPlayer.init(1, VIDEO_PLAYER_PLAYER_INDEX);

            mVideoCaptureManager.handleMediaPlayerVideoDataSource(mZGMediaPlayer);
        }

        return mZGMediaPlayer;
    }

    public int getLoginStatus() {
        return mLoginStatus;
    }

    /**
     * leaveRoom(null) runs first, while the engine and listeners are still attached, so the room
     * is logged out. Clearing the listeners right after means a notification posted by leaveRoom
     * that has not run yet finds no listeners. The manager then turns off sound monitoring,
     * detaches its engine callbacks, frees capture and drops the engine. Later calls that reach
     * mZegoLiveRoom would throw NullPointerException.
     */
    public void release() {
        ZLog.i(TAG, "RoomManager release");
        leaveRoom(null);

        clearAllCallback();

        releaseMediaSideInfo();
        setSoundLevelMonitor(false);
        removeZegoLiveRoomCallback();

        releaseExternalVideoCapture();
        mZGMediaPlayer = null;

        mIDGenerateCallback = null;
        mFetchPublishTokenCallback = null;

        mZegoLiveRoom = null;
    }

    /**
     * 移除房间过程中的所有回调
     */
    private void clearAllCallback() {
        // ZegoRoomManager在房间内的全部接口回调
        mManagerCallbacks.clear();
        // ZegoRoomManager用于更新用户直播状态的接口回调
        mLiveStatusCallbacks.clear();
    }

    /**
     * The interval is in seconds, e.g. 2 becomes a 2000 ms delay before mUIHandler calls
     * reconnectRoom.
     */
    private void reconnectRoomAfterReconnectInterval(int reconnectInterval) {
        ZLog.d(TAG, "reconnectRoomAfterReconnectInterval reconnectInterval: " + reconnectInterval);
        mUIHandler.sendEmptyMessageDelayed(RECONNECT_ROOM_MESSAGE, reconnectInterval * 1000);
    }

    /**
     * 登录状态：0 未登录，1 登录中，2 已登录，3 重连中
     * 登录事件：0 开始登录，1 登录成功，2 登录失败，3 退出房间，4 临时中断，5 重连成功，6 断开，7 被踢出，8 切换房间
     *
     * @param loginEvent  登录状态的事件
     * @param resultCode
     */
    private void updateLoginStatusWithLoginEvent(final int loginEvent, final ResultCode resultCode) {
        // Event outcomes by status. From 0: events 0 and 8 go to 1, event 3 keeps 0. From 1: event
        // 1 goes to 2, events 2 and 3 go to 0, events 4, 5 and 8 keep 1. From 2: events 3, 6 and 7
        // go to 0, event 4 goes to 3, event 8 goes to 1. From 3: events 3, 6 and 7 go to 0, event
        // 5 goes to 2, event 8 goes to 1, event 4 keeps 3. Any other pairing is logged and changes
        // nothing. Example: logged in (2), event 4 moves it to 3, then event 5 moves it back to 2.
        ZLog.d(TAG, "updateLoginStatusWithLoginEvent loginEvent: %1$s, resultCode: %2$s",
                loginEvent, resultCode);

        int targetStatus = mLoginStatus;

        // 流转的控制
        if (mLoginStatus == 0) {
            if (loginEvent == 0 || loginEvent == 8) {
                targetStatus = 1;
            } else if (loginEvent == 3) {
                // 房间状态不变
            } else {
                ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! mLoginStatus = " + mLoginStatus
                        + " loginEvent = " + loginEvent);
            }
        } else if (mLoginStatus == 1) {
            if (loginEvent == 1) {
                targetStatus = 2;
            } else if (loginEvent == 2 || loginEvent == 3) {
                targetStatus = 0;
            } else if (loginEvent == 4 || loginEvent == 5 || loginEvent == 8) {
                // 房间状态不变
            } else {
                ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! mLoginStatus = " + mLoginStatus
                        + " loginEvent = " + loginEvent);
            }
        } else if (mLoginStatus == 2) {
            if (loginEvent == 3 || loginEvent == 6 || loginEvent == 7) {
                targetStatus = 0;
            } else if (loginEvent == 4) {
                targetStatus = 3;
            } else if (loginEvent == 8) {
                // 切换房间，重新登录
                targetStatus = 1;
            } else {
                ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! mLoginStatus = " + mLoginStatus
                        + " loginEvent = " + loginEvent);
            }
        } else if (mLoginStatus == 3) {
            if (loginEvent == 3 || loginEvent == 6 || loginEvent == 7) {
                targetStatus = 0;
            } else if (loginEvent == 4) {
                // 房间状态不变
            } else if (loginEvent == 5) {
                targetStatus = 2;
            } else if (loginEvent == 8) {
                targetStatus = 1;
            } else {
                ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! mLoginStatus = " + mLoginStatus
                        + " loginEvent = " + loginEvent);
            }
        }

        // 状态没有流转
        if (targetStatus == mLoginStatus) {
            return;
        }

        setLoginStatus(targetStatus);

        ZLog.d(TAG, "updateLoginStatusWithLoginEvent mLoginStatus: " + mLoginStatus);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerCallback managerCallback : mManagerCallbacks) {
                    // mLoginStatus is read when the runnable runs, not captured, so listeners see
                    // the status at delivery time.
                    managerCallback.onLoginEventOccur(loginEvent, mLoginStatus, resultCode);
                }
            }
        });
    }

    @Override
    public void onDisconnect(int errorCode, String roomID) {
        ZLog.d(TAG, "onDisconnect reason: %1$s, roomID: %2$s, currentRoomID: %3$s",
                errorCode, roomID, getCurrentRoomID());

        if (!isCurrentRoom(roomID)) {
            return;
        }

        // 失败原因
        ResultCode resultCode =
                ZegoRoomManagerErrorHelper.createResultCodeByRoomDisconnectReason(errorCode);
        updateLoginStatusWithLoginEvent(6, resultCode);
        // 状态变化后-用户直播状态
        // 房间+流 都是停掉的状态
        callbackAllLiveStreamError();
        isReconnect = handleRoomLoginErrorAndJudgeShouldReconnect(resultCode);
    }

    @Override
    public void onReconnect(int errorCode, String roomID) {
        ZLog.d(TAG, "onReconnect reason: %1$s, roomID: %2$s", errorCode, roomID);

        if (!isCurrentRoom(roomID)) {
            return;
        }

        updateLoginStatusWithLoginEvent(5, ResultCode.RESULT_CODE_SUCCESS);
    }

    @Override
    public void onKickOut(int errorCode, String roomID, String customReason) {
        ZLog.d(TAG, "onKickOut reason: %1$s, roomID: %2$s, customReason: %3$s, currentRoomID: %4$s",
                errorCode, roomID, customReason, getCurrentRoomID());

        if (!isCurrentRoom(roomID)) {
            return;
        }

        ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeByKickOutReason(errorCode);
        updateLoginStatusWithLoginEvent(7, resultCode);

        // 没有重试，直接告知结果
        endLoginRetryWithReason(2, resultCode);
    }

    @Override
    public void onTempBroken(int errorCode, String roomID) {
        ZLog.d(TAG, "onTempBroken reason: %1$s, roomID: %2$s", errorCode, roomID);

        if (!isCurrentRoom(roomID)) {
            return;
        }

        ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeByRoomTempBrokenReason(errorCode);
        updateLoginStatusWithLoginEvent(4, resultCode);
    }

    @Override
    public void onStreamUpdated(int updateType, ZegoStreamInfo[] streamList, String roomID) {
        ZLog.d(TAG, "onStreamUpdated updateType: %1$s, streamList: %2$s, roomID: %3$s", updateType, streamList, roomID);

        if (!isCurrentRoom(roomID)) {
            return;
        }

        if (2001 == updateType) {
            addStreams(streamList);
        } else if (2002 == updateType) {
            // 删除的，在直播列表中删除
            deleteStreams(streamList);
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
        ZLog.d(TAG, "onStreamExtraInfoUpdated streamList: %1$s, roomID: %2$s", streamList, roomID);

        if (!isCurrentRoom(roomID)) {
            return;
        }

        for (ZegoStreamInfo stream : streamList) {
            ZegoUser user = new ZegoUser();
            user.userID = stream.userID;
            user.userName = stream.userName;

            setExtraInfo(stream.extraInfo, user);
        }
    }

    @Override
    public void onPlayStateUpdate(int stateCode, String streamID) {
        ZLog.d(TAG, "onPlayStateUpdate playState: %1$s, streamID: %2$s", stateCode, streamID);

        boolean playSuc = stateCode == 0;
        final ZegoUser user = userForStreamID(streamID);
        if (user == null) {
            return;
        }

        if (playSuc) {
            setStreamStatus(2, ResultCode.RESULT_CODE_SUCCESS, user);
        } else {
            ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeByPlayState(stateCode);
            setStreamStatus(3, resultCode, user);
            endLiveRetryWithReason(4, resultCode, user);
        }
    }

    @Override
    public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
        final ZegoUser user = userForStreamID(streamID);
        ZegoUserLiveQuality liveQuality = ZegoUserLiveQuality.initWithPlayQuality(quality);
        setUserLiveQuality(liveQuality, user);
    }

    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> hashMap) {
        ZLog.d(TAG, "onPublishStateUpdate stateCode: %1$s, streamID: %2$s", stateCode, streamID);

        boolean publishSuc = stateCode == 0;
        if (publishSuc) {
            setStreamStatus(2, ResultCode.RESULT_CODE_SUCCESS, mUserInfo);
            mPublishTokenErrorCount = 0;
        } else {
            ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeByPublishState(stateCode);

            boolean modeError = stateCode == 12301011;
            boolean serviceNotAvailable = stateCode == 51200028;
            boolean tokenError = stateCode == 12301015;

            int endReason;

            if (tokenError) {
                mPublishTokenErrorCount++;
                boolean mustReconnect = mPublishTokenErrorCount <= TOKEN_ERROR_MAX_RETRY_COUNT;

                if (mustReconnect) {
                    setStreamStatus(0, resultCode, mUserInfo);
                    setFirstFrame(false, mUserInfo);

                    // The count here is 1 to 3, all valid indexes of the four-element array; index
                    // 0 is never read on this path.
                    int reconnectInterval = API_RECONNECT_INTERVALS[mPublishTokenErrorCount];
                    retryUserLiveWithUser(reconnectInterval, mUserInfo);
                    return;
                } else {
                    endReason = 2;
                }
            } else if (modeError) {
                endReason = 1;
            } else if (serviceNotAvailable) {
                endReason = 3;
            } else {
                endReason = 4;
            }

            // The failure status is posted before endLiveRetryWithReason removes the live info, so
            // listeners get the status change before onLiveUserLeave.
            setStreamStatus(3, resultCode, mUserInfo);
            endLiveRetryWithReason(endReason, resultCode, mUserInfo);
        }
    }

    @Override
    public void onPublishQualityUpdate(String streamID, final ZegoPublishStreamQuality quality) {
        ZegoUserLiveQuality liveQuality = ZegoUserLiveQuality.initWithPublishQuality(quality);
        setUserLiveQuality(liveQuality, mUserInfo);
    }

    @Override
    public void onCaptureVideoSizeChangedTo(int i, int i1) {

    }

    /**
     * 本地采集到视频首帧
     */
    @Override
    public void onCaptureVideoFirstFrame() {
        // Only for a live local user. The flag is set once per publish attempt; a publish token
        // retry clears it, so the retried publish reports a first frame again.
        ZLog.d(TAG, "onCaptureVideoFirstFrame");
        ZegoUserLiveInfo liveInfo = liveInfoForUser(mUserInfo);

        if (liveInfo == null) {
            return;
        }

        if (!liveInfo.mFirstFrame) {
            setFirstFrame(true, mUserInfo);
        }

    }

    @Override
    public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {
        float soundLevel = zegoSoundLevelInfo.soundLevel;
        setSoundLevel(soundLevel, mUserInfo);
    }

    @Override
    public void onCaptureAudioFirstFrame() {

    }

    @Override
    public void onJoinLiveRequest(int i, String s, String s1, String s2) {

    }

    @Override
    public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

    }

    @Override
    public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

    }

    @Override
    public void onVideoSizeChangedTo(String streamID, int width, int height) {
        ZLog.d(TAG, "onVideoSizeChangedTo streamID: %1$s, width: %2$s, height: %3$s", streamID, width, height);

        if (width > 0 && height > 0) {
            ZegoUser user = userForStreamID(streamID);
            if (user == null) {
                return;
            }
            ZegoUserLiveInfo liveInfo = mLiveInfos.get(user);
            if (liveInfo == null) {
                return;
            }

            if (!liveInfo.mFirstFrame) {
                setFirstFrame(true, user);
            }
        }
    }

    @Override
    public void onRoomInfoUpdated(com.zego.zegoliveroom.entity.ZegoRoomInfo zegoRoomInfo, String s) {

    }

    @Override
    public void onRemoteMicStatusUpdate(String streamID, int state, int reason) {
        ZLog.d(TAG, "onRemoteMicStatusUpdate streamID: %1$s, state: %2$s, reason: %3$s",
                streamID, state, reason);


        boolean isMicOn = state == 0;
        final ZegoUser user = userForStreamID(streamID);
        if (user == null) {
            return;
        }

        setMicOn(isMicOn, user);
    }

    @Override
    public void onRemoteCameraStatusUpdate(String s, int i, int i1) {

    }

    @Override
    public void onRecvRemoteAudioFirstFrame(String s) {

    }

    @Override
    public void onRecvRemoteVideoFirstFrame(String s) {

    }

    @Override
    public void onRenderRemoteVideoFirstFrame(String s) {

    }

    @Override
    public void onVideoDecoderError(int i, int i1, String s) {

    }

    @Override
    public void onLiveEvent(int event, HashMap<String, String> hashMap) {
        String streamID = hashMap.get(LIVE_EVENT_STREAM_KEY);
        ZegoUser user = userForStreamID(streamID);
        ZLog.d(TAG, "onLiveEvent streamID: %1$s, event: %2$s", streamID, event);


        int status;
        ResultCode resultCode = ResultCode.RESULT_CODE_SUCCESS;
        switch (event) {
            case 1:
            case 3:
                status = 1;
                break;
            case 2:
            case 4:
                status = 2;
                break;
            case 5:
            case 6:
                status = 0;
                resultCode = ZegoRoomManagerErrorHelper.createResultCodeByLiveEventTempBrokenReason();
                break;
            default:
                return;
        }

        setLiveStatus(status, resultCode, user);
    }

    @Override
    public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {
        for (ZegoSoundLevelInfo info : zegoSoundLevelInfos) {
            ZegoUser zegoUser = userForStreamID(info.streamID);
            setSoundLevel(info.soundLevel, zegoUser);
        }
    }

    @Override
    public void onRecvCustomCommand(String fromUserID, String fromUserName, String content, String roomID) {
        ZLog.d(TAG, "onRecvCustomCommand fromUserID: %1$s, fromUserName: %2$s, content: %3$s, roomID: %4$s",
                fromUserID, fromUserName, content, roomID);

        if (!isCurrentRoom(roomID)) {
            return;
        }

        ZegoUser user = new ZegoUser();
        user.userID = fromUserID;
        user.userName = fromUserName;

        for (ZegoRoomManagerCallback managerCallback : mManagerCallbacks) {
            managerCallback.onRecvCustomCommand(user, content);
        }
    }

    /**
     * 收到媒体次要信息，解包后回调给外部
     *
     * @param streamID
     * @param data
     * @param dataLen
     */
    @Override
    public void onRecvMediaSideInfo(String streamID, ByteBuffer data, int dataLen) {
        // Side info from unknown streams is dropped. The payload is unpacked by
        // MediaSideInfoPacketHelper and handed to live status listeners on the calling thread.
        ZegoUser user = userForStreamID(streamID);
        if (user == null) {
            ZLog.w(TAG, "onRecvMediaSideInfo user == null");
            return;
        }
        byte[] dataArray = MediaSideInfoPacketHelper.unpackData(data, dataLen);
        for (ZegoRoomManagerLiveStatusCallback liveStatusCallback : mLiveStatusCallbacks) {
            liveStatusCallback.onRecvMediaSideInfo(user, dataArray);
        }
    }

    @Override
    public void onAVEngineStart() {
        // Read by leaveRoom to choose between calling back at once and waiting for onAVEngineStop.
        isAvEngineStart = true;
    }

    /**
     * Written only by the engine start and stop callbacks.
     */
    public boolean isAvEngineStart = false;


    @Override
    public void onAVEngineStop() {
        // A held logout callback is invoked directly, not posted, and cleared so it fires at most
        // once.
        isAvEngineStart = false;
        if (mZegoLogoutRoomCallback != null) {
            mZegoLogoutRoomCallback.onLogout();
            mZegoLogoutRoomCallback = null;

            ZLog.d(TAG, "ZegoRoomManager leave room, callback when onAVEngineStop");
        }
    }

    /**
     * Goes back through joinRoom, so a fresh token is requested; if the status is no longer 0 by
     * then, the callback gets -69907 instead.
     */
    private void reconnectRoom() {
        ZLog.d(TAG, "reconnectRoom");
        joinRoom(mRoomInfo, mZegoLoginRoomCallback);
    }

    private void switchRoomInner(final ZegoLoginRoomCallback loginRoomCallback) {
        // Role 1 when the local user owns the room, otherwise 2.
        int role = mUserInfo.equals(mRoomInfo.mOwner) ? 1 : 2;
        // Captured so onLoginRoomComplete can tell whether the completion still belongs to the
        // current room.
        final ZegoRoomInfo roomInfo = mRoomInfo;

        boolean loginRoomResult = mZegoLiveRoom.switchRoom(mRoomInfo.mRoomID, mRoomInfo.mRoomName,
                role, new IZegoLoginCompletionCallback() {
                    @Override
                    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                        // reset may have nulled the room while the switch was in flight; the
                        // completion is then dropped.
                        if (mRoomInfo == null) {
                            ZLog.w(TAG, "switchRoomInner onLoginCompletion mRoomInfo == null");
                            return;
                        }

                        onLoginRoomComplete(errorCode, streamList, roomInfo, loginRoomCallback);
                    }
                });

        ZLog.d(TAG, "switchRoom loginRoom result: %1$s", loginRoomResult);

        // A refused call sends no completion, so the failure is handled here the same way as in
        // joinRoomInner: status 1 to 0, logout and reset, then the callback gets -69906.
        if (!loginRoomResult) {
            final ResultCode resultCode =
                    ZegoRoomManagerErrorHelper.createRoomResultCode(-69906);
            updateLoginStatusWithLoginEvent(2, resultCode);
            endLoginRetryWithReason(0, resultCode);

            if (loginRoomCallback != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginRoomCallback.onLoginRoom(resultCode);
                    }
                });
            }
        } else {
            // Kept so a later reconnect can reach it; joinRoom stores its own callback before this
            // point.
            mZegoLoginRoomCallback = loginRoomCallback;
        }

    }

    /**
     * Performs the engine login once a token is set; the role and captured room work as in
     * switchRoomInner.
     */
    private void joinRoomInner(final ZegoLoginRoomCallback loginRoomCallback) {
        int role = mUserInfo.equals(mRoomInfo.mOwner) ? 1 : 2;
        final ZegoRoomInfo roomInfo = mRoomInfo;
        boolean loginRoomResult = mZegoLiveRoom.loginRoom(mRoomInfo.mRoomID, mRoomInfo.mRoomName,
                role, new IZegoLoginCompletionCallback() {
                    @Override
                    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                        // A leave or reset during the login nulls mRoomInfo, and the completion is
                        // then ignored.
                        if (mRoomInfo == null) {
                            ZLog.w(TAG, "joinRoomInner onLoginCompletion mRoomInfo == null");
                            return;
                        }

                        // 数据转发处理
                        onLoginRoomComplete(errorCode, streamList, roomInfo, loginRoomCallback);
                    }
                });

        ZLog.d(TAG, "joinRoom loginRoom result: %1$s", loginRoomResult);

        if (!loginRoomResult) {
            final ResultCode resultCode =
                    ZegoRoomManagerErrorHelper.createRoomResultCode(-69906);

            // 顺序不能调换
            updateLoginStatusWithLoginEvent(2, resultCode);

            endLoginRetryWithReason(0, resultCode);

            if (loginRoomCallback != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginRoomCallback.onLoginRoom(resultCode);
                    }
                });
            }
        }
    }

    /**
     * 登录房间完成的处理（SDK 异步回调）
     *
     * @param errorcode
     * @param streamList
     * @param roomInfo
     * @param loginRoomCallback
     */
    private void onLoginRoomComplete(final int errorcode,
                                     final ZegoStreamInfo[] streamList,
                                     final ZegoRoomInfo roomInfo,
                                     final ZegoLoginRoomCallback loginRoomCallback) {
        // Drops completions for a room that is no longer current, or when the status is no longer
        // 1, e.g. after leaveRoom. Success moves 1 to 2, clears the token error count, adds or
        // reconciles streams and reports to the callback. Failure moves 1 to 0; a retryable token
        // error schedules a reconnect without telling the callback, and any other error ends the
        // login and reports it.
        ZLog.d(TAG, "onLoginRoomComplete errorCode: %1$s, roomID: %2$s, streamList.length: %3$s",
                errorcode, roomInfo.mRoomID, streamList == null ? 0 : streamList.length);


        if (mRoomInfo == null || !roomInfo.mRoomID.equals(mRoomInfo.mRoomID) || mLoginStatus != 1) {
            ZLog.e(TAG, "onLoginRoomComplete mRoomInfo.mRoomID: %1$s, mLoginStatus: %2$s",
                    mRoomInfo != null ? mRoomInfo.mRoomID : null, mLoginStatus);
            return;
        }

        if (errorcode == 0) {
            updateLoginStatusWithLoginEvent(1,
                    ResultCode.RESULT_CODE_SUCCESS);

            mLoginTokenErrorCount = 0;

            // Set by onDisconnect when a retry was chosen; on success the known streams are
            // reconciled with the server's list instead of being added again.
            if (isReconnect) {
                isReconnect = false;

                handleReconnectRoomStreams(streamList);
            } else {
                addStreams(streamList);
            }

            if (loginRoomCallback != null) {
                loginRoomCallback.onLoginRoom(ZegoRoomManagerErrorHelper.createRoomResultCode(errorcode));
                // Cleared so a later reconnectRoom passes a null callback and this caller is not
                // told twice.
                mZegoLoginRoomCallback = null;
            }
        } else {
            ResultCode resultCode = ZegoRoomManagerErrorHelper.createRoomResultCode(errorcode);
            updateLoginStatusWithLoginEvent(2, resultCode);

            // The status is already 0 here, so the joinRoom triggered by a scheduled reconnect is
            // accepted.
            boolean shouldReconnect = handleRoomLoginErrorAndJudgeShouldReconnect(resultCode);

            // 需要重连时不通知回调
            if (!shouldReconnect) {
                if (loginRoomCallback != null) {
                    loginRoomCallback.onLoginRoom(resultCode);
                }
            }
        }
    }

    /**
     * 当前存在的流和回调的流
     *
     * @param rStreamList
     */
    private void handleReconnectRoomStreams(final ZegoStreamInfo[] rStreamList) {
        // Reconciles known streams with the list the server returned. Example: known {A, B},
        // returned {B, C}: B is restarted, C is added and played, A is ended. A null list ends
        // every known stream. The local user is republished first if it is still marked live.
        // Matching is done by ZegoStreamInfoHelper.
        ZLog.d(TAG, "handleReconnectRoomStreams streams: " + rStreamList);

        boolean selfLive = isSelfLive();

        final Set<ZegoStreamInfo> oStreamList;
        if (rStreamList == null) {
            oStreamList = new HashSet<>();
        } else {
            oStreamList = new HashSet<>(Arrays.asList(rStreamList));
        }

        // Copies are taken because deleteStreams and addStreams below change mAllStreams.
        final Set<ZegoStreamInfo> deletedStreams = new HashSet<>(mAllStreams); // 被删除的

        // 已有的流
        final Set<ZegoStreamInfo> oStreamListClone = new HashSet<>(mAllStreams);

        ZegoStreamInfoHelper.retainAllStreamFromCollection(oStreamListClone, oStreamList);
        ZegoStreamInfoHelper.removeAllStreamFromCollection(deletedStreams, oStreamList);

        if (selfLive) {
            startUserLive(mUserInfo);
        }

        // With a null list oStreamList is already empty, so there is nothing to subtract.
        if (rStreamList != null) {
            // 添加新增的流
            ZegoStreamInfoHelper.removeAllStreamFromCollection(oStreamList, mAllStreams);
        }

        // 本身已有的、还存在的直播，重连
        reconnectStreams(oStreamListClone.toArray(new ZegoStreamInfo[0]));
        // 增加的
        addStreams(oStreamList.toArray(new ZegoStreamInfo[0]));
        // 没有的，删除
        deleteStreams(deletedStreams.toArray(new ZegoStreamInfo[0]));
    }

    /**
     * 新增的流：记录流并开始拉流
     *
     * @param streamList
     */
    private void addStreams(ZegoStreamInfo[] streamList) {
        // A null list is ignored. Streams are recorded first so streamIDForUser finds each owner's
        // real stream ID when addLiveUser starts playing; owners that are already live are
        // skipped. Extra info is synced last, once live infos exist.
        ZLog.d(TAG, "addStreams streamList: " + streamList);

        if (streamList == null) {
            return;
        }

        ZegoStreamInfoHelper.addAllStreamToSet(mAllStreams, Arrays.asList(streamList));

        for (ZegoStreamInfo stream : streamList) {
            ZegoUser user = new ZegoUser();
            user.userID = stream.userID;
            user.userName = stream.userName;
            addLiveUser(user);
        }

        updateStreamExtraInfo(streamList);
    }

    /**
     * 删除的流：结束对应用户的直播
     *
     * @param streamList
     */
    private void deleteStreams(ZegoStreamInfo[] streamList) {
        // Each owner's live ends with reason 0, and endLiveRetryWithReason also drops the stream
        // record.
        ZLog.d(TAG, "deleteStreams streams: " + streamList);

        if (streamList == null) {
            return;
        }

        for (ZegoStreamInfo stream : streamList) {
            ZegoUser user = new ZegoUser();
            user.userID = stream.userID;
            user.userName = stream.userName;
            endLiveRetryWithReason(0, ResultCode.RESULT_CODE_SUCCESS, user);
        }
    }

    /**
     * 房间断开时，对正在推拉流的用户回调流错误
     */
    private void callbackAllLiveStreamError() {
        // For each live user whose stream status is non-zero, replays the engine state handlers
        // with 51200028, so the usual failure path runs: publish maps that code to end reason 3
        // and play ends with reason 4. Stream IDs are resolved now, before later steps can clear
        // mAllStreams.
        for (ZegoUser user : liveUsers()) {
            final String streamID = streamIDForUser(user);
            ZegoUserLiveInfo liveInfo = mLiveInfos.get(user);
            if (liveInfo != null && liveInfo.getStreamStatus() != 0) {
                final boolean isSelf = mUserInfo.equals(user);
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSelf) {
                            onPublishStateUpdate(51200028, streamID, null);
                        } else {
                            onPlayStateUpdate(51200028, streamID);
                        }
                    }
                });
            }
        }
    }

    /**
     * 重连房间成功后，对仍存在的流重新推拉流
     *
     * @param streamList
     */
    private void reconnectStreams(ZegoStreamInfo[] streamList) {
        // Restarts publish or play for streams that still exist without creating new live infos;
        // it runs after the status reached 2, so startUserLive's login check passes.
        ZLog.d(TAG, "reconnectStreams streams: " + streamList);

        if (streamList == null) {
            return;
        }

        ZegoUser user;
        for (ZegoStreamInfo stream : streamList) {
            ZLog.d(TAG, "reconnectStreams stream: " + stream.streamID);
            user = new ZegoUser();
            user.userID = stream.userID;
            user.userName = stream.userName;
            startUserLive(user);
        }


        updateStreamExtraInfo(streamList);
    }

    /**
     * Login error code 52002002 counts as a token error and increments the counter. While the
     * count is at most 3 a room reconnect is scheduled after API_RECONNECT_INTERVALS[count]
     * seconds and true is returned. Otherwise the login ends with a reason picked from the code,
     * and 4 when retries ran out. Example: the fourth consecutive token error gives count 4, so
     * reason 4; reset then sets the counter back to 0.
     */
    private boolean handleRoomLoginErrorAndJudgeShouldReconnect(ResultCode resultCode) {
        ZLog.d(TAG, "handleRoomLoginErrorAndJudgeShouldReconnect resultCode: " + resultCode);

        int errorcode = resultCode.getCode();
        boolean isTokenError = errorcode == 52002002;

        if (isTokenError) {
            mLoginTokenErrorCount++;
        }

        boolean isOutMaxTimes = mLoginTokenErrorCount > TOKEN_ERROR_MAX_RETRY_COUNT;
        boolean mustReconnect = isTokenError && !isOutMaxTimes;

        if (mustReconnect) {
            reconnectRoomAfterReconnectInterval(API_RECONNECT_INTERVALS[mLoginTokenErrorCount]);
        } else {
            int endReason;
            if (errorcode == 52001002 || errorcode == 62001002) {
                endReason = 0;
            } else if (errorcode == 52005030 || errorcode == 62005030) {
                endReason = 5;
            } else if (errorcode == 52005035 || errorcode == 62005035) {
                endReason = 2;
            } else if (isOutMaxTimes) {
                endReason = 4;
            } else if (errorcode == 50001006) {
                endReason = 3;
            } else {
                endReason = 6;
            }

            endLoginRetryWithReason(endReason, resultCode);
        }

        // mustReconnect already implies !isOutMaxTimes, so this is true exactly when a reconnect
        // was scheduled.
        return mustReconnect && !isOutMaxTimes;
    }

    /**
     * 结束用户的直播：停止推拉流并通知外部
     *
     * @param reason      结束原因
     * @param resultCode
     * @param toUser
     */
    private void endLiveRetryWithReason(final int reason,
                                        final ResultCode resultCode,
                                        final ZegoUser toUser) {
        // Stops and removes the user only if it was live, cancelling pending restarts, but it
        // always posts onLiveReconnectStop, drops the user's stream record and, for the local
        // user, clears the publish token count. toUser must be non-null.
        ZLog.d(TAG, "endLiveRetryWithReason reason: %d, errorCode: %s, user: %s",
                reason, resultCode, toUser);

        removeLiveUser(toUser);

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerLiveStatusCallback liveStatusCallback : mLiveStatusCallbacks) {
                    liveStatusCallback.onLiveReconnectStop(toUser, reason, resultCode);
                }
            }
        });

        // Matches by user ID only.
        ZegoStreamInfo stream = streamForUser(toUser);
        if (stream != null) {
            ZegoStreamInfoHelper.removeStreamFromCollection(mAllStreams, stream);
        }

        if (toUser.equals(mUserInfo)) {
            mPublishTokenErrorCount = 0;
        }
    }

    /**
     * The errorCode parameter is the end reason passed to onAutoReconnectStop. The logout and
     * queue clear come first; the notification is posted afterwards, so the clear cannot drop it.
     */
    private void endLoginRetryWithReason(final int errorCode, final ResultCode resultCode) {
        ZLog.d(TAG, "endLoginRetryWithReason reason: " + errorCode + ", errorCode: " + resultCode);
        // 退出房间
        leaveRoomInner();
        //清除部分数据
        reset();

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerCallback managerCallback : mManagerCallbacks) {
                    managerCallback.onAutoReconnectStop(errorCode, resultCode);
                }
            }
        });
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message and runnable on the main-looper
     * handler: scheduled reconnects and restarts, and notifications posted earlier.
     */
    private void leaveRoomInner() {
        ZLog.d(TAG, "leaveRoomInner");
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.logoutRoom();
        }

        mUIHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 清空房间相关的数据
     */
    private void reset() {
        // Clears room-scoped state but leaves mLoginStatus and the listeners alone; callers move
        // the status through events first. mLiveInfos is cleared without stopping streams:
        // resetOldRoomStateBeforeSwitchRoom ends live users first, and endLoginRetryWithReason
        // logs out first. The engine capture volume goes back to 100 along with mLocalVolume.
        mZegoLoginRoomCallback = null;
        mZegoLogoutRoomCallback = null;
        mRoomInfo = null;
        mExtraInfo = "";
        mLiveInfos.clear();
        mAllStreams.clear();
        mRemoteVideoCanvas.clear();
        isReconnect = false;
        mLoginTokenErrorCount = 0;
        mPublishTokenErrorCount = 0;
        mFetchLoginTokenBlockID = 0;
        mFetchPublishTokenBlockID = 0;
        isLocalMicOn = true;
        mLocalVolume = LIVE_ROOM_DEFAULT_VOLUME;
        mZegoLiveRoom.setCaptureVolume(LIVE_ROOM_DEFAULT_VOLUME);
        mRemoteVolumes.clear();
    }

    /**
     * 注册 SDK 的各类回调
     */
    private void setZegoLiveRoomCallback() {
        // Registers this manager for room, publisher, player, live event and AV engine callbacks;
        // sound level and media side info callbacks are set elsewhere.
        mZegoLiveRoom.setZegoRoomCallback(this);
        mZegoLiveRoom.setZegoLivePublisherCallback(this);
        mZegoLiveRoom.setZegoLivePlayerCallback(this);
        mZegoLiveRoom.setZegoLiveEventCallback(this);
        mZegoLiveRoom.setZegoAVEngineCallback(this);
    }

    private void setupExternalVideoCapture() {
        // Needs mZegoLiveRoom, so it runs after the engine is assigned.
        mVideoCaptureManager = new ZegoExternalVideoCaptureManager(mZegoLiveRoom);
        mVideoCaptureManager.handleExternalVideoCapture();
    }

    private void setupLiveRoomConfig() {
        ZegoLiveRoom.setConfig("room_disconnect_not_stop_engine=true"); //Room断开后是否停止引擎
    }

    private void setupMediaSideInfo() {
        mMediaSideInfo = new ZegoMediaSideInfo();
        // 开启媒体次要信息
        mMediaSideInfo.setMediaSideFlags(true, false, 0);
        // Incoming side info then arrives in onRecvMediaSideInfo.
        mMediaSideInfo.setZegoMediaSideCallback(this);
    }

    private void removeZegoLiveRoomCallback() {
        // Detaches every callback set by setZegoLiveRoomCallback so the engine no longer calls
        // into a released manager.
        mZegoLiveRoom.setZegoRoomCallback(null);
        mZegoLiveRoom.setZegoLivePublisherCallback(null);
        mZegoLiveRoom.setZegoLivePlayerCallback(null);
        mZegoLiveRoom.setZegoLiveEventCallback(null);
        mZegoLiveRoom.setZegoAVEngineCallback(null);
    }

    private void releaseExternalVideoCapture() {
        // Both getMediaPlayer and setMvVideoEncodeBitrate use this manager, which is null from
        // here on.
        mVideoCaptureManager.release();
        mVideoCaptureManager = null;
    }

    private void releaseMediaSideInfo() {
        // The callback is removed before side info is turned off, and the field is then dropped.
        mMediaSideInfo.setZegoMediaSideCallback(null);
        mMediaSideInfo.setMediaSideFlags(false, false, 0);
        mMediaSideInfo = null;
    }

    /**
     * 房间切换清空相应的的数据
     */
    private void resetOldRoomStateBeforeSwitchRoom() {
        // 先推拉流都停掉
        releaseAllLiveUsers();
        // 移除清除房间内的所有数据
        reset();

        // reset does not touch the handler, so pending reconnect and restart messages from the old
        // room are removed here. Other posted runnables, such as the notifications from
        // releaseAllLiveUsers, still run.
        mUIHandler.removeMessages(RECONNECT_ROOM_MESSAGE);
        mUIHandler.removeMessages(START_USER_LIVE_MESSAGE);
    }

    /**
     * 结束所有用户的直播
     */
    private void releaseAllLiveUsers() {
        // Copied to an array because endLiveRetryWithReason removes entries from mLiveInfos, whose
        // live key set liveUsers returns; iterating that view while removing would throw
        // ConcurrentModificationException.
        ZegoUser[] liveUserArray = liveUsers().toArray(new ZegoUser[0]);
        if (liveUserArray != null) {
            for (ZegoUser streamUser : liveUserArray) {
                endLiveRetryWithReason(0, ResultCode.RESULT_CODE_SUCCESS, streamUser);
            }
        } else {
            ZLog.d(TAG, "liveUserArray is null");
        }
    }

    /**
     * The local stream ID is checked first. Otherwise the first known stream with an equal ID
     * yields a new ZegoUser from its fields. Returns null for an unknown or null stream ID.
     */
    private ZegoUser userForStreamID(String streamID) {
        if (streamIDForUser(mUserInfo).equals(streamID)) {
            return mUserInfo;
        }

        for (ZegoStreamInfo stream : mAllStreams) {
            if (stream.streamID.equals(streamID)) {
                ZegoUser user = new ZegoUser();
                user.userID = stream.userID;
                user.userName = stream.userName;
                return user;
            }
        }

        return null;
    }

    private boolean isSelfLive() {
        // True while the local user has a live info, whether or not publishing has succeeded.
        return liveUsers().contains(mUserInfo);
    }

    /**
     * 获取直播id
     *
     * @param user 用户信息
     * @return
     */
    private String getLiveIDWithUser(ZegoUser user) {
        // An external generator wins when set. Otherwise the ID is the MD5 of the current room ID
        // plus "-" plus the user ID, so a user in room "r1" with ID "u7" gets md5("r1") + "-u7".
        return mIDGenerateCallback == null ? genLiveIDWithUser(user) : mIDGenerateCallback.genLiveIDWithUser(user);
    }

    private String genLiveIDWithUser(ZegoUser user) {
        return MD5Utils.md5(getCurrentRoomID()) + "-" + user.userID;
    }

    /**
     * 用户直播状态和错误信息
     *
     * @param status
     * @param resultCode
     * @param toUser
     */
    private void setStreamStatus(int status, final ResultCode resultCode, final ZegoUser toUser) {
        // Live info combines the stream status set here with the live status from onLiveEvent into
        // getStatus; listeners hear only when the combined value changes. In this class stream
        // status 0 is set on add and on publish retry, 1 when publish or play starts, 2 on success
        // and 3 on failure. Users without live info are ignored.
        ZegoUserLiveInfo liveInfo = liveInfoForUser(toUser);

        if (liveInfo == null || toUser == null) {
            return;
        }

        int oldStatus = liveInfo.getStatus();
        liveInfo.setStreamStatus(status);

        final int newStatus = liveInfo.getStatus();
        if (oldStatus != newStatus) {
            ZLog.d(TAG, "onLiveStatusChange toUser: %1$s, newStatus: %2$s, errorCode: %3$s",
                    toUser, newStatus, resultCode);

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoRoomManagerLiveStatusCallback liveStatusCallback : mLiveStatusCallbacks) {
                        liveStatusCallback.onLiveStatusChange(toUser, newStatus, resultCode);
                    }
                }
            });
        }
    }


    /**
     * Same as setStreamStatus but for the live-event part of the combined status.
     */
    private void setLiveStatus(int status, final ResultCode resultCode, final ZegoUser toUser) {
        ZegoUserLiveInfo liveInfo = liveInfoForUser(toUser);

        if (liveInfo == null || toUser == null) {
            return;
        }

        int oldStatus = liveInfo.getStatus();
        liveInfo.setLiveStatus(status);

        final int newStatus = liveInfo.getStatus();
        if (oldStatus != newStatus) {
            ZLog.d(TAG, "onLiveStatusChange toUser: %1$s, newStatus: %2$s, errorCode: %3$s",
                    toUser, newStatus, resultCode);

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoRoomManagerLiveStatusCallback liveStatusCallback : mLiveStatusCallbacks) {
                        liveStatusCallback.onLiveStatusChange(toUser, newStatus, resultCode);
                    }
                }
            });
        }
    }

    /**
     * Each status change re-evaluates monitoring: reaching 2 starts it if enabled, and dropping to
     * 0 stops it.
     */
    private void setLoginStatus(int loginStatus) {
        mLoginStatus = loginStatus;
        updateLiveRoomSoundLevelMonitorState();
    }

    /**
     * 设置直播间的状态回调
     *
     * @param toUser
     * @param extraInfo
     */
    private void setExtraInfo(final String extraInfo, final ZegoUser toUser) {
        // Only live users are updated. TextUtils.equals treats two nulls as equal, and a change is
        // posted to live status listeners.
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);
        if (liveInfo == null || toUser == null) {
            return;
        }

        if (!TextUtils.equals(liveInfo.mExtraInfo, extraInfo)) {
            liveInfo.mExtraInfo = extraInfo;

            ZLog.d(TAG, "setExtraInfo extraInfo: %1$s, toUser: %2$s", extraInfo, toUser);
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoRoomManagerLiveStatusCallback liveStatusCallback : mLiveStatusCallbacks) {
                        liveStatusCallback.onExtraInfoUpdate(toUser, extraInfo);
                    }
                }
            });
        }
    }

    /**
     * 设置首帧状态，首帧到达时通知外部
     *
     * @param toUser
     * @param isFirstFrame
     */
    private void setFirstFrame(boolean isFirstFrame, final ZegoUser toUser) {
        // Clearing is silent. Setting always posts onUserGetFirstFrame, so callers check the flag
        // first to report only once.
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);

        if (liveInfo == null || toUser == null) {
            return;
        }

        liveInfo.mFirstFrame = isFirstFrame;

        if (isFirstFrame) {
            ZLog.v(TAG, "setFirstFrame toUser: %1$s", toUser);

            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoRoomManagerLiveStatusCallback liveStatusCallback : mLiveStatusCallbacks) {
                        liveStatusCallback.onUserGetFirstFrame(toUser);
                    }
                }
            });
        }
    }


    /**
     * Only the live info changes and no listener is told; setSoundLevel reads this flag.
     */
    private void setMicOn(boolean isMicOn, ZegoUser toUser) {
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);
        if (liveInfo == null || toUser == null) {
            return;
        }

        ZLog.d(TAG, "setMicOn toUser: %1$s, liveInfo.isMicOn: %2$s, isMicOn: %3$s",
                toUser, liveInfo.isMicOn, isMicOn);
        liveInfo.isMicOn = isMicOn;
    }

    /**
     * Listeners are called directly on the calling thread rather than posted, and only for live
     * users.
     */
    private void setUserLiveQuality(final ZegoUserLiveQuality quality, final ZegoUser user) {
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(user);
        if (liveInfo == null || user == null) {
            return;
        }

        liveInfo.mLiveQuality = quality;

        for (ZegoRoomManagerLiveStatusCallback liveStatusCallback : mLiveStatusCallbacks) {
            liveStatusCallback.onLiveQualityUpdate(user, quality);
        }
    }

    /**
     * 设置用户声浪，麦克风关闭时声浪为0
     *
     * @param soundLevel
     * @param toUser
     */
    private void setSoundLevel(float soundLevel, final ZegoUser toUser) {
        // Posts on every update, even when the value is unchanged, so listeners hear at the
        // monitor cycle rate. A user whose mic is off is reported at 0.
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);
        if (liveInfo == null || toUser == null) {
            return;
        }

        if (!liveInfo.isMicOn) {
            soundLevel = 0;
        }

        liveInfo.mSoundLevel = soundLevel;

        ZLog.v(TAG, "setSoundLevel soundLevel: %1$s, toUser: %2$s", soundLevel, toUser);

        final float finalSoundLevel = soundLevel;
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerLiveStatusCallback liveStatusCallback : mLiveStatusCallbacks) {
                    liveStatusCallback.onGetSoundLevel(toUser, finalSoundLevel);
                }
            }
        });
    }

    /**
     * 根据登录状态和开关，启停声浪监测
     */
    private void updateLiveRoomSoundLevelMonitorState() {
        // Runs on every status change, even from 2 to 3 where both count as logged in, so start,
        // callback and cycle are applied again each time. Otherwise the monitor is stopped and
        // detached.
        ZLog.d(TAG, "updateLiveRoomSoundLevelMonitorState isLogin: %1$s, isSoundLevelMonitor: %2$s",
                isLogin(), isSoundLevelMonitor);

        if (isLogin() && isSoundLevelMonitor) {
            //底层开启 声浪回调
            ZegoSoundLevelMonitor.getInstance().start();
            ZegoSoundLevelMonitor.getInstance().setCallback(this);
            ZegoSoundLevelMonitor.getInstance().setCycle(mSoundLevelMonitorCycle);
        } else {
            // 关闭
            ZegoSoundLevelMonitor.getInstance().stop();
            ZegoSoundLevelMonitor.getInstance().setCallback(null);
        }
    }

    /**
     * Stream status 1 is set before any token work. With no fetch callback the stream is published
     * at once with an empty token.
     */
    private void startPublish() {
        ZLog.d(TAG, "startPublish mFetchPublishTokenCallback: " + mFetchPublishTokenCallback);
        setStreamStatus(1,
                ResultCode.RESULT_CODE_SUCCESS, mUserInfo);
        if (mFetchPublishTokenCallback == null) {
            startPublishToken("");
        } else {
            fetchPublishTokenAndStartPublish();
        }
    }

    private void fetchPublishTokenAndStartPublish() {
        ZLog.d(TAG, "fetchPublishTokenAndStartPublish mFetchPublishTokenCallback: " + mFetchPublishTokenCallback);

        // The marker is captured in the closure; a newer request overwrites the field, so this
        // request's result is then ignored.
        final long currentFetchPublishTokenBlockID = mFetchPublishTokenBlockID = System.currentTimeMillis();

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, since release may have cleared the callback in
                // between.
                if (mFetchPublishTokenCallback != null) {
                    mFetchPublishTokenCallback.fetchPublishToken(new FetchTokenResultBlock() {
                        @Override
                        public void fetchTokenResult(final String token) {
                            ZLog.d(TAG, "fetchTokenResult token: " + (token == null ? "null" : "***") +
                                    ", currentFetchPublishTokenBlockID: " + currentFetchPublishTokenBlockID +
                                    ", mFetchPublishTokenBlockID: " + mFetchPublishTokenBlockID);

                            if (currentFetchPublishTokenBlockID != mFetchPublishTokenBlockID) {
                                return;
                            }

                            // Zeroed so a duplicate answer for the same request is ignored.
                            mFetchPublishTokenBlockID = 0;

                            // A null token sets status 0 with the token error code, then ends live
                            // with reason 0 and a success code; only the status change carries the
                            // failure code.
                            if (token == null) {
                                // token获取失败
                                ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeByPublishState(12301015);
                                setStreamStatus(0,
                                        resultCode, mUserInfo);
                                endLiveRetryWithReason(0,
                                        ResultCode.RESULT_CODE_SUCCESS, mUserInfo);
                            } else {
                                startPublishToken(token);
                            }
                        }
                    });
                }
            }
        });
    }

    private void startPublishToken(String token) {
        String streamID = streamIDForUser(mUserInfo);
        ZLog.d(TAG, "startPublishToken streamID: " + streamID + ", token: " + (token == null ? "null" : "***"));

        // mExtraInfo is sent with the publish request, so setLiveExtraInfo values made before
        // publishing are included.
        mZegoLiveRoom.startPublishing2(streamID, null, 0, mExtraInfo, token, 0);

        // Reapplies the mic state to the local live info after publishing starts.
        setMicOn(isLocalMicOn, mUserInfo);
    }

    /**
     * For a remote user, the first known stream with the same user ID wins. The local user and
     * remote users with no known stream get the generated live ID.
     */
    private String streamIDForUser(ZegoUser toUser) {
        if (!mUserInfo.equals(toUser)) {
            for (ZegoStreamInfo stream : mAllStreams) {
                if (stream.userID.equals(toUser.userID)) {
                    return stream.streamID;
                }
            }
        }

        return getLiveIDWithUser(toUser);
    }

    private void updateStreamExtraInfo(@NonNull ZegoStreamInfo[] streams) {
        for (ZegoStreamInfo stream : streams) {
            ZegoUser user = new ZegoUser();
            user.userID = stream.userID;
            user.userName = stream.userName;

            ZegoUserLiveInfo liveInfo = liveInfoForUser(user);
            if (liveInfo != null) {
                ZLog.d(TAG, "updateStreamExtraInfo liveInfo.mExtraInfo: %1$s, stream.extraInfo: %2$s",
                        liveInfo.mExtraInfo, stream.extraInfo);

                // A null-tolerant inequality test: null against "" counts as a change, and two
                // nulls do not.
                boolean isChange = (liveInfo.mExtraInfo != null && !liveInfo.mExtraInfo.equals(stream.extraInfo))
                        || (stream.extraInfo != null && !stream.extraInfo.equals(liveInfo.mExtraInfo));
                if (isChange) {
                    setExtraInfo(stream.extraInfo, user);
                }
            }
        }
    }

    /**
     * Matches by user ID only; toUser must be non-null.
     */
    private ZegoStreamInfo streamForUser(@NonNull ZegoUser toUser) {
        for (ZegoStreamInfo stream : mAllStreams) {
            if (toUser.userID.equals(stream.userID)) {
                return stream;
            }
        }

        return null;
    }

    private void configRemoteStreamAfterUserLive(ZegoUser toUser, String streamID) {
        // Applies the remembered volume or the default 100 each time play starts, so volumes set
        // before a user went live take effect.
        Integer remoteVolume = mRemoteVolumes.get(toUser);
        if (remoteVolume == null) {
            remoteVolume = LIVE_ROOM_DEFAULT_VOLUME;
        }
        mZegoLiveRoom.setPlayVolume(remoteVolume, streamID);
        ZLog.d(TAG, "configRemoteStreamAfterUserLive toUser: " + toUser +
                ", streamID: " + streamID +
                ", remoteVolume: " + remoteVolume);
    }

    /**
     * Scheduled only while logged in (status 2 or 3); otherwise the retry is dropped silently. The
     * interval is in seconds, so 1 becomes a 1000 ms delay.
     */
    private void retryUserLiveWithUser(int reconnectInterval, ZegoUser user) {
        ZLog.d(TAG, "retryUserLiveWithUser isLogin: %s, interval: %s, user: %s",
                isLogin(), reconnectInterval, user);

        if (isLogin()) {
            Message message = new Message();
            message.what = START_USER_LIVE_MESSAGE;
            message.obj = user;
            mUIHandler.sendMessageDelayed(message, reconnectInterval * 1000);
        }
    }

    /**
     * Uses the remembered canvas, or a null view with mode 1, then sets stream status 1 and
     * applies the remembered volume.
     */
    private void startPlayStreamWithUser(ZegoUser toUser) {
        String streamID = streamIDForUser(toUser);
        ZLog.d(TAG, "startPlayStreamWithUser toUser: %1$s, streamID: %2$s", toUser, streamID);

        ZegoVideoCanvas liveVideoCanvas = mRemoteVideoCanvas.get(toUser);
        if (liveVideoCanvas == null) {
            liveVideoCanvas = new ZegoVideoCanvas(null, 1);
        }
        mZegoLiveRoom.startPlayingStream(streamID, liveVideoCanvas.mVideoView);
        mZegoLiveRoom.setViewMode(liveVideoCanvas.mViewMode, streamID);
        setStreamStatus(1, ResultCode.RESULT_CODE_SUCCESS, toUser);

        configRemoteStreamAfterUserLive(toUser, streamID);
    }

    private void stopPublish() {
        ZLog.d(TAG, "stopPublish");
        mZegoLiveRoom.stopPublishing();
    }

    private void stopPlayStreamWithUser(ZegoUser toUser) {
        String streamID = streamIDForUser(toUser);
        ZLog.d(TAG, "stopPlayStreamWithUser toUser: %1$s, streamID: %2$s", toUser, streamID);
        // 把渲染视图置空
        mZegoLiveRoom.updatePlayView(streamID, null);

        // Runs after the render view is cleared for the same stream ID.
        mZegoLiveRoom.stopPlayingStream(streamID);
    }


    /**
     * Does nothing unless logged in. The local user publishes; anyone else is played.
     */
    private void startUserLive(ZegoUser toUser) {
        ZLog.d(TAG, "startUserLive user: %1$s, isLogin: %2$s", toUser, isLogin());

        if (!isLogin()) {
            return;
        }

        if (mUserInfo.equals(toUser)) {
            startPublish();
        } else {
            startPlayStreamWithUser(toUser);
        }
    }

    /**
     * Mirrors startUserLive without the login check, so streams can still be stopped after the
     * status has dropped.
     */
    private void stopUserLive(ZegoUser toUser) {
        ZLog.d(TAG, "stopUserLive user:" + toUser);

        if (mUserInfo.equals(toUser)) {
            stopPublish();
        } else {
            stopPlayStreamWithUser(toUser);
        }
    }

    /**
     * Idempotent for users already live. It creates the live info, posts onLiveUserJoin, sets
     * stream status 0 and starts live if logged in; the info must exist first because
     * setStreamStatus and the state handlers look it up.
     */
    private void addLiveUser(final ZegoUser toUser) {
        ZLog.d(TAG, "addLiveUser user: " + toUser);
        Set<ZegoUser> liveUsers = liveUsers();

        if (liveUsers.contains(toUser)) {
            return;
        }

        mLiveInfos.put(toUser, new ZegoUserLiveInfo());

        ZLog.d(TAG, "onLiveUserJoin user: " + toUser);

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerCallback managerCallback : mManagerCallbacks) {
                    managerCallback.onLiveUserJoin(toUser);
                }
            }
        });

        setStreamStatus(0, ResultCode.RESULT_CODE_SUCCESS, toUser);

        startUserLive(toUser);
    }

    /**
     * No-op for users that are not live. Pending restart messages for this user are cancelled
     * before the stream stops, so a retry cannot start it again; the info is then removed and
     * onLiveUserLeave is posted.
     */
    private void removeLiveUser(final ZegoUser toUser) {
        ZLog.d(TAG, "removeLiveUser user: " + toUser);
        Set<ZegoUser> liveUsers = liveUsers();
        if (!liveUsers.contains(toUser)) {
            return;
        }

        mUIHandler.removeMessages(START_USER_LIVE_MESSAGE, toUser);

        stopUserLive(toUser);
        // 用来判断用户状态
        mLiveInfos.remove(toUser);

        ZLog.d(TAG, "onLiveUserLeave user: " + toUser);

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerCallback managerCallback : mManagerCallbacks) {
                    managerCallback.onLiveUserLeave(toUser);
                }
            }
        });
    }

    /**
     * A live view of mLiveInfos' keys; callers that change the map while iterating must copy it
     * first.
     */
    private Set<ZegoUser> liveUsers() {
        return mLiveInfos.keySet();
    }

    private ZegoUserLiveInfo liveInfoForUser(ZegoUser user) {
        return mLiveInfos.get(user);
    }


    /**
     * Static, shared by every manager; setLogVerbose sets it and managerWithLiveRoom applies it.
     */
    public static boolean isVerbose = false;

    public static final String TAG = "ZegoRoomManager";
    // 重试间隔（秒），按错误次数取值
    public static final int[] API_RECONNECT_INTERVALS = {0, 0, 1, 2};
    /**
     * Seconds; setReconnectTimeoutSec writes it as both the room and the AV retry time.
     */
    public static final int DEFAULT_RECONNECT_TIMEOUT_SEC = 3600;
    /**
     * With four retry intervals, a count of at most 3 is always a valid index.
     */
    public static final int TOKEN_ERROR_MAX_RETRY_COUNT = 3;
    /**
     * The top of the 0..100 volume range; also the value reset restores.
     */
    public static final int LIVE_ROOM_DEFAULT_VOLUME = 100;
    /**
     * Player index passed to ZegoMediaPlayer.init in getMediaPlayer.
     */
    public static final int VIDEO_PLAYER_PLAYER_INDEX = 8;
    /**
     * Key read from the info map in onLiveEvent to find the stream.
     */
    public static final String LIVE_EVENT_STREAM_KEY = "StreamID";
}
