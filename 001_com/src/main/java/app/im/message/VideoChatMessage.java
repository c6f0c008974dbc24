/*
 * Builds a VIDEO chat packet from a VideoMsg's URL, width and height. Unlike the other chat
 * packets here, it passes the caller's evaluateId to the base constructor instead of 0.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.VideoMsg;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.VideoMessage;

public class VideoChatMessage extends ChatMsgPacket {

  public VideoChatMessage(String channelId, int evaluateId, VideoMsg videoMsg, String chatId,
      final ChatMessage chatMessage) {
    super(channelId, evaluateId, MsgCommand.Type.VIDEO, chatId, chatMessage);

    // A null URL goes out as an empty string.
    VideoMessage videoMessage = VideoMessage.newBuilder()
        .setUrl(videoMsg.url != null ? videoMsg.url : "")
        .setWidth(videoMsg.width)
        .setHeight(videoMsg.height)
        .build();

    msgCommand = msgCommandBuilder.setVideoMessage(videoMessage).build();
    buildPacket();
  }
}
