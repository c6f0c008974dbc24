/*
 * Carries only an image URL, set through the constructor.
 */
package cn.talvafen.imlib.msg.chat;

/**
 * 星球活动消息
 *
 */
public class PlanetBActionMsg extends TopChatMsg {

    public String imgUrl;

    public PlanetBActionMsg(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
