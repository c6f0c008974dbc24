/*
 * Wraps a list of ImgMsg so several images travel as one message.
 */
package cn.talvafen.imlib.msg.chat;

import java.util.List;

public class ImgMsgs extends TopChatMsg {
    public List<ImgMsg> imgMsgList;

    public ImgMsgs(List<ImgMsg> imgMsgs) {
        this.imgMsgList = imgMsgs;
    }
}
