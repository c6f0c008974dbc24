/*
 * Builds a SNAPCHAT chat packet whose SnapChatMessage holds the given second value as passed, with
 * no range check. The finished command is stored in msgCommand before buildPacket is called.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.SnapChatMessage;

public class SnapChatPacket extends ChatMsgPacket {

  public SnapChatPacket(String channelId, int second, String chatId,
      final ChatMessage chatMessage) {

    super(channelId, 0, MsgCommand.Type.SNAPCHAT, chatId, chatMessage);

    SnapChatMessage snapChatMessage = SnapChatMessage.newBuilder().setSecond(second).build();

    msgCommand = msgCommandBuilder.setSnapChatMessage(snapChatMessage).build();
    buildPacket();
  }
}
