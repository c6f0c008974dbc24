package com.zego.chatroom.manager.room;

/**
 * 房间重连停止原因
 */
public final class ZegoRoomReconnectStopReason {

    /**
     * 参数错误导致的
     */
    public static final int Param = 0;
    /**
     * 用户主动切换房间/退出房间
     */
    public static final int LOGOUT = 1;
    /**
     * 被踢出房间
     */
    public static final int KICK_OUT = 2;
    /**
     * 连接超时/网络断开
     */
    public static final int TIME_OUT = 3;
    /**
     * 鉴权错误
     */
    public static final int TOKEN_ERROR = 4;
    /**
     * 被禁止登录房间
     */
    public static final int BLACK_LIST = 5;
    /**
     * 未知
     */
    public static final int UNDEFINED = 6;
}
