/*
 * No-op IChatCall; callers can extend it and override only the callbacks they need.
 */
package com.cynevel.slmediasdkandroid.chat;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * 回调空实现
 */
public class SimpleIChatCall implements AgoraChat.IChatCall {
    /**
     * 用户加入
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    /**
     * 用户离线
     */
    @Override
    public void onUserOffline(int uid, int elapsed) {

    }

    /**
     * 首帧解码完成
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    /**
     * 网络质量
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    /**
     * 连接状态
     */
    @Override
    public void onConnectionStateChanged(int state) {

    }

    /**
     * The face and fps callbacks come from the recorder's render hook in AgoraChat, not from the
     * engine's event listener.
     */
    @Override
    public void onDetectFace(int rst) {

    }

    @Override
    public void onFaceRect(int left, int top, int right, int bottom) {

    }

    @Override
    public void onFaceSmile(int smile) {

    }

    @Override
    public void onFpsChange(double fps, double avfps) {

    }

    /**
     * The stats object is the engine's own type and is passed through unchanged.
     */
    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats remoteAudioStats) {

    }

    @Override
    public void onLastMileQuality(int quality) {

    }

    /**
     * The two network callbacks receive the engine's quality value as forwarded.
     */
    @Override
    public void onNetWorkTerrible(int quality) {

    }

    @Override
    public void onNetWorkBad(int quality) {

    }

    @Override
    public void onRemoteAudioBad() {

    }


}
