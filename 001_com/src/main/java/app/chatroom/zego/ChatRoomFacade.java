/*
 * Single entry point for chat room audio, video and room calls: initEngine picks an
 * IChatRoomEngine implementation by EngineType and initializes it, and every other method forwards
 * its arguments to that engine. Each forwarding method checks engine first and, while it is still
 * null, does nothing or returns null or false, so initEngine must run before any of them has an
 * effect. Callers normally reach the facade through getInstance, which returns the one instance
 * kept by InstanceHolder.
 */
package app.chatroom.zego;

import android.app.Application;
import android.view.SurfaceView;
import android.view.TextureView;

import app.media.zego.callback.AudioPlayerCallbackAdapter;

import cn.talvafen.android.lib.media.zego.interfaces.IChatRoomEngine;
import cn.talvafen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;

import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChatRoomFacade {

    /**
     * The JVM initializes this holder class on first use, so the facade is built when getInstance
     * is first called, and class initialization makes that creation thread-safe.
     */
    public static final class InstanceHolder {

        public static ChatRoomFacade instance = new ChatRoomFacade();

        public static ChatRoomFacade getInstance() {
            return instance;
        }
    }

    /**
     * 引擎类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EngineType {
        /**
         * initEngine acts only on these two values; because the annotation has SOURCE retention,
         * it only guides compile-time and lint checks, and nothing at runtime stops other ints.
         */
        int ENGINE_SHARED = 0; //共享的引擎
        int ENGINE_LOCAL = 1; //本地的引擎
    }

    /**
     * Null until initEngine runs; each initEngine call replaces it, and every forwarding method
     * reads it at call time, so later calls go to the newest engine.
     */
    public IChatRoomEngine engine;

    public static ChatRoomFacade getInstance() {

        return InstanceHolder.getInstance();
    }

    /**
     * Like every forwarding method here, this does nothing before initEngine, and the caller gets
     * no error or other sign that the call was dropped.
     */
    public void resumeMusic() {
        if (engine == null) {
            return;
        }
        engine.resumeMusic();
    }

    public void resumeVideo() {
        if (engine == null) {
            return;
        }
        engine.resumeVideo();
    }

    public void setAudioBitrate(int audioBitrate) {
        if (engine == null) {
            return;
        }
        engine.setAudioBitrate(audioBitrate);
    }

    public void setEffectVolume(int soundId, int volume) {
        if (engine == null) {
            return;
        }
        engine.setEffectVolume(soundId, volume);
    }

    public void setLocalVolume(int volume) {
        if (engine == null) {
            return;
        }
        engine.setLocalVolume(volume);
    }

    public void setLoginToken(String token) {
        if (engine == null) {
            return;
        }
        engine.setLoginToken(token);
    }

    public void setMusicVolume(int volume) {
        if (engine == null) {
            return;
        }
        engine.setMusicVolume(volume);
    }

    public void setSoundCycle(int cycle) {
        if (engine == null) {
            return;
        }
        engine.setSoundCycle(cycle);
    }

    public void setVideoVolume(int volume) {

        if (engine == null) {
            return;
        }
        engine.setVideoVolume(volume);
    }

    public void setVolume(int volume) {

        if (engine == null) {
            return;
        }
        engine.setVolume(volume);
    }

    public void setVolumeForUser(String uid, String username, int volume) {
        if (engine == null) {
            return;
        }
        engine.setVolumeForUser(uid, username, volume);
    }

    /**
     * Both remote view setters call setupRemoteVideoView; the overload is picked at compile time
     * from the SurfaceView or TextureView parameter type.
     */
    public void setRemoteSurfaceView(String streamID, SurfaceView surfaceView) {
        if (engine == null) {
            return;
        }
        engine.setupRemoteVideoView(streamID, surfaceView);
    }

    public void setRemoteTextureView(String streamID, TextureView surfaceView) {
        if (engine == null) {
            return;
        }
        engine.setupRemoteVideoView(streamID, surfaceView);
    }

    public void stopEffect(int soundId) {
        if (engine == null) {
            return;
        }
        engine.stopEffect(soundId);
    }

    public void stopMusic() {
        if (engine == null) {
            return;
        }
        engine.stopMusic();

    }

    public void stopVideo() {
        if (engine == null) {
            return;
        }
        engine.stopVideo();
    }

    /**
     * If engine is null the callback is never invoked, so code that waits for it to continue will
     * not be called back.
     */
    public void switchRoom(String roomId,
                           String newRoomName,
                           String userId,
                           String userName,
                           String roomToken, ZegoLoginRoomCallback callback) {
        if (engine == null) {
            return;
        }
        engine.switchRoom(roomId, newRoomName, userId, userName, roomToken, callback);

    }

    public void takeSeat() {
        if (engine == null) {
            return;
        }
        engine.takeSeat();
    }

    /**
     * Callbacks added before initEngine are dropped here rather than kept for a later engine.
     */
    public void addRoomLiveStatusCallBack(IRoomLiveStatusCallback callback) {
        if (engine == null) {
            return;
        }
        engine.addRoomLiveStatusCallBack(callback);
    }

    public void addRoomCallBack(IRoomCallback callback) {
        if (engine == null) {
            return;
        }
        engine.addRoomCallBack(callback);
    }

    public void enableDTX(boolean enable) {
        if (engine == null) {
            return;
        }
        engine.enableDTX(enable);
    }

    public void enableInEarMonitoring(boolean enable) {
        if (engine == null) {
            return;
        }
        engine.enableInEarMonitoring(enable);
    }

    public void enableMic(boolean enable) {
        if (engine == null) {
            return;
        }
        engine.enableMic(enable);
    }

    public void enableMusicRepeat(boolean repeat) {
        if (engine == null) {
            return;
        }
        engine.enableMusicRepeat(repeat);
    }

    /**
     * The flag is inverted before forwarding: muteSpeaker(true) calls engine.muteSpeaker(false),
     * and muteSpeaker(false) calls engine.muteSpeaker(true).
     */
    public void muteSpeaker(boolean enable) {
        if (engine == null) {
            return;
        }
        engine.muteSpeaker(!enable);
    }

    public void leaveRoom() {
        if (engine == null) {
            return;
        }
        engine.leaveRoom();
    }

    /**
     * Returns null both when there is no engine and when the engine itself returns null, so
     * callers cannot tell those two cases apart.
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
     * type chooses the engine: ENGINE_SHARED takes the process-wide ZegoChatEngine instance, and
     * ENGINE_LOCAL builds a new LocalChatRoomEngine on every call.
     */
    public void initEngine(Application application, @EngineType int type, String appID, String userId, String userName, String token,
                           byte[] chatRoomSign,
                           boolean testEnv) {
        if (type == EngineType.ENGINE_SHARED) {
            engine = ZegoChatEngine.getInstance();
        } else if (type == EngineType.ENGINE_LOCAL) {
            engine = (new LocalChatRoomEngine());
        }
        // Any other type leaves engine as it was, so with no earlier engine this line throws
        // NullPointerException; with ENGINE_SHARED, a second initEngine call initializes the same
        // shared engine again.
        engine.initEngine(application, appID, userId, userName, token, chatRoomSign, testEnv);
    }

    /**
     * These state queries report false when there is no engine, which is the same answer an engine
     * gives when it is not playing.
     */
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
     * Maps to the isVideoPlaying overload that takes a stream id.
     */
    public boolean isVideoPlayingAt(String streamId) {
        if (engine == null) {
            return false;
        }
        return engine.isVideoPlaying(streamId);
    }

    public void enterRoom(String roomId, String roomName, String userId, String token) {
        if (engine == null) {
            return;
        }
        engine.enterRoom(roomId, roomName, userId, token);
    }

    public void stopLive() {
        if (engine == null) {
            return;
        }
        engine.stopLive();
    }

    public void pauseMusic() {
        if (engine == null) {
            return;
        }
        engine.pauseMusic();
    }

    public void pauseVideo() {
        if (engine == null) {
            return;
        }
        engine.pauseVideo();
    }

    /**
     * Because AudioPlayerCallbackAdapter implements IZegoAudioPlayerCallback, an adapter can be
     * passed to either playEffect method; which engine overload runs depends on the declared type
     * of the callback parameter.
     */
    public void playEffect(String path, int soundId, int cycle, boolean usePreload, AudioPlayerCallbackAdapter callback) {
        if (engine == null) {
            return;
        }
        engine.playEffect(path, soundId, cycle, usePreload, callback);
    }

    @Deprecated
    public void playEffectWithCallback(String path, int soundId, int cycle, boolean usePreload, IZegoAudioPlayerCallback callback) {
        if (engine == null) {
            return;
        }
        engine.playEffect(path, soundId, cycle, usePreload, callback);
    }

    public void playMusic(IMusicPlayCallback iAudioPlayer, String filePath) {
        if (engine == null) {
            return;
        }
        engine.playMusic(iAudioPlayer, filePath);
    }

    /**
     * count goes to the three-argument playMusic overload, while playMusic above uses the
     * two-argument one.
     */
    public void playMusicWithOption(IMusicPlayCallback iAudioPlayer, String filePath, int count) {

        if (engine == null) {
            return;
        }
        engine.playMusic(iAudioPlayer, filePath, count);
    }

    public void playVideoOnSurfaceView(String filePath, SurfaceView view) {
        if (engine == null) {
            return;
        }
        engine.playVideo(filePath, view);
    }

    public void playVideoOnTextureView(String filePath, TextureView view) {
        if (engine == null) {
            return;
        }
        engine.playVideo(filePath, view);
    }

    /**
     * resetToken and setLoginToken both pass a token to the engine, but they call different engine
     * methods.
     */
    public void resetToken(String token) {
        if (engine == null) {
            return;
        }
        engine.resetToken(token);
    }

    /**
     * The constructor is public, so other instances can exist; each starts with its own null
     * engine and does not share the one set through getInstance().
     */
    public ChatRoomFacade() {
    }
}
