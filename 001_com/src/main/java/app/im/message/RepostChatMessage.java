/*
 * Builds a chat packet of the caller-given command type whose body is a RepostMessge holding only
 * a status id, then builds the packet from that command.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.RepostMessge;

public class RepostChatMessage extends ChatMsgPacket {

  public RepostChatMessage(String channelId, String statusId, final String chatId,
      MsgCommand.Type type, ChatMessage chatMessage) {
    super(channelId, 0, type, chatId, chatMessage);

    // A null statusId is sent as an empty string.
    RepostMessge repostMessge = RepostMessge.newBuilder()
        .setStatusId(statusId == null ? "" : statusId)
        .build();

    msgCommand = msgCommandBuilder.setRepostMessge(repostMessge).build();
    buildPacket();
  }
}
