/*
 * Callback that requests a publish token and receives the result through FetchTokenResultBlock.
 */
package com.zego.chatroom.manager.room;

public interface ZegoRoomManagerFetchPublishTokenCallback {
    /**
     * 直播带鉴权，在推流前会通过此回调来主动获取推流 Token
     */
    void fetchPublishToken(FetchTokenResultBlock block);
}
