/*
 * Builds a TAG chat packet from a ShareTagMsg by copying its tag id and tag name into a
 * ShareTagMessage, attaching it to the inherited command builder and then building the packet.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ShareTagMsg;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.ShareTagMessage;

public class ShareTagChatMessage extends ChatMsgPacket {

  public ShareTagChatMessage(String channelId, ShareTagMsg shareTagMsg, String chatId,
      final ChatMessage chatMessage) {
    super(channelId, 0, MsgCommand.Type.TAG, chatId, chatMessage);

    ShareTagMessage.Builder builder = ShareTagMessage.newBuilder();

    // Either field that is null goes out as an empty string.
    ShareTagMessage build = builder.setTagId(shareTagMsg.tagId != null ? shareTagMsg.tagId : "")
        .setTagName(shareTagMsg.tagName != null ? shareTagMsg.tagName : "")
        .build();

    msgCommand = msgCommandBuilder.setShareTagMessage(build).build();
    buildPacket();
  }
}
