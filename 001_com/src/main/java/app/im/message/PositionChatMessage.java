/*
 * Builds a POSITION chat packet from a PositionMsg, copying title, address, longitude and latitude
 * into a PositionMessage that is set on the inherited command builder before the packet is built.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.PositionMsg;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.PositionMessage;

public class PositionChatMessage extends ChatMsgPacket {

  public PositionChatMessage(String channelId, PositionMsg positionMsg, String chatId,
      final ChatMessage chatMessage) {
    super(channelId, 0, MsgCommand.Type.POSITION, chatId, chatMessage);

    PositionMessage.Builder builder = PositionMessage.newBuilder();

    // A null title or address is sent as an empty string; lng and lat are copied unchanged.
    PositionMessage build =
        builder.setTitle(positionMsg.title != null ? positionMsg.title : "")
            .setAddress(positionMsg.address != null ? positionMsg.address : "")
            .setLng(positionMsg.lng)
            .setLat(positionMsg.lat)
            .build();

    msgCommand = msgCommandBuilder.setPositionMessage(build).build();
    buildPacket();
  }
}
