/*
 * Builds a room command of type ORDER. The base constructor copies the common room fields, then
 * the RoomOrderMsg's type is copied into a ChatRoomOrder as its order type before the packet is
 * built.
 */
package im.report.room;

import cn.talvafen.imlib.msg.room.RoomMsg;
import cn.talvafen.imlib.msg.room.RoomOrderMsg;

import com.cynevel.im.protos.ChatRoomCommand;
import com.cynevel.im.protos.ChatRoomOrder;

public class RoomOrderCommand extends RoomCommandBase {
    public RoomOrderCommand(RoomMsg message, String packetId, String roomId) {
        super(message,packetId,roomId);
        chatRoomBuilder.setType(ChatRoomCommand.Type.ORDER);
        RoomOrderMsg roomOrderMsg = (RoomOrderMsg) message.getMsgContent();
        ChatRoomOrder.Builder builder = ChatRoomOrder.newBuilder();
        builder.setOrderType(roomOrderMsg.type);
        chatRoomBuilder.setChatRoomOrder(builder.build());
        buildPacket();
    }
}
