/*
 * Confirms sync completion with a SYNC_FIN command holding the first argument as readLastMsgId and
 * the second as timestamp. Like MsgFinPacket, it skips the id and user-id setup of CommandPacket.
 */
package app.im.packet.command;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.SyncFin;

public class SyncFinPacket extends CommandPacket {

    public SyncFinPacket(String cmdId, String encryptedUserId) {
        SyncFin.Builder syncFinBuilder = SyncFin.newBuilder();
        syncFinBuilder.setReadLastMsgId(cmdId).setTimestamp(encryptedUserId);
        SyncFin sync = syncFinBuilder.build();
        commandMessage2 = commandBuilder2.setSyncFin(sync).setType(CommandMessage.Type.SYNC_FIN).build();
    }
}
