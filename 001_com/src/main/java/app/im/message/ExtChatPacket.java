/*
 * Builds an EXT_CMD chat command whose payload is an ExtChatMessage holding the content text and
 * integer type from an ExtChatMsg. It uses the parent constructor without a reply id, so no notice
 * is set.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;

import com.cynevel.im.protos.ExtChatMessage;
import com.cynevel.im.protos.MsgCommand;

public class ExtChatPacket extends ChatMsgPacket {

    public ExtChatPacket(String encryptedUserId, ExtChatMsg extChatMsg, String cmdId, ChatMessage msg) {
        super(encryptedUserId, 0, MsgCommand.Type.EXT_CMD, cmdId, msg);
        ExtChatMessage.Builder extChat = ExtChatMessage.newBuilder();
        extChat.setContent(extChatMsg.content == null ? "" : extChatMsg.content);
        extChat.setType(extChatMsg.type);
        ExtChatMessage extChatMessage=extChat.build();
        msgCommand=msgCommandBuilder.mergeExtChatMessage(extChatMessage).build();
        buildPacket();
    }
}
