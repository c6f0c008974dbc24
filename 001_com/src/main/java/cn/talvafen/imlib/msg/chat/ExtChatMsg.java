/*
 * Pairs a content string with a type int; ExtChatType lists the values 1 to 7.
 */
package cn.talvafen.imlib.msg.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExtChatMsg extends TopChatMsg {
    public String content;
    public int type;

    public ExtChatMsg(String content, int type) {
        this.content = content;
        this.type = type;
    }

    /**
     * These have source retention only, so at run time they are plain ints and nothing checks that
     * type holds one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtChatType {
        int EXT_CHAT_TYPE_1 = 1;
        int EXT_CHAT_TYPE_2 = 2;
        int EXT_CHAT_TYPE_3 = 3;
        int EXT_CHAT_TYPE_4 = 4;
        int EXT_CHAT_TYPE_5 = 5;
        int EXT_CHAT_TYPE_6 = 6;
        int EXT_CHAT_TYPE_7 = 7;
    }
}
