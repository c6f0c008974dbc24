/*
 * Wraps a pass-through command in a TRANS_CMD CommandMessage. The payload's message type and
 * parameter JSON are copied into a TransCommand addressed to the given recipient. The outer packet
 * is built directly in the constructor, with no separate buildPacket step.
 */
package im.report.trans;

import cn.talvafen.imlib.msg.transcmd.TransCmdMsg;

import app.im.ClockUtils;
import im.core.env.ServerConfig;
import app.im.packet.command.CommandPacket;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.TransCommand;

public class TransCommandMessage extends CommandPacket {
    public TransCommandMessage(String to,TransCmdMsg transCmdMsg,String packetId) {
        super(packetId,to);
        // The parameter JSON, the recipient and the message type each fall back to "" when null,
        // because protobuf setters reject null.
        String content = transCmdMsg.getParamJson();
        // from is always this client's userId, and the timestamp is taken when the object is
        // constructed.
        TransCommand transCommand = TransCommand.newBuilder()
                .setFrom(ServerConfig.getInstance().userId)
                .setTo(to==null?"":to)
                .setMessageType(transCmdMsg.messageType==null?"":transCmdMsg.messageType)
                .setContent(content==null?"":content)
                .setTimestamp(ClockUtils.now())
                .build();
        this.commandMessage2 = commandBuilder2.setTransCommand(transCommand)
                .setType(CommandMessage.Type.TRANS_CMD)
                .build();
    }
}
