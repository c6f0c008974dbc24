/*
 * Routes every room audio and video operation through one shared manager that forwards each call
 * to a single IChatRoomEngine implementation held in the engine field. initEngine or
 * initEngineWithCallback must run first, because they pick the implementation from the channel
 * type and store it. Until then, every forwarding method does nothing: boolean queries return
 * false, string queries return null or an empty string, and the audio-profile setters return 0.
 * Calling an init method again replaces the stored engine, so later calls reach the newly chosen
 * one.
 */
package cn.talvafen.android.lib.media.zego;

import engine.FirstChannelEngine;
import engine.SecondChannelEngine;

import effect.PlayEffectCallback;

import android.app.Application;
import android.opengl.EGLContext;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.talvafen.android.lib.media.zego.interfaces.IChatRoomEngine;
import cn.talvafen.android.lib.media.zego.interfaces.IEngineInitCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IVideoStateCallBack;

import io.agora.base.VideoFrame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 房间内语音引擎封装
 *
 */
public class RoomChatEngineManager {

    /**
     * Source retention drops this annotation at compile time, so it only documents which int
     * values channelType may take.
     */
    @Retention(RetentionPolicy.SOURCE)

    public @interface RtcChannel {
        /**
         * Makes the init methods use the engine obtained from FirstChannelEngine.getInstance.
         */
        int CHANNEL_TYPE_FIRST = 0;
        /**
         * Makes the init methods construct a new SecondChannelEngine on every init call.
         */
        int CHANNEL_TYPE_SECOND = 1;
    }
    /**
     * Null until an init method assigns it, which is why every method checks it first. Because it
     * is public, outside code can also read or replace it.
     */
    public IChatRoomEngine engine;
    /**
     * Every caller gets the same manager from SingletonHolder, so all of them share one engine
     * field.
     */
    public static RoomChatEngineManager getInstance() {
        return RoomChatEngineManager.SingletonHolder.getInstance();
    }

    /**
     * The JVM creates instance once, when this holder class is first initialised, which happens on
     * the first getInstance call.
     */
    public static final class SingletonHolder {
        public static RoomChatEngineManager instance = new RoomChatEngineManager();

        public static RoomChatEngineManager getInstance() {
            return instance;
        }
    }

    public void setExternalVideoSourceType(SLExternalVideoSourceType type) {
        if (engine == null) {
            return;
        }
        engine.setExternalVideoSourceType(type);
    }

    /**
     * The three playMusic overloads differ only in how playback repeats, and each forwards its
     * arguments unchanged to the matching engine overload.
     */
    public void playMusic(IMusicPlayCallback callback, String url) {
        if (engine == null) {
            return;
        }
        engine.playMusic(callback, url);
    }

    /**
     * times is passed through as given, so the engine decides how zero or negative values behave.
     */
    public void playMusic(IMusicPlayCallback callback, String url, int times) {
        if (engine == null) {
            return;
        }
        engine.playMusic(callback, url, times);
    }

    public void playMusic(IMusicPlayCallback callback, String url, boolean repeat) {
        if (engine == null) {
            return;
        }
        engine.playMusic(callback, url, repeat);
    }

    public void pauseMusic() {
        if (engine == null) {
            return;
        }
        engine.pauseMusic();
    }

    public void resumeMusic() {
        if (engine == null) {
            return;
        }
        engine.resumeMusic();
    }

    public void stopMusic() {
        if (engine == null) {
            return;
        }
        engine.stopMusic();
    }

    public void setMusicVolume(int vol) {
        if (engine == null) {
            return;
        }
        engine.setMusicVolume(vol);
    }

    /**
     * This method and playVideoOnTexture both call engine.playVideo. Java picks the SurfaceView or
     * TextureView overload at compile time from the static type of view.
     */
    public void playVideoOnSurface(String uid,SurfaceView view) {
        if (engine == null) {
            return;
        }
        engine.playVideo(uid, view);
    }

    public void playVideoOnTexture(String uid,TextureView view) {
        if (engine == null) {
            return;
        }
        engine.playVideo(uid, view);
    }

    public void setVideoVolume(int volume) {
        if (engine == null) {
            return;
        }
        engine.setVideoVolume(volume);
    }

    public void stopVideo() {
        if (engine == null) {
            return;
        }
        engine.stopVideo();
    }

    public void pauseVideo() {
        if (engine == null) {
            return;
        }
        engine.pauseVideo();
    }

    public void resumeVideo() {
        if (engine == null) {
            return;
        }
        engine.resumeVideo();
    }

    public void setVolume(int volume) {
        if (engine == null) {
            return;
        }
        engine.setVolume(volume);
    }

    public void setVolumeForUser(String roomId, String userId, int volume) {
        if (engine == null) {
            return;
        }
        engine.setVolumeForUser(roomId, userId, volume);
    }

    public void setLocalVolume(int volume) {
        if (engine == null) {
            return;
        }
        engine.setLocalVolume(volume);
    }

    public void setSoundCycle(int cycle) {
        if (engine == null) {
            return;
        }
        engine.setSoundCycle(cycle);
    }

    /**
     * Binds a remote user's video to a SurfaceView. setupRemoteTextureView does the same for a
     * TextureView through the other setupRemoteVideoView overload.
     */
    public void setupRemoteSurfaceView(String userId, SurfaceView view) {
        if (engine == null) {
            return;
        }
        engine.setupRemoteVideoView(userId,view);
    }

    public void setupRemoteTextureView(String userId, TextureView view) {
        if (engine == null) {
            return;
        }
        engine.setupRemoteVideoView(userId,view);
    }

    /**
     * startPushVideoFrame and stopPushVideoFrame bracket the pushExternalVideoFrame calls, and are
     * forwarded without any state kept here.
     */
    public void startPushVideoFrame() {
        if (engine == null) {
            return;
        }
        engine.startPushVideoFrame();
    }

    public void stopPushVideoFrame() {
        if (engine == null) {
            return;
        }
        engine.stopPushVideoFrame();
    }

    public void pushExternalVideoFrame(VideoFrame videoFrame) {
        if (engine == null) {
            return;
        }
        engine.pushExternalVideoFrame(videoFrame);
    }

    /**
     * Unlike pushExternalVideoFrame, this takes a GL texture id with its EGL context and size
     * instead of a ready VideoFrame.
     */
    public void pushExternalVideoFrameV2(EGLContext context, int width, int height, int textureId) {
        if (engine == null) {
            return;
        }
        engine.pushExternalVideoFrameV2(context, width, height, textureId);
    }

    public void setLoginToken(String token) {
        if (engine == null) {
            return;
        }
        engine.setLoginToken(token);
    }

    /**
     * Forwards a fresh token to the engine already set. With no engine yet, the token is dropped
     * rather than saved for later.
     */
    public void renewToken(String token) {
        if (engine == null) {
            return;
        }
        engine.renewToken(token);
    }

    /**
     * channelType must be one of the RtcChannel values. For any other value, engine keeps its
     * previous value, and if it is still null the initEngine call below dereferences null.
     */
    public void initEngine(Application context, int channelType, String appID, String uid, String token, String userName, byte[] sign, boolean isDebug) {
        if (channelType == RtcChannel.CHANNEL_TYPE_FIRST) {
            engine = FirstChannelEngine.getInstance();
        } else if (channelType == RtcChannel.CHANNEL_TYPE_SECOND) {
            engine = new SecondChannelEngine();
        }
        engine.initEngine(context, appID, uid, token, userName, sign, isDebug);
    }

    public void initEngineWithCallback(Application context, int channelType, String appID, String uid, String token, String userName, byte[] sign, boolean isDebug, IEngineInitCallback callback) {
        if (channelType == RtcChannel.CHANNEL_TYPE_FIRST) {
            engine = FirstChannelEngine.getInstance();
        } else if (channelType == RtcChannel.CHANNEL_TYPE_SECOND) {
            engine = new SecondChannelEngine();
        }
        // The callback is set before initEngine runs, so it is already in place for anything the
        // engine reports during initialisation.
        engine.setInitCallback(callback);
        engine.initEngine(context, appID, uid, token, userName, sign, isDebug);
    }

    /**
     * Returns false when no engine is set, so a false result does not show whether the engine
     * exists or is simply not logged in.
     */
    public boolean isLogin(){
        if (engine == null) {
            return false;
        }
        return engine.isLogin();
    }

    public boolean isPlaying() {
        if (engine == null) {
            return false;
        }
        return engine.isPlaying();
    }

    public boolean isVideoPlaying() {
        if (engine == null) {
            return false;
        }
        return engine.isVideoPlaying();
    }

    /**
     * Checks one id through the engine's isVideoPlaying(String) overload, while isVideoPlaying
     * asks about playback in general.
     */
    public boolean isVideoPlayingById(String id) {
        if (engine == null) {
            return false;
        }
        return engine.isVideoPlaying(id);
    }


    /**
     * Returns null when no engine is set, unlike the stream-id getters, which return an empty
     * string.
     */
    public String getCurrentVideoUrl() {
        if (engine == null) {
            return null;
        }
        return engine.getCurrentVideoUrl();
    }

    public String getRoomId() {
        if (engine == null) {
            return null;
        }
        return engine.getRoomId();
    }


    /**
     * Has an effect only after initialisation; before that the room is not entered and nothing
     * reports it.
     */
    public void enterRoom(String roomId, String channelId, String token, String userName) {
        if (engine == null) {
            return;
        }
        engine.enterRoom(roomId, channelId, token, userName);
    }

    public void leaveRoom() {
        if (engine == null) {
            return;
        }
        engine.leaveRoom();
    }

    public void stopLive() {
        if (engine == null) {
            return;
        }
        engine.stopLive();
    }

    /**
     * stopLive stops without an id, and this variant passes a specific streamId to the engine's
     * stopLive(String) overload.
     */
    public void stopLiveById(String streamId) {
        if (engine == null) {
            return;
        }
        engine.stopLive(streamId);
    }

    public void enableMic(boolean on) {
        if (engine == null) {
            return;
        }
        engine.enableMic(on);
    }

    public void setSpeakerEnabled(boolean enable) {
        if (engine == null) {
            return;
        }
        // The flag is inverted because the engine exposes a mute call: enable true becomes
        // muteSpeaker(false), and false becomes muteSpeaker(true).
        engine.muteSpeaker(!enable);
    }

    public void enableInEarMonitoring(boolean enable) {
        if (engine == null) {
            return;
        }
        engine.enableInEarMonitoring(enable);
    }

    public void addVideoStateCallBack(IVideoStateCallBack videoStateCallBack) {
        if (engine == null) {
            return;
        }
        engine.addVideoStateCallBack(videoStateCallBack);
    }

    public void setVideoDimension(SVideoDimension sVideoDimension) {
        if (engine == null) {
            return;
        }
        engine.setVideoDimension(sVideoDimension);
    }

    public void addRoomLiveStatusCallBack(IRoomLiveStatusCallback roomLiveStatusCallBack) {
        if (engine == null) {
            return;
        }
        engine.addRoomLiveStatusCallBack(roomLiveStatusCallBack);
    }

    public void addRoomCallBack(IRoomCallback roomCallback) {
        if (engine == null) {
            return;
        }
        engine.addRoomCallBack(roomCallback);
    }

    /**
     * getStreamIdOfUser and getStreamIDForUser both forward to engine.getStreamIDForUser, and both
     * return an empty string, not null, when no engine is set.
     */
    public String getStreamIdOfUser(String userId) {
        if (engine == null) {
            return "";
        }
        return engine.getStreamIDForUser(userId);
    }

    public String getStreamIDForUser(String userId) {
        if (engine == null) {
            return "";
        }
        return engine.getStreamIDForUser(userId);
    }

    public void setAudioBitrate(int bitrate) {
        if (engine == null) {
            return;
        }
        engine.setAudioBitrate(bitrate);
    }

    /**
     * Returns the engine's result. 0 also comes back when no engine is set, so a 0 alone does not
     * show that the profile was applied.
     */
    public int setAudioProfile(int audioProfile) {
        if (engine == null) {
            return 0;
        }
        return engine.setAudioProfile(audioProfile);
    }

    /**
     * Forwards to the two-argument setAudioProfile overload, with audioScenario as its second
     * argument.
     */
    public int setAudioProfileWithMode(int audioProfile, int audioScenario) {
        if (engine == null) {
            return 0;
        }
        return engine.setAudioProfile(audioProfile, audioScenario);
    }

    public void takeSeat() {
        if (engine == null) {
            return;
        }
        engine.takeSeat();
    }

    /**
     * takeSeat forwards with no argument, and this variant names the stream through the engine's
     * takeSeat(String) overload.
     */
    public void takeSeatById(String streamId) {
        if (engine == null) {
            return;
        }
        engine.takeSeat(streamId);
    }

    public void enablePublishAuth(boolean auth) {
        if (engine == null) {
            return;
        }
        engine.enablePublishAuth(auth);
    }

    /**
     * 循环播放效果音，可以设置循环次数
     */
    public void playEffect(String path, int id, int loopCount, boolean publish, PlayEffectCallback callback) {
        if (engine == null) {
            return;
        }
        // id is the same value that stopEffect and setEffectVolume take later to address this
        // effect. path, loopCount, publish and callback pass through unchanged.
        engine.playEffect(path, id, loopCount, publish, callback);
    }

    /**
     * 停止播放效果音
     */
    public void stopEffect(int id) {
        if (engine == null) {
            return;
        }
        engine.stopEffect(id);
    }

    /**
     * 设置音效音量
     */
    public void setEffectVolume(int id, int volume) {
        if (engine == null) {
            return;
        }
        engine.setEffectVolume(id, volume);
    }

    public void enableDTX(boolean dtx) {
        if (engine == null) {
            return;
        }
        engine.enableDTX(dtx);
    }

    public void enableMusicRepeat(boolean repeat) {
        if (engine == null) {
            return;
        }
        // Sets the repeat flag on the engine separately from the playMusic overload that takes a
        // repeat argument.
        engine.enableMusicRepeat(repeat);
    }
}
