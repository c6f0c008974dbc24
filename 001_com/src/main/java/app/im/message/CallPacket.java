/*
 * Wraps a media-call signal in a MEDIACALL chat command. The constructor turns the client's
 * integer call codes into protobuf CallMessage enums and copies any voice-chat metadata. It then
 * merges the result into the MsgCommand builder prepared by ChatMsgPacket and calls buildPacket,
 * so the packet is complete once construction returns.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.CallMsg;
import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.im.protos.CallMessage;
import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.VoiceChatMessage;

public class CallPacket extends ChatMsgPacket {

    /**
     * Snapchat is fixed at 0, and replyId reaches the notice field through the six-argument parent
     * constructor. A null call still produces a packet, carrying an empty CallMessage.
     */
    public CallPacket(String encryptedUserId, CallMsg call, String cmdId, String replyId, ChatMessage chatMessage) {
        super(encryptedUserId, 0, MsgCommand.Type.MEDIACALL, cmdId, replyId, chatMessage);

        CallMessage.Builder msg = CallMessage.newBuilder();
        if (call != null) {
            // Codes 0 to 5 map onto CallMessage.CallType, and both 1 and 5 give Call_No_Res. Any
            // other code leaves the field unset, so the protobuf default is sent. Example:
            // callType 3 gives Call_Cancel.
            switch (call.callType) {
                case 0:
                    msg.setCallType(CallMessage.CallType.CallUp);
                    break;
                case 1:
                    msg.setCallType(CallMessage.CallType.Call_No_Res);
                    break;
                case 2:
                    msg.setCallType(CallMessage.CallType.Call_Reject);
                    break;
                case 3:
                    msg.setCallType(CallMessage.CallType.Call_Cancel);
                    break;
                case 4:
                    msg.setCallType(CallMessage.CallType.Call_Busy);
                    break;
                case 5:
                    msg.setCallType(CallMessage.CallType.Call_No_Res);
                    break;
                default:
                    break;
            }

            // Codes 0 to 7 each map to one CallMessage.Type; for example 2 gives SwitchVideo and 7
            // gives RefuseAudio. Unknown codes leave the type at its protobuf default.
            switch (call.type) {
                case 1:
                    msg.setType(CallMessage.Type.Video);
                    break;
                case 0:
                    msg.setType(CallMessage.Type.Voice);
                    break;
                case 4:
                    msg.setType(CallMessage.Type.PermitVideo);
                    break;
                case 5:
                    msg.setType(CallMessage.Type.RefuseVideo);
                    break;
                case 6:
                    msg.setType(CallMessage.Type.PermitAudio);
                    break;
                case 7:
                    msg.setType(CallMessage.Type.RefuseAudio);
                    break;
                case 3:
                    msg.setType(CallMessage.Type.SwitchAudio);
                    break;
                case 2:
                    msg.setType(CallMessage.Type.SwitchVideo);
                    break;
                default:
                    break;
            }

            if (call.voiceChatMsg != null) {
                // Protobuf setters reject null, so each string field falls back to an empty
                // string; the timestamp and type are copied without a guard.
                VoiceChatMessage callMetaMsg = VoiceChatMessage.newBuilder()
                        .setAvatarColor(call.voiceChatMsg.avatarColor == null ? "" : call.voiceChatMsg.avatarColor)
                        .setAvatarName(call.voiceChatMsg.avatarName == null ? "" : call.voiceChatMsg.avatarName)
                        .setChannelId(call.voiceChatMsg.channelId == null ? "" : call.voiceChatMsg.channelId)
                        .setFirstRequestTimeStamp(call.voiceChatMsg.firstRequestTimeStamp)
                        .setSignature(call.voiceChatMsg.signature == null ? "" : call.voiceChatMsg.signature)
                        .setType(call.voiceChatMsg.type)
                        .setContent(call.voiceChatMsg.content == null ? "" : call.voiceChatMsg.content)
                        .build();
                msg.setVoiceChatMessage(callMetaMsg);

            }
        }
        // msgCommand must be assigned before buildPacket, which reads it to fill the command and
        // compute its CRC. On this fresh builder, merging the call message has the same effect as
        // setting it.
        msgCommand = msgCommandBuilder.mergeCallMessage(msg.build()).build();
        buildPacket();
    }
}
