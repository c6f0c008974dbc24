/*
 * Integer codes for why live-stream auto-reconnect stopped, passed as onAutoReconnectStop's
 * reason.
 */
package com.zego.chatroom.manager.room;

/**
 * 直播重连停止原因
 */
public class ZegoLiveReconnectStopReason {

    public static final int FORBIDDEN = 1;//被禁止直播
    public static final int TOKEN = 2;
    public static final int TIME_OUT = 3;//超时
    public static final int STOP_LIVE = 0;//停止直播
    public static final int UNDEFINED = 4;//未知

}
