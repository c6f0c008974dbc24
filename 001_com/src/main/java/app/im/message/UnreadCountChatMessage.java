/*
 * Builds an UNREADCOUNT packet carrying a total unread count and a per-channel unread count. It
 * takes no channel id and passes the string "0" as the channel to the base packet.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.UnReadCountMessage;

public class UnreadCountChatMessage extends ChatMsgPacket {

  public UnreadCountChatMessage(int allUnReadCount, int channelUnReadCount, String chatId,
      final ChatMessage chatMessage) {
    super("0", 0, MsgCommand.Type.UNREADCOUNT, chatId, chatMessage);

    UnReadCountMessage unReadCountMessage =
        UnReadCountMessage.newBuilder().setChannelUnReadCount(channelUnReadCount)
            .setAllUnReadCount(allUnReadCount).build();

    msgCommand = msgCommandBuilder.setUnReadCountMessage(unReadCountMessage).build();
    buildPacket();
  }
}
