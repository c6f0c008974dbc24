/*
 * Builds a ROLL_DICE chat packet whose RollDiceMessage carries the caller's diceNum unchanged. The
 * command is finished on the inherited builder and stored in msgCommand before buildPacket runs.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.RollDiceMessage;

public class RollDiceChatMessage extends ChatMsgPacket {

  public RollDiceChatMessage(String channelId, int diceNum, String chatId,
      final ChatMessage chatMessage) {
    super(channelId, 0, MsgCommand.Type.ROLL_DICE, chatId, chatMessage);

    RollDiceMessage rollDiceMessage = RollDiceMessage.newBuilder().setDiceNum(diceNum).build();

    msgCommand = msgCommandBuilder.setRollDiceMessage(rollDiceMessage).build();
    buildPacket();
  }
}
