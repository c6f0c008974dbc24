/*
 * Builds a FINGER_GUESS chat command whose only payload is the gesture integer, passed unchanged
 * into FingerGuessMessage. Snapchat is 0, no notice is set, and buildPacket finishes the packet in
 * the constructor.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.FingerGuessMessage;
import com.cynevel.im.protos.MsgCommand;

public class FingerGuessPacket extends ChatMsgPacket {
    public FingerGuessPacket(String encryptedUserId, int gesture, String cmdId, ChatMessage msg) {
        super(encryptedUserId, 0, MsgCommand.Type.FINGER_GUESS, cmdId, msg);
        FingerGuessMessage fingerGuessMessage = FingerGuessMessage.newBuilder().setFinger(gesture).build();
        msgCommand = msgCommandBuilder.mergeFingerGuessMessage(fingerGuessMessage).build();
        buildPacket();
    }
}
