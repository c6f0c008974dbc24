/*
 * Holds the string names used for push messages: push type values, payload keys, a default value,
 * tip types and online-call push types. Each group is declared as constants inside a
 * source-retention annotation. It also keeps two mutable static strings and the official account
 * id as a string. Fields of an annotation interface are implicitly public static final, and SOURCE
 * retention drops the annotations at compile time while the constants stay usable.
 */
package app.chat.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 备注：push 扩展参数
 *
 */
public class PushConstants {

    /**
     * currentTag is a public, non-final static that starts empty. Any code may reassign it, and
     * all readers share the one value.
     */
    public static String currentTag = "";

    /**
     * Also non-final, unlike OFFICIAL_USER_ID below, so this key can be reassigned at run time.
     */
    public static String officialDeleteKey = "isOfficialDelete";

    /**
     * 官方账号ID
     */
    public static final String OFFICIAL_USER_ID = "-1000";

    /**
     * Each value here is a plain string, so a type read from a payload is matched with these
     * constants by string equality, including case.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushTypes {

        /**
         * 曝光结束
         */
        String EXPOSURE_FINISH = "EXPOSURE_FINISH";
        /**
         * 赠送礼物的通知
         */
        String GIFT_POST = "GIFT_POST";


        /**
         * 给自己头像点赞 LIKE_POST
         */
        String LIKE_POST = "LIKE_POST";
        /**
         * 你的贴子有新的评论 COMMENT_POST
         */
        String COMMENT_POST = "COMMENT_POST";
        /**
         * 回复评论 REPLY_COMMENT
         */
        String REPLY_COMMENT = "REPLY_COMMENT";
        /**
         * 你有赞的小灵魂分享了 FOLLOW_POST
         */
        String FOLLOW_POST = "FOLLOW_POST";
        /**
         * 给自己头像评论点赞 LIKE_POST_COMMENT
         */
        String LIKE_POST_COMMENT = "LIKE_POST_COMMENT";
        String AT = "AT";
        /**
         * 有新的关注
         */
        String FOLLOW = "FOLLOW";
        /**
         * 有人看过自己
         */
        String PUSH_NOTIFY_SOULER_VISITED = "PUSH_NOTIFY_SOULER_VISITED";
        /**
         * 每日访客
         */
        String PUSH_NOTIFY_DAILY_VISITED_COUNT = "PUSH_NOTIFY_DAILY_VISITED_COUNT";
        /**
         * 新房间提醒
         */
        String NEW_PARTY_ROOM_REMINDER = "NEW_PARTY_ROOM_REMINDER";
        /**
         * 打开module页面
         */
        String HOMEPAGE = "HOMEPAGE";
        String ONLINE_CALL_PUBLIC = "ONLINE_CALL_PUBLIC";
        /**
         * 点击回到会话详情
         */
        String HINT_CHAT = "HINT_CHAT";
        String ADMIN_PUSH = "ADMIN_PUSH";
        /**
         * H5
         */
        String HTML5 = "HTML5";
        /**
         * 推荐更多关于我的帖子
         */
        String RECOMMEND_POST = "RECOMMEND_POST";
        /**
         * 评论@我
         */
        String COMMENT_AT = "COMMENT_AT";
        /**
         * 跳转匿名助手
         */
        String ANONYMOUS_ASSISTANT = "ANONYMOUS_ASSISTANT";
        /**
         * 跳转贴子详情
         */
        String POST_DETAIL = "POST_DETAIL";
        /**
         * 关注贴子详情
         */
        String FOLLOWEE_PUBLISH_POST = "FOLLOWEE_PUBLISH_POST";

        String TAG_SQUARE = "TAG_SQUARE";
        String IMAGE_RECOG = "IMAGE_RECOG";

        /**
         * 动效功能
         */
        String userFunction = "userFunction";

        /**
         * 反馈
         */
        String FEEDBACK = "FEEDBACK";
        String NOTICE_BELL = "NOTICE_BELL";
        String ADMIN_DELETE_SESSION = "ADMIN_DELETE_SESSION";
        String ADMIN_DELETE_MESSAGE = "ADMIN_DELETE_MESSAGE";
        String PRIVATE_ONLINE_CALL_LIKE = "PRIVATE_ONLINE_CALL_LIKE";
        String PUBLIC_ONLINE_CALL_LIKE = "PUBLIC_ONLINE_CALL_LIKE";
        String NOTICE_WITHDRAW = "NOTICE_WITHDRAW";
        String BELL_NOTICE = "BELL_NOTICE";
        /**
         * 投票
         */
        String VOTE_POST = "VOTE_POST";
        String TAG_POST = "TAG_POST";
        String TAG_BANNER = "TAG_BANNER";
        /**
         * 活动推送
         */
        String ACTIVITY = "ACTIVITY";
        /**
         * 官方推送
         */
        String SOUL_OFFICIAL = "SOUL_OFFICIAL";
        /**
         * 实验参数通知
         */
        String TEST_LIST = "TEST_LIST";

        /**
         * 星球
         */
        String PLANET = "PLANET";

        /**
         * postDetail-官方
         */
        String POST_DETAIL_OFFI = "POST_DETAIL_OFFI";

        String DRAINAGE_NOTICE = "DRAINAGE_NOTICE";

    }

    /**
     * 备注：push消息公共参数
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushPayloadKeys {
        /**
         * Keys for reading the fields of a push payload; each field name and its string value are
         * the same.
         */
        String type = "type";
        String postId = "postId";
        String userId = "userId";
        String replaceContent = "replaceContent";
        String from = "from";
        String messageId = "messageId";
        String lottState = "lottState";
        String tagName = "tagName";
        String tagId = "tagId";
        String postAuthorId = "postAuthorId";
        String notice = "notice";
    }

    /**
     * 备注：push消息默认值
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushDefaults {
        /**
         * The default is the string "0", not a number, so it compares equal only to that text.
         */
        String defaultValue = "0";
    }


    /**
     * im通知
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TipTypes {
        /**
         * Here the field names are camel case while the values are upper case. Code must match on
         * the value, not the name.
         */
        String chatLongclickTip = "CHAT_LONGCLICK_TIP";
        String recommendChatUserTip = "RECOMMEND_CHAT_USER_TIP";
    }

    /**
     * 回声虫push
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OnlineCallPushTypes {

        /**
         * These values are distinct strings from ONLINE_CALL_PUBLIC in PushTypes, so the two
         * groups do not overlap.
         */
        String ONLINE_CALL_INVITE_PUBLIC = "ONLINE_CALL_INVITE_PUBLIC";
        String ONLINE_CALL_EXPRESSION = "ONLINE_CALL_EXPRESSION";
        String ONLINE_CALL_ADD_TIME = "ONLINE_CALL_ADD_TIME";

        /**
         * These two values use mixed case, unlike the entries above, and must be matched exactly
         * as written.
         */
        String MakeLove = "MakeLove";

        String Pia_Play = "Pia_Play";
    }

}
