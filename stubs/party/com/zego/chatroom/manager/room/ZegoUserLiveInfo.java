/*
 * Stand-in for the voice-room SDK helper's live state of one user: the stream's status and the live
 * connection's status (ZegoUserLiveStatus values), combined in getStatus, with mic, sound level,
 * quality, extra info and first-frame flags.
 */
package com.zego.chatroom.manager.room;

public class ZegoUserLiveInfo {
    private int streamStatus = ZegoUserLiveStatus.WAIT_CONNECT;
    private int liveStatus = ZegoUserLiveStatus.LIVE;
    public boolean isMicOn;
    public boolean mFirstFrame;
    public float mSoundLevel;
    public String mExtraInfo;
    public ZegoUserLiveQuality mLiveQuality;

    public int getStreamStatus() {
        return streamStatus;
    }

    public void setStreamStatus(int status) {
        streamStatus = status;
        liveStatus = ZegoUserLiveStatus.LIVE;
    }

    public void setLiveStatus(int status) {
        liveStatus = status;
    }

    /**
     * A live stream whose connection is broken or reconnecting reports the connection's status.
     */
    public int getStatus() {
        return streamStatus == ZegoUserLiveStatus.LIVE ? liveStatus : streamStatus;
    }
}
