/*
 * Acknowledges received messages with a MSG_FIN command. The first argument becomes readLastMsgId,
 * the second the timestamp field, plus a status. It uses the bare CommandPacket builder, so no
 * cmdId or encrypted user id is set.
 */
package app.im.packet.command;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MsgFin;

/**
 * 对接收到的消息进行ACK
 */
public class MsgFinPacket extends CommandPacket {

    public MsgFinPacket(String cmdId, String encryptedUserId, MsgFin.Status status) {
        MsgFin.Builder msgFinBuilder = MsgFin.newBuilder();
        msgFinBuilder.setReadLastMsgId(cmdId).setTimestamp(encryptedUserId).setStatus(status);
        MsgFin msgFin = msgFinBuilder.build();
        commandMessage2 = commandBuilder2.setMsgFin(msgFin).setType(CommandMessage.Type.MSG_FIN).build();
    }
}
