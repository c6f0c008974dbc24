/*
 * Gives six MsgListener callbacks, for command, chat, roaming and group messages and for UI
 * refresh, empty default bodies. An implementation overrides only the events it handles, and the
 * rest do nothing.
 */
package com.cynevel.android.middleware.demand.chat;

import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;

import java.util.List;

public interface SimpleMsgListener extends MsgListener {

    @Override
    default void onCmdMsgReceive(List<ImMessage> cmdList) {
    }

    @Override
    default void onChatMsgReceive(List<ImMessage> chatList) {
    }

    @Override
    default void onRoamMsgReceive(int roamId, List<ImMessage> chatList) {
    }

    @Override
    default void onGroupChatMsgReceive(List<ImMessage> chatList) {
    }

    @Override
    default void onGroupRoamMsgReceive(int roamId, List<ImMessage> groupMessages) {
    }

    @Override
    default void onRefreshUi() {
    }
}
