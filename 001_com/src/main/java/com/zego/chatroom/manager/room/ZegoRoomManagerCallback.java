package com.zego.chatroom.manager.room;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;

/**
 * Every method is abstract, so implementers must handle all six. Event and reason arrive as plain
 * ints, so unexpected values need a default branch.
 */
public interface ZegoRoomManagerCallback {
    /**
     * 房间内登录事件回调
     *
     * @param event     状态码
     * @param roomType 房间类型
     * @param result    错误码
     */
    void onLoginEventOccur(int event, int roomType, ResultCode result);

    /**
     * 用户进入直播
     *
     * @param zegoUser  进入直播的用户
     */
    void onLiveUserJoin(ZegoUser zegoUser);

    /**
     * 用户退出直播
     *
     * @param zegoUser  退出直播的用户
     */
    void onLiveUserLeave(ZegoUser zegoUser);

    /**
     * 直播自动重连终止
     *
     * @param reason 直播停止原因
     * @param result     错误码
     */
    void onAutoReconnectStop(int reason, ResultCode result);

    /**
     * 收到信令消息回调
     * @param zegoUser 信令发送方
     * @param customCommand 信令内容
     */
    void onRecvCustomCommand(ZegoUser zegoUser, String customCommand);

    /**
     * 请求登陆信息
     */
    void onRequestLoginToken();
}
