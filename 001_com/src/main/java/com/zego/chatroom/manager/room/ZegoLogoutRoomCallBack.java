/*
 * Single-method listener notified when leaving a room has completed.
 */
package com.zego.chatroom.manager.room;

public interface ZegoLogoutRoomCallBack {
    /**
     * 退出房间回调
     */
    void onLogout();
}
