package com.zego.chatroom.manager.room;

/**
 * 房间内 主播/观众 登录、退出、断开等状态变化回调
 */
public final class ZegoRoomLoginEvent {

    /**
     * 登录房间
     */
    public static final int LOGIN = 0;

    /**
     * 登录成功回调
     */
    public static final int LOGIN_SUCCESS = 1;

    /**
     * 登录失败回调
     */
    public static final int LOGIN_FAILED = 2;

    /**
     * 退出房间
     */
    public static final int LOGOUT = 3;

    /**
     * 临时断开, 网络自动重连中
     */
    public static final int TEMP_BROKE = 4;

    /**
     * 重连成功
     */
    public static final int RECONNECT = 5;

    /**
     * 网络连接断开
     */
    public static final int DISCONNECT = 6;

    /**
     * 被踢出房间
     */
    public static final int KICK_OUT = 7;

    /**
     * 切换房间
     */
    public static final int SWITCH_ROOM = 8;

}
