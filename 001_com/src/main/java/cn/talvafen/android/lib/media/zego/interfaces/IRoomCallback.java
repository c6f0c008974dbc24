package cn.talvafen.android.lib.media.zego.interfaces;

import cn.talvafen.android.lib.media.SLMediaPlayerState;

import app.result.CodeResult;

/**
 * 房间回调
 */
public interface IRoomCallback {
    /**
     * token 过期
     * 导致登录状态被中断
     */
    void onRequestLoginToken();

    /**
     * token 过期
     * 不会导致登录状态被中断，立即更新即可
     *
     * @param roomID token 将要过期的房间id
     */
    void onTokenPrivilegeWillExpire(String roomID);

    /**
     * 被踢出房间
     *
     * @param errorcode
     */
    void onAutoReconnectStop(int errorcode);

    /**
     * 用户加入房间
     *
     * @param roomID
     * @param userID
     */
    void onLiveUserJoin(String roomID, String userID);

    /**
     * 用户离开房间
     *
     * @param roomID
     * @param userID
     */
    void onLiveUserLeave(String roomID, String userID);

    /**
     * 本地播放器状态
     *
     * @param zegoPlayerState
     */
    void onLocalVideoStateChanged(SLMediaPlayerState zegoPlayerState);

    /**
     * 原有的登录事件
     *
     * @param type
     * @param errorcode
     * @param resultBlock
     */
    void onLoginEventOccur(int type, int errorcode, CodeResult resultBlock);

    /**
     * 收到自定义命令
     *
     * @param userID     用户ID
     * @param userName   用户名
     * @param customData 自定义数据
     */
    void onRecvCustomCommand(String userID, String userName, String customData);

}
