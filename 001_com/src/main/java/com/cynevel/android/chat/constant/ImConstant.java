/*
 * Shared constants for the IM layer: a cached tag string, a key name, a fixed placeholder id, and
 * nested annotation types that group string constants under PushMsgType, TransMsgType, PushKey,
 * MsgFrom and MsgId. The nested annotations use source retention, so they act only as namespaces
 * for compile-time constant strings, and nothing reads them at runtime. cachedChatTag and
 * OFFICIAL_DELETE_KEY are non-final statics, so their current values are shared by the whole
 * process.
 */
package com.cynevel.android.chat.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * im的常量
 */
public class ImConstant {

    // 入口上显示过的ID
    public static String cachedChatTag = "";

    public static String OFFICIAL_DELETE_KEY = "isOfficialDelete";

    // 没有ID时传的固定值
    public static final String INVALID_ID = "-1000";

    /**
     * Each value is the same text as its constant's name. Because the retention is SOURCE and the
     * members are constant strings, uses are inlined into the calling code at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushMsgType {
        //普通推送样式
        String NORMAL_FORMAT = "NORMAL_FORMAT";
        //订阅的用户发布了新动态
        String FOLLOWEE_PUBLISH_POST = "FOLLOWEE_PUBLISH_POST";
        //有人关注
        String FOLLOW = "FOLLOW";
        //动态有新点赞
        String LIKE_POST = "LIKE_POST";
        // 动态有新评论
        String COMMENT_POST = "COMMENT_POST";
        // 回复评论
        String REPLY_COMMENT = "REPLY_COMMENT";
        //动态评论有新点赞
        String LIKE_POST_COMMENT = "LIKE_POST_COMMENT";
        //@你的人
        String AT = "AT";
        //评论中@你
        String COMMENT_AT = "COMMENT_AT";
        //跳转H5
        String HTML5 = "HTML5";
        //每日推荐信息
        String RECOMMEND_POST = "RECOMMEND_POST";
        // 后台推送消息
        String ADMIN_PUSH = "ADMIN_PUSH";
        String POST_REMIND_USER = "POST_REMIND_USER";
        // 广场打开 tag 对应的 tab
        String TAG_SQUARE = "TAG_SQUARE";
        String COMMENT_REMIND_USER = "COMMENT_REMIND_USER";
        // 提示聊天消息
        String HINT_CHAT = "HINT_CHAT";
        // 线上私信叫喊
        String ONLINE_CALL_PUBLIC = "ONLINE_CALL_PUBLIC";
        // 跳转帖子详情
        String POST_DETAIL = "POST_DETAIL";
        //跳转个人主页
        String HOMEPAGE = "HOMEPAGE";
        // 新订阅聊天室消息通知
        String NEW_PARTY_ROOM_REMINDER = "NEW_PARTY_ROOM_REMINDER";
        //昨日被访问数量
        String PUSH_NOTIFY_DAILY_VISITED_COUNT = "PUSH_NOTIFY_DAILY_VISITED_COUNT";
        String PUSH_NOTIFY_SOULER_VISITED = "PUSH_NOTIFY_SOULER_VISITED";
        String FEEDBACK = "FEEDBACK";// 打开反馈历史页面
        // 撤回
        String NOTICE_WITHDRAW = "NOTICE_WITHDRAW";
        // 后台删除会话
        String ADMIN_DELETE_SESSION = "ADMIN_DELETE_SESSION";
        // 线上聊天私聊页，点赞成功
        String PRIVATE_ONLINE_CALL_LIKE = "PRIVATE_ONLINE_CALL_LIKE";
        // 线上聊天大厅、房间，点赞成功
        String PUBLIC_ONLINE_CALL_LIKE = "PUBLIC_ONLINE_CALL_LIKE";
        // 红包光圈
        String GIFT_POST = "GIFT_POST";
        // 引流召回
        String DRAINAGE_NOTICE = "DRAINAGE_NOTICE";
        // 灵魂曝光推送
        String EXPOSURE_FINISH = "EXPOSURE_FINISH";
        // 匿名小助手
        String ANONYMOUS_ASSISTANT = "ANONYMOUS_ASSISTANT";
        // 发给新用户的day0引导弹窗
        String USER_DAY0_GUIDE = "USER_DAY0_GUIDE";
        // 新动态铃铛系统消息
        String NEAR_BELL = "NEAR_BELL";
        // 装扮活动
        String DRESS_ACTIVITY_REWARD = "DRESS_ACTIVITY_REWARD";
        String VOTE_POST = "VOTE_POST";
    }


    /**
     * Same pattern as PushMsgType: value text equals the constant name.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransMsgType {
        //线上聊天-撤销发表表情权限
        String ONLINE_CALL_EXPRESSION = "ONLINE_CALL_EXPRESSION";
        // 线上聊天-恢复聊天通知
        String ONLINE_CALL_ADD_TIME = "ONLINE_CALL_ADD_TIME";
    }

    /**
     * Key names stored as lower camel case strings, unlike the upper case values in PushMsgType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushKey {
        String TYPE = "type";
        String POST_ID = "postId";
        String TRACK_ID = "trackId";
        String POST_AUTHOR_ID = "postAuthorId";
        String TAG_ID = "tagId";
        String TAG_NAME = "tagName";
        String USER_ID = "userId";
        String NOTICE = "notice";
        String FROM = "from";
    }

    /**
     * FROM_DEFAULT is the text "0", a String rather than an int, so it must be compared with
     * equals, not ==.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgFrom {
        String FROM_DEFAULT = "0";
    }

    /**
     * Tip identifiers whose values equal their constant names.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgId {
        /**
         * 最近联系人长按功能提示
         */
        String CHAT_LONGCLICK_TIP = "CHAT_LONGCLICK_TIP";

        /**
         * 推荐聊天用户提示
         */
        String RECOMMEND_CHAT_USER_TIP = "RECOMMEND_CHAT_USER_TIP";


    }
}
