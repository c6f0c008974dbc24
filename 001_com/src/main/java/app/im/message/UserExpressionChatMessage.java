/*
 * Builds a USER_EXPRESSION chat packet from an ExpressionMsg, copying its image URL, width and
 * height into a UserExpressionMessage that goes on the inherited command builder before the packet
 * is built.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExpressionMsg;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.UserExpressionMessage;

public class UserExpressionChatMessage extends ChatMsgPacket {

  public UserExpressionChatMessage(String channelId, ExpressionMsg expressionMsg, String chatId,
      final ChatMessage chatMessage) {
    super(channelId, 0, MsgCommand.Type.USER_EXPRESSION, chatId, chatMessage);

    // A null image URL is sent as an empty string; width and height are copied unchanged.
    UserExpressionMessage userExpressionMessage =
        UserExpressionMessage.newBuilder().setImageUrl(expressionMsg.imageUrl != null ? expressionMsg.imageUrl : "")
            .setImageW(expressionMsg.imageW)
            .setImageH(expressionMsg.imageH)
            .build();

    msgCommand = msgCommandBuilder.setUserExpressionMessage(userExpressionMessage).build();
    buildPacket();
  }
}
