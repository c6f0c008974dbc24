/*
 * Serves as the base for chat-room command packets, with two constructors. One copies the sender's
 * avatar, nickname and background colour, the room id, the current user id and a cleaned room map
 * from a RoomMsg into a ChatRoomCommand builder; it leaves the type and body to subclasses, which
 * call buildPacket afterwards. The other, used by sendPing and sendRoomInfo, builds a bare typed
 * command at once, with a time-based packet id. buildPacket wraps the room command in a CHAT_ROOM
 * CommandMessage.
 */
package im.report.room;

import android.text.TextUtils;

import im.core.env.ServerConfig;
import app.im.net.ConnectionManager;
import app.im.packet.command.CommandPacket;
import im.util.IdGenerator;
import cn.talvafen.imlib.msg.room.RoomMsg;

import com.cynevel.im.protos.ChatRoomCommand;
import com.cynevel.im.protos.CommandMessage;

import java.util.Iterator;

public class RoomCommandBase extends CommandPacket {
    public ChatRoomCommand.Builder chatRoomBuilder;
    public RoomCommandBase(RoomMsg message, String packetId, String roomId) {
        super(packetId, roomId);
        chatRoomBuilder = ChatRoomCommand.newBuilder();
        // Null profile strings and a null room id become "", because protobuf setters reject null.
        chatRoomBuilder.setAvatar(message.avatar==null?"":message.avatar)
                .setNickName(message.nickName==null?"":message.nickName)
                .setBgColor(message.bgColor==null?"":message.bgColor)
                .setRoomId(roomId==null?"":roomId)
                .setUserId(ServerConfig.getInstance().userId);
        if(message.roomMap!=null){
            // 去掉空 key，空 value 置为 ""
            Iterator<String> iterator = message.roomMap.keySet().iterator();
            while(iterator.hasNext()){
                String key = iterator.next();
                if (key == null){
                    iterator.remove();
                    continue;
                }
                if(message.roomMap.get(key) == null){
                    message.roomMap.put(key,"");
                }
            }
            // The map passed here is the caller's own map, cleaned in place, so the RoomMsg sees
            // the change; for example, {null:"x", "a":null} becomes {"a":""}.
            chatRoomBuilder.putAllRoomMap(message.roomMap);
        }
    }

    /**
     * 发送心跳
     */
    public static void sendPing(String roomId){
        // A null or empty room id sends nothing; the same rule applies to sendRoomInfo.
        if(TextUtils.isEmpty(roomId)){
            return;
        }
        ConnectionManager.getInstance().sendPacket(new RoomCommandBase(roomId, ChatRoomCommand.Type.PING));
    }

    /**
     * 发送roomInfo
     */
    public static void sendRoomInfo(String roomId){
        if(TextUtils.isEmpty(roomId)){
            return;
        }
        ConnectionManager.getInstance().sendPacket(new RoomCommandBase(roomId, ChatRoomCommand.Type.ROOMINFO));
    }

    public RoomCommandBase(String roomId, ChatRoomCommand.Type type) {
        // The packet id comes from IdGenerator.generateTimeBasedId rather than from the caller,
        // and the type is set here so the packet can be built at once.
        super(IdGenerator.generateTimeBasedId(), roomId);
        chatRoomBuilder = ChatRoomCommand.newBuilder();
        chatRoomBuilder.setRoomId(roomId==null?"":roomId)
                .setUserId(ServerConfig.getInstance().userId)
                .setType(type);
        buildPacket();
    }

    /**
     * Builds from the room builder's current state, so it must run after the type and body are
     * set.
     */
    public void buildPacket() {
        this.commandMessage2 = commandBuilder2.setChatRoomCommand(chatRoomBuilder.build())
                .setType(CommandMessage.Type.CHAT_ROOM)
                .build();
    }

    @Override
    public int getMsgSubType() {
        // Returns the numeric value of the room command type, such as MSG, NOTIFY or ORDER; it
        // falls back to the parent's value when the builder is null.
        if(chatRoomBuilder!=null){
            return chatRoomBuilder.getTypeValue();
        }
        return super.getMsgSubType();
    }
}
