/*
 * Sends a chat command of the caller's type with no payload beyond what ChatMsgPacket sets, and
 * builds the packet immediately.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.MsgCommand;

public class GenericChatPacket extends ChatMsgPacket {

    public GenericChatPacket(String encryptedUserId, MsgCommand.Type type, String cmdId, ChatMessage msg) {
        super(encryptedUserId, 0, type, cmdId, msg);
        msgCommand = msgCommandBuilder.build();
        buildPacket();
    }
}
