package cn.talvafen.imlib.msg.chat;

import com.cynevel.im.protos.VoiceChatMessage;

/**
 * A voice call or voice room message: its channel, type, the text shown for it and the caller's
 * avatar and signature.
 */
public class VoiceChatMsg extends TopChatMsg {
    public String signature;
    public String avatarColor;
    public String avatarName;
    public String channelId;
    public String content;
    public int type;
    public long firstRequestTimeStamp;

    public static VoiceChatMsg convert(VoiceChatMessage message) {
        VoiceChatMsg msg = new VoiceChatMsg();
        msg.signature = message.getSignature();
        msg.avatarColor = message.getAvatarColor();
        msg.avatarName = message.getAvatarName();
        msg.channelId = message.getChannelId();
        msg.content = message.getContent();
        msg.type = message.getType();
        msg.firstRequestTimeStamp = message.getFirstRequestTimeStamp();
        return msg;
    }
}
