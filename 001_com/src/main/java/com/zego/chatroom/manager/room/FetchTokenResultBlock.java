package com.zego.chatroom.manager.room;

/**
 * Passed into fetchPublishToken so the token can be delivered later, asynchronously.
 */
public interface FetchTokenResultBlock {
    /**
     * 获取 token 结果回调, 无论成功/失败都需要回调一次, 失败回调时 token 参数传 null
     *
     * @param token 成功: Token / 失败: null 传空
     */
    void fetchTokenResult(String token);
}
