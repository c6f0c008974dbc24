/*
 * Shared integer and string constants for chat: a default limit of 20, three numeric chat types
 * and the key names under which chat values are stored and read.
 */
package app.chat.constant;

public class ChatConstants {

    public static final int DEFAULT_LIMIT = 20;
    /* Types for chat */
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    /*  KEY for CHAT */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /**
     * Code that stores and reads a value must use the same key string, not the field name.
     * Changing a value breaks any code still using the old string.
     */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_NEED_GUIDE = "needGuide";
    public static final String EXTRA_IS_VOICE_CALL = "is_voice_call";
    public static final String EXTRA_IS_VIDEO_CALL = "is_video_call";
    public static final String EXTRA_FROM_HISTORY_SEARCH = "fromHistorySearch";
    public static final String EXTRA_FROM_MATCH="fromMatch";
    public static final String EXTRA_FROM_LOVE_MATCH = "fromLoveMatch";
    public static final String EXTRA_UNREAD_MSG_COUNT = "unread_msg_count";
    public static final String EXTRA_KEY= "key";
    public static final String EXTRA_SOURCE = "source";

    public static final String EXTRA_GROUP_INFO = "group_info";


}
