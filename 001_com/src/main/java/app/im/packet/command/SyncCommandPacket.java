/*
 * Builds message sync requests and sends them. Three constructors build a SyncCommand for single
 * chat from a start message id and timestamp, for a room by id, or for roaming history, each
 * wrapped in a CommandMessage of the matching type. The static helpers build one and hand it to
 * ConnectionManager; the two single-chat helpers also set AckHandler to DOING.
 */
package app.im.packet.command;

import app.im.handler.AckHandler;
import app.im.net.ConnectionManager;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MsgFin;
import com.cynevel.im.protos.SyncCommand;

public class SyncCommandPacket extends CommandPacket {

    /**
     * Single-chat form: cmdId goes to startMsgId and the second argument to startTimestamp, both
     * unguarded. Callers pass non-null values, as the static helpers do. The type parameter lets
     * FIRST_SYNC and SYNC share this path.
     */
    public SyncCommandPacket(String cmdId, String encryptedUserId, CommandMessage.Type type) {
        SyncCommand.Builder syncBuilder = SyncCommand.newBuilder();
        syncBuilder.setStartMsgId(cmdId)
                .setStartTimestamp(encryptedUserId)
                .setWithFrom(true)
                .setType(SyncCommand.Type.SINGLECHAT);
        SyncCommand sync = syncBuilder.build();

        commandMessage2 = commandBuilder2.setType(type).setSyncCommand(sync).build();
    }

    /**
     * Room form: the argument is the room id, sent empty when null.
     */
    public SyncCommandPacket(String encryptedUserId) {
        SyncCommand.Builder syncBuilder = SyncCommand.newBuilder();
        syncBuilder.setType(SyncCommand.Type.ROOMCHAT)
                .setRoomId(encryptedUserId == null ? "" : encryptedUserId);

        SyncCommand sync = syncBuilder.build();
        commandMessage2 = commandBuilder2.setType(CommandMessage.Type.SYNC).setSyncCommand(sync).build();
    }

    /**
     * Roaming form: the second argument is the roamed user id, and serverId becomes the request
     * id. Each null turns into an empty string.
     */
    public SyncCommandPacket(String cmdId, String encryptedUserId, String startTimeMs, String serverId) {
        SyncCommand.Builder syncBuilder = SyncCommand.newBuilder();
        syncBuilder.setType(SyncCommand.Type.ROAMINGCHAT)
                .setStartMsgId(cmdId == null ? "" : cmdId)
                .setRoamUserId(encryptedUserId == null ? "" : encryptedUserId)
                .setStartTimestamp(startTimeMs == null ? "" : startTimeMs)
                .setRequestId(serverId == null ? "" : serverId);
        SyncCommand sync = syncBuilder.build();
        commandMessage2 = commandBuilder2.setType(CommandMessage.Type.SYNC).setSyncCommand(sync).build();
    }

    /**
     * Sends FIRST_SYNC with the first argument as start message id and the second as start
     * timestamp, both emptied when null. AckHandler is set to DOING after sendPacket is called.
     */
    public static void sendFirstSync(String encryptedUserId, String userId) {
        SyncCommandPacket syncPacket = new SyncCommandPacket(encryptedUserId == null ? "" : encryptedUserId, userId == null ? "" : userId, CommandMessage.Type.FIRST_SYNC);
        ConnectionManager.getInstance().sendPacket(syncPacket);
        AckHandler.setStatus(MsgFin.Status.DOING);
    }

    /**
     * Same as sendFirstSync, but with command type SYNC.
     */
    public static void sendSync(String encryptedUserId, String userId) {
        SyncCommandPacket syncPacket = new SyncCommandPacket(encryptedUserId == null ? "" : encryptedUserId, userId == null ? "" : userId, CommandMessage.Type.SYNC);
        ConnectionManager.getInstance().sendPacket(syncPacket);
        AckHandler.setStatus(MsgFin.Status.DOING);
    }

    /**
     * Arguments map to startMsgId, roamUserId, startTimestamp and requestId; AckHandler status is
     * left unchanged.
     */
    public static void sendRoamingSync(String encryptedUserId, String encryptedSrcId, String startTimeMs, String serverId) {
        SyncCommandPacket syncPacket = new SyncCommandPacket(encryptedUserId, encryptedSrcId, startTimeMs, serverId);
        ConnectionManager.getInstance().sendPacket(syncPacket);
    }

    /**
     * Room sync, also without touching AckHandler.
     */
    public static void sendRoomSync(String roomId) {
        SyncCommandPacket syncPacket = new SyncCommandPacket(roomId);
        ConnectionManager.getInstance().sendPacket(syncPacket);
    }
}
