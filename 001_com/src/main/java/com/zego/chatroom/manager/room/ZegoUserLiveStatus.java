package com.zego.chatroom.manager.room;

/**
 * 直播状态
 */
public final class ZegoUserLiveStatus {
    /**
     * 等待登录直播
     */
    public static final int WAIT_CONNECT = 0;
    /**
     * 连接中
     */
    public static final int CONNECTING = 1;
    /**
     * 直播连接成功
     */
    public static final int LIVE = 2;
    /**
     * 登录失败
     */
    public static final int FAILED = 3;
}
