package cn.talvafen.android.lib.media.zego.interfaces;

import android.app.Application;
import android.view.SurfaceView;
import android.view.TextureView;

import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import app.media.zego.callback.AudioPlayerCallbackAdapter;

/**
 * Engine接口
 */
public interface IChatRoomEngine {
    void setMusicVolume(int volume);

    void enableMusicRepeat(boolean repeat);

    void setSoundCycle(int x);

    void setAudioBitrate(int bitrate);

    void enableInEarMonitoring(boolean enable);

    void muteSpeaker(boolean mute);

    void setEffectVolume(int soundID, int volume);

    /**
     * Two overloads differ only by callback type; a null callback argument cannot pick between
     * them without a cast.
     */
    void playEffect(String url, int playCount, int soundID, boolean isLocal, IZegoAudioPlayerCallback callback);

    void playEffect(String url, int playCount, int soundID, boolean isLocal, AudioPlayerCallbackAdapter callback);

    void stopEffect(int soundId);

    boolean isPlaying();

    /**
     * The overload without playCount leaves the repeat choice to the engine.
     */
    void playMusic(IMusicPlayCallback callback, String url);

    void playMusic(IMusicPlayCallback callback, String url, int playCount);

    void resumeMusic();

    void pauseMusic();

    void stopMusic();

    /**
     * 播放视频文件
     *
     * @param url
     * @param textureView
     */
    void playVideo(String url, TextureView textureView);

    /**
     * 播发视频文件
     *
     * @param url
     * @param surfaceView
     */
    void playVideo(String url, SurfaceView surfaceView);

    /**
     * 设置远端view
     *
     * @param userID
     * @param textureView
     */
    void setupRemoteVideoView(String userID, TextureView textureView);

    //设置远端view
    void setupRemoteVideoView(String userID, SurfaceView surfaceView);


    /**
     * 暂停视频播放
     */
    void pauseVideo();

    /**
     * 恢复视频播放
     */
    void resumeVideo();

    /**
     * Checks playback of one given url; the no-argument form checks any video.
     */
    boolean isVideoPlaying(String url);

    boolean isVideoPlaying();

    String getCurrentVideoUrl();


    /**
     * 停止视频播放
     */
    void stopVideo();

    void setVideoVolume(int volume);

    /**
     * 设置背景音量
     *
     * @param volume
     */
    void setVolume(int volume);


    /**
     * 设置指定用户音量
     *
     * @param streamId
     * @param userID
     * @param volume
     */
    void setVolumeForUser(String streamId, String userID, int volume);

    void setLocalVolume(int volume);

    /**
     * 静麦
     *
     * @param enable
     */
    void enableMic(boolean enable);

    /**
     * 暂停推流
     *
     * @param mute
     */
    void enableDTX(boolean mute);

    String getRoomId();

    /**
     * 初始化
     *
     * @param application
     * @param url
     * @param token
     * @param userID
     * @param signId
     * @param appSign
     * @param isTestEnv
     */
    void initEngine(Application application, String url, String token, String userID, String signId, byte[] appSign, boolean isTestEnv);

    /**
     * 登录房间
     *
     * @param roomID
     * @param channelID
     * @param streamID
     * @param streamTitle
     */
    void enterRoom(String roomID, String channelID, String streamID, String streamTitle);

    /**
     * leave room
     */
    void leaveRoom();

    /**
     * Reports through the Zego login callback passed in, not through IRoomCallback.
     */
    void switchRoom(String token, String fromRoomId, String toRoomId, String uId, String uName, ZegoLoginRoomCallback callback);

    /**
     * 加入聊天房间的回调
     *
     * @param iRoomCallback
     */
    void addRoomCallBack(IRoomCallback iRoomCallback);

    void addRoomLiveStatusCallBack(IRoomLiveStatusCallback iRoomLiveStatusCallback);

    void resetToken(String loginToken);

    void setLoginToken(String loginToken);

    void takeSeat();

    /**
     * 停止直播
     */
    void stopLive();

}
