/*
 * Builds a MULTI_PIC chat packet from a list of images. Each ImgMsg becomes one PicMessage
 * carrying its URL, width and height, and the list is wrapped in a PicMessages. That is attached
 * to the inherited command builder, and the packet is built last.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ImgMsg;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.PicMessage;
import com.cynevel.im.protos.PicMessages;

import java.util.ArrayList;
import java.util.List;

public class MultiPicMessage extends ChatMsgPacket {

  public MultiPicMessage(String channelId, List<ImgMsg> messages, String chatId,
      final ChatMessage chatMessage) {
    super(channelId, 0, MsgCommand.Type.MULTI_PIC, chatId, chatMessage);

    List<PicMessage> list = new ArrayList<>();
    // Entries keep the input order; an empty list yields a PicMessages with no entries, and a null
    // image URL is sent as an empty string.
    for (ImgMsg message : messages) {

      PicMessage.PicMessageBuilder builder = PicMessage.newBuilder();

      PicMessage build = builder.setImageUrl(message.imageUrl != null ? message.imageUrl : "")
          .setImageW(message.imageW)
          .setImageH(message.imageH)
          .build();
      list.add(build);
    }
    PicMessages picMessages = PicMessages.newBuilder().addAllPicMessages(list).build();

    msgCommand = msgCommandBuilder.setPicMessages(picMessages).build();
    buildPacket();
  }
}
