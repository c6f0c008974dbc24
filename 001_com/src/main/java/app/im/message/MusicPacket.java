/*
 * Builds a MUSIC chat command from a MusicMsg's cover URL, author, name, URL and platform. Any
 * null string becomes an empty one, because protobuf setters reject null.
 */
package app.im.message;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.MusicMsg;

import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.MusicMessage;

public class MusicPacket extends ChatMsgPacket {

    /**
     * musicMsg is read without a check, so callers must pass a non-null value. The packet is
     * complete when the constructor returns.
     */
    public MusicPacket(String encryptedUserId, MusicMsg musicMsg, String cmdId, ChatMessage msg) {
        super(encryptedUserId, 0, MsgCommand.Type.MUSIC, cmdId, msg);
        MusicMessage music = MusicMessage.newBuilder()
                .setCoverUrl(musicMsg.coverUrl == null ? "" : musicMsg.coverUrl)
                .setAuthor(musicMsg.author == null ? "" : musicMsg.author)
                .setName(musicMsg.name == null ? "" : musicMsg.name)
                .setUrl(musicMsg.url == null ? "" : musicMsg.url)
                .setPlatform(musicMsg.platform == null ? "" : musicMsg.platform)
                .build();
        msgCommand = msgCommandBuilder.setMusicMessage(music).build();
        buildPacket();

    }
}
