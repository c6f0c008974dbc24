/*
 * Sends a COMMON chat command carrying a free-form message type and content taken from a JsonMsg.
 * guid travels as the notice field, null strings become empty, and the packet is built during
 * construction.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.JsonMsg;

import com.cynevel.im.protos.CommonMessage;
import com.cynevel.im.protos.MsgCommand;

public class CommonPacket extends ChatMsgPacket {

    /**
     * jsonMsg must be non-null because its fields are read directly.
     */
    public CommonPacket(String encryptedUserId, JsonMsg jsonMsg, String cmdId, String guid, ChatMessage msg) {
        super(encryptedUserId, 0, MsgCommand.Type.COMMON, cmdId, guid, msg);
        CommonMessage commonMessage = CommonMessage.newBuilder()
                .setMessageType(jsonMsg.messageType == null ? "" : jsonMsg.messageType)
                .setContent(jsonMsg.content == null ? "" : jsonMsg.content)
                .build();
        msgCommand = msgCommandBuilder.mergeCommonMessage(commonMessage).build();
        buildPacket();
    }

}
