/*
 * Carries a remote image URL, a local path and the image size; convert fills all but the local
 * path from a PicMessage.
 */
package cn.talvafen.imlib.msg.chat;

import com.cynevel.im.protos.PicMessage;

public class ImgMsg extends TopChatMsg {
    public String imageUrl;
    public String imageLocalPath;

    public int imageW;
    public int imageH;

    public static ImgMsg convert(PicMessage picMessage) {
        ImgMsg imgMsg = new ImgMsg();
        imgMsg.imageUrl = picMessage.getImageUrl();
        imgMsg.imageW = (int) picMessage.getImageW();
        imgMsg.imageH = (int) picMessage.getImageH();
        return imgMsg;
    }

}
