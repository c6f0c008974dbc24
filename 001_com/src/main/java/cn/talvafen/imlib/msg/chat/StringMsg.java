/*
 * Wraps a single content string set by the constructor.
 */
package cn.talvafen.imlib.msg.chat;

public class StringMsg extends TopChatMsg {
    public String content;

    public StringMsg(String content) {
        this.content = content;
    }
}
