/*
 * Base for chat packets. Each constructor fills a MsgCommand builder with sender, recipient,
 * snapchat value, message type and a null-filtered extension map, and marks the outer command as
 * MSG. Subclasses then add their payload, assign msgCommand and call buildPacket. buildPacket
 * wraps msgCommand, a CRC and the current time into commandMessage2.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;

import app.im.packet.command.CommandPacket;

import app.util.base64.MessageHashUtils;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MsgCommand;

import im.core.env.ServerConfig;
import im.util.NullFilterUtils;

import java.util.Map;

public class ChatMsgPacket extends CommandPacket {
    /**
     * Assigned by subclasses before buildPacket. While it is null, getMsgSubType falls back to the
     * parent's -1.
     */
    public MsgCommand msgCommand;
    public MsgCommand.Builder msgCommandBuilder;

    /**
     * The sender comes from the server configuration's userId, and a null recipient is sent as an
     * empty string. Null entries are filtered out of the transport ext map before it is copied.
     */
    public ChatMsgPacket(String encryptedUserId, int snapchat, MsgCommand.Type type, String cmdId, ChatMessage msg) {
        super(cmdId, encryptedUserId);
        msgCommandBuilder = MsgCommand.newBuilder();
        msgCommandBuilder.setFrom(ServerConfig.getInstance().userId)
                .setTo(encryptedUserId == null ? "" : encryptedUserId)
                .setSnapChat(snapchat)
                .setType(type);
        Map<String, String> attrs = null;
        if (msg != null)
            attrs = msg.getTransExtMap();
        if (attrs != null && !attrs.isEmpty()) {
            msgCommandBuilder.putAllExtMap(NullFilterUtils.filterNullMap(attrs));
        }
        commandBuilder2.setType(CommandMessage.Type.MSG);
    }
    /**
     * Same as the other constructor, but it also stores replyId, or an empty string, in the notice
     * field.
     */
    public ChatMsgPacket(String encryptedUserId, int snapchat, MsgCommand.Type type, String cmdId, String replyId, ChatMessage msg) {
        super(cmdId, encryptedUserId);
        msgCommandBuilder = MsgCommand.newBuilder();
        msgCommandBuilder.setFrom(ServerConfig.getInstance().userId)
                .setTo(encryptedUserId == null ? "" : encryptedUserId)
                .setSnapChat(snapchat)
                .setType(type)
                .setNotice(replyId == null ? "" : replyId);
        Map<String, String> attrs = null;
        if (msg != null)
            attrs = msg.getTransExtMap();
        if (attrs != null && !attrs.isEmpty()) {
            msgCommandBuilder.putAllExtMap(NullFilterUtils.filterNullMap(attrs));
        }
        commandBuilder2.setType(CommandMessage.Type.MSG);
    }

    /**
     * Requires msgCommand to be set. The CRC is derived from msgCommand, so changing msgCommand
     * after this call leaves commandMessage2 stale.
     */
    public void buildPacket(){
        long time = System.currentTimeMillis();
        commandMessage2 = commandBuilder2.setMsgCommand(msgCommand)
                .setCrc(MessageHashUtils.getMessageKey(msgCommand))
                .setTimestamp(time)
                .build();
    }

    @Override
    public int getMsgSubType(){
        // Returns the numeric MsgCommand type, for example MEDIACALL for CallPacket, or -1 from
        // BasePacket before msgCommand exists.
        return msgCommand != null ? msgCommand.getTypeValue() : super.getMsgSubType();
    }
}
