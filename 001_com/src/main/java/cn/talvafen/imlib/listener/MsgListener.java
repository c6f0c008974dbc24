package cn.talvafen.imlib.listener;

import cn.talvafen.imlib.msg.ImMessage;

import java.util.List;

public interface MsgListener {

    void onCmdMsgReceive(List<ImMessage> cmdList);

    void onChatMsgReceive(List<ImMessage> chatList);

    void onRoamMsgReceive(int roamId, List<ImMessage> chatList);

    void onGroupChatMsgReceive(List<ImMessage> chatList);

    void onGroupRoamMsgReceive(int roamId, List<ImMessage> groupMessages);

    void onRefreshUi();
}
