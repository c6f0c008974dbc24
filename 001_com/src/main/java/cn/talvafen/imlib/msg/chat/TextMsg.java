/*
 * Carries text with an optional TextType value; the one-argument constructor leaves type at 0.
 */
package cn.talvafen.imlib.msg.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TextMsg extends TopChatMsg {
    public String text;
    public int type;

    public TextMsg(String text) {
        this.text = text;
    }

    public TextMsg(String text, int type) {
        this.text = text;
        this.type = type;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TextType {
        int TEXT_TYPE_1 = 1;
        int TEXT_TYPE_2 = 2;
    }

    /**
     * Copies only the type: the text becomes empty and mark restarts at -1 from the base class.
     */
    public static TextMsg cloneText(TextMsg textMsg) {
        return new TextMsg("", textMsg.type);
    }

}
