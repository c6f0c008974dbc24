package cn.talvafen.imlib.listener;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.room.RoomOrderMsg;

import java.util.List;
import java.util.Map;

public interface ChatRoomListener {

    void onMessageReceive(List<ImMessage> msg);

    void onUserExit(RoomOrderMsg msg, Map<String, String> online);

    void onUserJoin(RoomOrderMsg msg, Map<String, String> online);

    void onRoomInfo(String roomId, String data);

    void onRoomDissolve(String roomId, Map<String, String> extra);
}
