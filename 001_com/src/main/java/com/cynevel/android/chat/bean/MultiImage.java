/*
 * Serializable image with its URL and integer height and width. It can be turned into an ImgMsg
 * and printed for logs.
 */
package com.cynevel.android.chat.bean;

import cn.talvafen.imlib.msg.chat.ImgMsg;

import java.io.Serializable;

public class MultiImage implements Serializable {
    public int imageH;
    public String imageUrl;
    public int imageW;

    /**
     * Creates a new ImgMsg that carries only height, width and URL; every other ImgMsg field keeps
     * its default.
     */
    public ImgMsg convertToImgMsg() {
        ImgMsg imgMsg = new ImgMsg();
        imgMsg.imageH = this.imageH;
        imgMsg.imageW = this.imageW;
        imgMsg.imageUrl = this.imageUrl;
        return imgMsg;
    }

    /**
     * Prints URL, height and width under a [MultiImage] prefix, for example "[MultiImage] imageUrl
     * = u imageH = 10 imageW = 20".
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[MultiImage] imageUrl = ");
        stringBuilder.append(this.imageUrl);
        stringBuilder.append(" imageH = ");
        stringBuilder.append(this.imageH);
        stringBuilder.append(" imageW = ");
        stringBuilder.append(this.imageW);
        return stringBuilder.toString();
    }
}
