/*
 * Builds a room command of type NOTIFY from a RoomMsg whose content is a RoomNotifyMsg. The notify
 * type and audience are translated into a ChatRoomNofity, which is attached before the packet is
 * built.
 */
package im.report.room;

import cn.talvafen.imlib.msg.room.RoomMsg;
import cn.talvafen.imlib.msg.room.RoomNotifyMsg;

import com.cynevel.im.protos.ChatRoomCommand;
import com.cynevel.im.protos.ChatRoomNofity;

public class RoomNotifyCommand extends RoomCommandBase {
    public RoomNotifyCommand(RoomMsg message, String packetId, String roomId) {
        super(message,packetId,roomId);
        chatRoomBuilder.setType(ChatRoomCommand.Type.NOTIFY);
        RoomNotifyMsg roomNotifyMsg = (RoomNotifyMsg) message.getMsgContent();
        ChatRoomNofity.Builder builder = ChatRoomNofity.newBuilder();
        builder.setNofityType(roomNotifyMsg.notifyType);
        // sendType 1 maps to ALL, 2 to OTHERS, 3 to ROOMOWNER and 4 to APPOINTED; any other value
        // leaves the audience type unset. Only APPOINTED carries a target, taken from to, with
        // null turned into "".
        switch (roomNotifyMsg.sendType){
            case 3:
                builder.setType(ChatRoomNofity.Type.ROOMOWNER);
                break;
            case 1:
                builder.setType(ChatRoomNofity.Type.ALL);
                break;
            case 2:
                builder.setType(ChatRoomNofity.Type.OTHERS);
                break;
            case 4:
                builder.setType(ChatRoomNofity.Type.APPOINTED)
                        .setTo(roomNotifyMsg.to==null?"":roomNotifyMsg.to);
                break;
        }
        chatRoomBuilder.setChatRoomNofity(builder.build());
        buildPacket();
    }
}
