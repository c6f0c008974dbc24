/*
 * Builds a USER_CARD chat packet whose UserCardMessage holds only the given userId as passed. The
 * command is set on the inherited builder and stored in msgCommand before buildPacket runs.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.UserCardMessage;

public class UserCardChatMessage extends ChatMsgPacket {

  public UserCardChatMessage(String channelId, String userId, String chatId,
      final ChatMessage chatMessage) {
    super(channelId, 0, MsgCommand.Type.USER_CARD, chatId, chatMessage);

    UserCardMessage userCardMessage = UserCardMessage.newBuilder().setUserId(userId).build();

    msgCommand = msgCommandBuilder.setUserCardMessage(userCardMessage).build();
    buildPacket();
  }
}
