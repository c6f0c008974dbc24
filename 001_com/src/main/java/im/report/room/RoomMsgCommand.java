/*
 * Turns a room chat message into a room command of type MSG. The base constructor fills in the
 * common room fields. This one sets the type and converts a text, picture or generic JSON payload
 * into a ChatRoomMsg. It attaches that message when the conversion succeeds, then builds the
 * packet.
 */
package im.report.room;

import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.JsonMsg;
import cn.talvafen.imlib.msg.room.RoomMsg;

import com.cynevel.im.protos.ChatRoomCommand;
import com.cynevel.im.protos.ChatRoomMsg;
import com.cynevel.im.protos.CommonMessage;
import com.cynevel.im.protos.PicMessage;
import com.cynevel.im.protos.TextMsg;

public class RoomMsgCommand extends RoomCommandBase {
    public RoomMsgCommand(RoomMsg message, String packetId, String roomId) {
        super(message,packetId,roomId);
        chatRoomBuilder.setType(ChatRoomCommand.Type.MSG);
        ChatRoomMsg chatRoomMsg = toChatRoomMsg(message);
        // toChatRoomMsg returns null for room types other than 1, 2 and 5; the packet is then
        // still built as MSG, with no chat-room message attached.
        if(chatRoomMsg!=null){
            chatRoomBuilder.setChatRoomMsg(chatRoomMsg);
        }
        buildPacket();
    }

    private ChatRoomMsg toChatRoomMsg(RoomMsg roomMsg) {
        ChatRoomMsg.Builder builder = ChatRoomMsg.newBuilder();
        // The notice is set before the switch, but the default branch discards the whole builder.
        builder.setNotice(roomMsg.notice==null?"":roomMsg.notice);
        switch (roomMsg.getType()){
            case 1:{ // 文本
                TextMsg.Builder textMsgBuilder = TextMsg.newBuilder();
                // The fully qualified name tells the app-side TextMsg content class apart from the
                // protobuf TextMsg imported above; the text type is copied unchanged.
                cn.talvafen.imlib.msg.chat.TextMsg msgContent = (cn.talvafen.imlib.msg.chat.TextMsg) roomMsg.getMsgContent();
                textMsgBuilder.setText(msgContent.text!=null?msgContent.text:"")
                        .setType(msgContent.type);
                builder.setType(ChatRoomMsg.Type.TEXT)
                        .setTextMsg(textMsgBuilder.build());
                break;
            }
            case 2:{ // 图片
                PicMessage.PicMessageBuilder imgMsgBuilder = PicMessage.newBuilder();
                ImgMsg msgContent = (ImgMsg) roomMsg.getMsgContent();
                // Width and height are copied as they are; only the URL is guarded from null.
                imgMsgBuilder.setImageH(msgContent.imageH)
                        .setImageW(msgContent.imageW)
                        .setImageUrl(msgContent.imageUrl!=null?msgContent.imageUrl:"");
                builder.setType(ChatRoomMsg.Type.PIC)
                        .setPicMessage(imgMsgBuilder.build());
                break;
            }
            case 5:{ // 通用 json
                CommonMessage.Builder commonBuilder = CommonMessage.newBuilder();
                JsonMsg jsonMsg = (JsonMsg) roomMsg.getMsgContent();
                // Both content and messageType fall back to "" when null.
                commonBuilder.setContent(jsonMsg.content == null?"":jsonMsg.content)
                        .setMessageType(jsonMsg.messageType==null?"":jsonMsg.messageType);
                builder.setType(ChatRoomMsg.Type.COMMON)
                        .setCommonMessage(commonBuilder.build());
                break;
            }
            default:
                return null;

        }
        return builder.build();
    }

}
