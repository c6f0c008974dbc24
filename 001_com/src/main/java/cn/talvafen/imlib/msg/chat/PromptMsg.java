/*
 * Carries one prompt text, taken from the constructor's tip argument.
 */
package cn.talvafen.imlib.msg.chat;

public class PromptMsg extends TopChatMsg {

    public String text;

    public PromptMsg(String tip) {
        this.text = tip;
    }
}
