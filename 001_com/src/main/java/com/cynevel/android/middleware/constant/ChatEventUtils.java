/*
 * Holds the source names used when chat-related events are recorded, grouped by the screen a chat
 * is started from. currentSource is a public static mutable field shared across the whole process.
 * It starts as an empty string, and whichever code writes it last decides its value for every
 * reader.
 */
package com.cynevel.android.middleware.constant;

/**
 * 来源常量
 */
public class ChatEventUtils {
    public static String currentSource = "";

    /**
     * Declares no retention, so the annotation keeps Java's default CLASS retention; the constants
     * inside are plain compile-time Strings either way.
     */
    public @interface Source {
        // =============== 动态卡片 =================
        // 会话列表
        String SOURCE_SESSION_LIST = "SESSION_LIST";
        // 我的聊天，用户匹配，颜值匹配
        String SOURCE_USER_MATCHING = "USER_MATCHING";
        // 恋爱圈
        String SOURCE_LOVE_RING = "LOVE_RING";
        // 推荐想聊的人卡片
        String SOURCE_RECOMMEND_WANT_CHAT = "RECOMMEND_WANT_CHAT";
        // 语音
        String SOURCE_VOICE_MATCHING = "VOICE_MATCHING";
        // 聊天详情
        String SOURCE_CHAT_DETAIL = "CHAT_DETAIL";
        // ================= 我的页面 =================
        String SOURCE_MINE_PAGE = "MINE_PAGE";
        // ================= 表情详情 =================
        String SOURCE_EXPRESSION_STORE = "EXPRESSION_STORE";
        // ================= 评论详情 =================
        // 热评
        String SOURCE_HOT_COMMENT = "HOT_COMMENT";
        // 最新评论
        String SOURCE_POST_COMMENT = "POST_COMMENT";

        // 消息通知
        String SOURCE_NOTICE_LIST = "NOTICE_LIST";

        // 星系卡片
        String SOURCE_PLANET = "PLANET";

        // 动态详情
        String SOURCE_POST_DETAIL = "POST_DETAIL";

        // 灵魂伴侣-缘分广场
        String SOURCE_SOULMATE_SQUARE = "SOULMATE_SQUARE";

        // ========================= 搜索 ===================================
        // 搜索结果
        String SOURCE_SEARCH_RESULT = "SEARCH_RESULT";
        // 搜索历史
        String SOURCE_SEARCH_HISTORY = "SEARCH_HISTORY";

        // @头像
        String SOURCE_AT = "AT";
        // 关注者列表
        String SOURCE_FOLLOW_LIST = "FOLLOW_LIST";
        // 被关注者列表
        String SOURCE_FOLLOWED_LIST = "FOLLOWED_LIST";
        // 关注列表
        String SOURCE_FOLLOWS_LIST = "FOLLOWS_LIST";


        // ======================= 视频 ===============
        String SOURCE_VIDEO_FILL = "VIDEO_FILL";


        // 媒体预览
        String SOURCE_MEDIA_PREVIEW = "MEDIA_PREVIEW";

        // 用户主页
        String SOURCE_USER_HOME = "USER_HOME";

        /**
         * Same value as PostEventUtils.Source.SOURCE_PUSH, and SOURCE_USER_HOME matches too, so
         * code comparing these strings cannot tell the two classes apart.
         */
        String SOURCE_PUSH = "PUSH";
    }
}
