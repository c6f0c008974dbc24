/*
 * Carries a tag id and name; the constructor arguments replace the empty defaults, nulls included.
 */
package cn.talvafen.imlib.msg.chat;

/**
 * 标签分享
 *
 */
public class ShareTagMsg extends TopChatMsg {
    public String tagId = "";
    public String tagName = "";

    public ShareTagMsg(String tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }
}
