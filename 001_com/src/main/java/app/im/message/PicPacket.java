/*
 * Builds a PIC chat command holding an image URL plus its height and width. It forwards the
 * caller's snapchat value instead of the fixed 0 used by most chat packets here.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ImgMsg;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.PicMessage;

public class PicPacket extends ChatMsgPacket {

    /**
     * img must be non-null; only the URL is guarded against null.
     */
    public PicPacket(String encryptedUserId, int snapchat, String cmdId, ImgMsg img, ChatMessage msg) {
        super(encryptedUserId, snapchat, MsgCommand.Type.PIC, cmdId, msg);
        PicMessage pic = PicMessage.newBuilder()
                .setImageUrl(img.imageUrl == null ? "" : img.imageUrl)
                .setImageH(img.imageH)
                .setImageW(img.imageW)
                .build();
        msgCommand = msgCommandBuilder.setPicMessage(pic).build();
        buildPacket();
    }
}
