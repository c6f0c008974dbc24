/*
 * Handles server acknowledgements during message sync. It stores the last read message id and
 * timestamp, and keeps asking for the next chunk while the server reports more remaining. On the
 * final ack it sends a SyncFin or a MsgFin packet. The static status links the two paths: a
 * finished sync sets it to DONE, and each MsgFin carries its current value.
 */
package app.im.handler;

import com.cynevel.im.protos.AckCommand;
import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MsgFin;

import app.im.net.ConnectionManager;
import app.im.packet.command.MsgFinPacket;
import app.im.packet.command.SyncCommandPacket;
import app.im.packet.command.SyncFinPacket;
import im.util.ImConstants;
import im.util.ImPreferences;

/**
 * 处理客户端消息确认(Acknowledge)
 */
public class AckHandler extends BaseMessageHandler {

    public static MsgFin.Status status = MsgFin.Status.TODO;

    /**
     * Synchronized on the class so that concurrent writers do not interleave.
     */
    public static synchronized void setStatus(MsgFin.Status st) {
        status = st;
    }

    @Override
    public void handleMessage(CommandMessage message) {
        AckCommand ackCommand = message.getAckCommand();

        // 保存下服务器返回的最后 msgId 和 timestamp
        ImPreferences.putAckInfo(ackCommand.getReadLastMsgId(), ackCommand.getTimestamp());

        // 服务器还有消息没有下发到客户端, 需要继续增量同步
        if (message.getAckCommand().getRemain()) {
            // Each ack with remain set triggers another sync from the returned id and timestamp,
            // so one sync round is a chain of sync and ack pairs that ends when remain is false.
            ImConstants.logMessage("收到消息 ACK, isRemain=true, readLastMsgId=" + ackCommand.getReadLastMsgId() +
                    ", timestamp=" + ackCommand.getTimestamp());
            // 中间消息，继续同步
            SyncCommandPacket.sendSync(ackCommand.getReadLastMsgId(), ackCommand.getTimestamp());
        } else {
            // 最后一条消息, 上行 SYNC_FIN/MSG_FIN 给服务器, 通知服务器本地已经处理完消息
            if (ackCommand.getTypeValue() == 1) {
                // Type value 1 is answered with SyncFin and marks status DONE; any other type
                // value is answered with MsgFin.
                ImConstants.logMessage("收到消息 ACK, isRemain=false, SYNC_VALUE, readLastMsgId=" + ackCommand.getReadLastMsgId() +
                        ", timestamp" + "=" + ackCommand.getTimestamp());
                SyncFinPacket syncFinPacket = new SyncFinPacket(ackCommand.getReadLastMsgId(), ackCommand.getTimestamp());
                ConnectionManager.getInstance().sendPacket(syncFinPacket);
                // 标记同步完成
                setStatus(MsgFin.Status.DONE);
            } else {
                ImConstants.logMessage("收到消息 ACK, isRemain=false, MSG_VALUE, readLastMsgId=" + ackCommand.getReadLastMsgId() +
                        ", timestamp" + "=" + ackCommand.getTimestamp());
                MsgFinPacket msgFinPacket = new MsgFinPacket(ackCommand.getReadLastMsgId(), ackCommand.getTimestamp(), status);
                ConnectionManager.getInstance().sendPacket(msgFinPacket);
            }
        }
    }
}
