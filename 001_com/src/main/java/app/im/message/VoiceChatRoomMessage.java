/*
 * Builds a VOICE_CHAT chat packet by copying a VoiceChatMsg's avatar, channel, signature, type,
 * content and first-request timestamp into a VoiceChatMessage, then building the packet. tmpId is
 * passed to the base constructor in the chat id position.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.VoiceChatMessage;

public class VoiceChatRoomMessage extends ChatMsgPacket {

  public VoiceChatRoomMessage(String channelId, VoiceChatMsg voiceChatMsg, String tmpId,
      ChatMessage chatMsg) {
    super(channelId, 0, MsgCommand.Type.VOICE_CHAT, tmpId, chatMsg);

    // The string fields are sent as empty strings when null, while the timestamp and type are
    // copied unchanged. The channel id here comes from voiceChatMsg, not from the constructor's
    // channelId.
    VoiceChatMessage build = VoiceChatMessage.newBuilder()
        .setAvatarColor(voiceChatMsg.avatarColor != null ? voiceChatMsg.avatarColor : "")
        .setAvatarName(voiceChatMsg.avatarName != null ? voiceChatMsg.avatarName : "")
        .setChannelId(voiceChatMsg.channelId != null ? voiceChatMsg.channelId : "")
        .setFirstRequestTimeStamp(voiceChatMsg.firstRequestTimeStamp)
        .setSignature(voiceChatMsg.signature != null ? voiceChatMsg.signature : "")
        .setType(voiceChatMsg.type)
        .setContent(voiceChatMsg.content != null ? voiceChatMsg.content : "")
        .build();

    msgCommand = msgCommandBuilder.setVoiceChatMessage(build).build();
    buildPacket();
  }
}
