/*
 * Builds text chat packets under a caller-chosen command type, either from a TextMsg (text plus
 * subtype) or from a bare string. Both constructors set a protos TextMsg on the inherited command
 * builder and then build the packet.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;

import com.cynevel.im.protos.MsgCommand;

public class TextChatMessage extends ChatMsgPacket {

  public TextChatMessage(String channelId, MsgCommand.Type type, TextMsg textMsg, String chatId,
      final ChatMessage chatMessage) {
    super(channelId, 0, type, chatId, chatMessage);

    com.cynevel.im.protos.TextMsg textMessage = com.cynevel.im.protos.TextMsg.newBuilder()
        .setText(textMsg.text == null ? "" : textMsg.text)
        .setType(textMsg.type)
        .build();

    msgCommand = msgCommandBuilder.setTextMsg(textMessage).build();
    buildPacket();
  }

  public TextChatMessage(String channelId, MsgCommand.Type type, String textInfo, String chatId,
      final ChatMessage chatMessage) {
    super(channelId, 0, type, chatId, chatMessage);

    // Only the text is set here, so the protos TextMsg type field is left unset; null text becomes
    // an empty string.
    com.cynevel.im.protos.TextMsg textMessage =
        com.cynevel.im.protos.TextMsg.newBuilder().setText(textInfo == null ? "" : textInfo).build();

    msgCommand = msgCommandBuilder.setTextMsg(textMessage).build();
    buildPacket();
  }
}
