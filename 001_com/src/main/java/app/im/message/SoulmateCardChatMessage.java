/*
 * Builds a SOULMATE_CARD chat packet. The admireType argument is stored as the status field of a
 * SoulmateCardMessage, which is set on the inherited command builder before the packet is built.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.SoulmateCardMessage;

public class SoulmateCardChatMessage extends ChatMsgPacket {

  public SoulmateCardChatMessage(String channelId, int admireType, String chatId,
      final ChatMessage chatMessage) {

    super(channelId, 0, MsgCommand.Type.SOULMATE_CARD, chatId, chatMessage);

    SoulmateCardMessage soulmateCardMessage =
        SoulmateCardMessage.newBuilder().setStatus(admireType).build();

    msgCommand = msgCommandBuilder.setSoulmateCardMessage(soulmateCardMessage).build();
    buildPacket();
  }
}
