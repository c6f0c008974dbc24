package com.cynevel.slmediasdkandroid.chat;

import android.view.TextureView;

import com.cynevel.slmediasdkandroid.ui.SLMediaVideoView;

/**
 * 音视频通话接口
 */
public interface IChatFunc {

    /**
     * 开启音视频通话 - 进入频道
     *
     * @param view 本地预览view
     * @param id   用户id
     */
    TextureView enterChat(
            SLMediaVideoView view,
            int id,
            String roomName,
            AgoraChat.IChatCall call,
            boolean publish
    );


    /**
     * 退出音视频通话 - 离开频道
     */
    void exitChat();

    /**
     * 开启视频
     */
    void enableVideo();

    /**
     * 关闭视频
     */
    void disableVideo();

    /**
     * 音声变声
     */
    void changeVoice(int voiceChanger);

    /**
     * 设置本地麦克风开关
     */
    void enableLocalAudio(boolean enable);
}
