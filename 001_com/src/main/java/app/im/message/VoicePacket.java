/*
 * Builds a VOICE chat command from an AudioMsg. The URL, duration and word text go into a
 * VoiceMessage, which is merged into the MsgCommand before buildPacket adds the CRC and timestamp.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.AudioMsg;
import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.VoiceMessage;

public class VoicePacket extends ChatMsgPacket {
    /**
     * chatMsg must be non-null; a null url or word is sent as an empty string.
     */
    public VoicePacket(String encryptedUserId, AudioMsg chatMsg, String cmdId, ChatMessage msg) {
        super(encryptedUserId, 0, MsgCommand.Type.VOICE, cmdId, msg);
        VoiceMessage.Builder voice = VoiceMessage.newBuilder();
        voice.setUrl(chatMsg.url == null ? "" : chatMsg.url);
        voice.setDuration(chatMsg.duration);
        voice.setWord(chatMsg.word == null ? "" : chatMsg.word);
        VoiceMessage voiceMsg = voice.build();
        msgCommand = msgCommandBuilder.mergeVoiceMessage(voiceMsg).build();
        buildPacket();
    }


}
