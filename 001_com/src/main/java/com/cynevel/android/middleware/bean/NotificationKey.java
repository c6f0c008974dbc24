package com.cynevel.android.middleware.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description：通知设置属性
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationKey {
    /**
     * 点赞和评论
     */
    String NOTIFY_LIKE = "LIKE";
    /**
     * 关注
     */
    String NOTIFY_FOLLOW = "FOLLOW";
    /**
     * 回声，忽略
     */
    String NOTIFY_SIGNATURE = "SIGNATURE";

    /**
     * 首页推荐，忽略
     */
    String NOTIFY_HOMEPAGE = "HOMEPAGE";

    /**
     * 官方推荐
     */
    String NOTIFY_OFFICIAL_PUSH = "OFFICIAL_PUSH";

    /**
     * 接收范围
     */
    String NOTIFY_RECEIVE_SCOPE = "RECEIVE_SCOPE";

    /**
     * 全部接收
     */
    String NOTIFY_ALL_RECEIVE = "ALL_RECEIVE";

    /**
     * 息屏和聊天提示音
     */
    String NOTIFY_BELL_AND_CHAT = "BELL_AND_CHAT";

    /**
     * 息屏音
     */
    String NOTIFY_CHAT_ONLY = "CHAT_ONLY";

    /**
     * 扬声器
     */
    String NOTIFY_SPEAKER = "SPEAKER";
}
