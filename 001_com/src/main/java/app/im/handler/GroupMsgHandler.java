/*
 * Converts a batch of group commands to group ImMessages and saves and dispatches them. Entries
 * lacking a sender or group id are dropped, as are any already in this batch or in the store.
 * Commands flagged savedb also update the in-memory conversation and a per-group session row.
 * Other commands are still saved and dispatched but change no session or unread count. Sessions
 * are written first, then messages, and then onGroupChatMsgReceive is posted on the main thread.
 */
package app.im.handler;

import android.text.TextUtils;

import app.im.IMClient;
import im.core.dns.DigestUtil;
import im.core.env.ServerConfig;
import app.im.store.MessageStore;
import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;
import cn.talvafen.imlib.ChatManager;
import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.group.GroupMsg;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.GroupCommand;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 处理群消息
 * */
public class GroupMsgHandler extends BaseMessageHandler {

    /**
     * 消息转换
     */
    public static ImMessage toGroupMessage(CommandMessage commandMessage) {
        GroupCommand cmd = commandMessage.getGroupCommand();
        GroupMsg groupMsg = GroupMsg.convert(cmd);
        return ImMessage.createGroupReceiveMsg(groupMsg, commandMessage);
    }

    /**
     * 分发消息
     * @param messages 客户端实际接收到的群消息
     */
    private void dispatchGroupMsgs(final List<ImMessage> messages) {
        // Posts to each listener on the main thread, reading the listener list only when the
        // runnable executes.
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                List<MsgListener> mList = IMClient.getInstance().getMsgListeners();
                for (MsgListener l : mList) {
                    l.onGroupChatMsgReceive(messages);
                }
            }

        }));
    }

    @Override
    public void handleMessages(List<CommandMessage> cmdMsgs, boolean isFromSync) {
        androidx.collection.ArrayMap<String, ChatSessionDb> sessionMap = null;
        LinkedHashMap<String, ImMessage> messageMap = null;

        for (CommandMessage cmdMsg : cmdMsgs) {
            GroupCommand grpCmd = cmdMsg.getGroupCommand();
            if (grpCmd != null && !TextUtils.isEmpty(cmdMsg.getGroupCommand().getUserId()) &&
                    !TextUtils.isEmpty(cmdMsg.getGroupCommand().getGroupId())) {
                ImConstants.logMessage("收到消息 GROUP, messageId=" + cmdMsg.getCmdId() + ", type=" + cmdMsg.getGroupCommand().getType());
                // 跳过本批次或本地已有的重复消息
                if (messageMap != null && messageMap.containsKey(cmdMsg.getCmdId()) ||
                        MessageStore.getInstance().hasMessage(1, cmdMsg.getCmdId())) {
                    continue;
                }

                // Messages are collected in arrival order; the same map serves the in-batch
                // duplicate check above.
                ImMessage message = toGroupMessage(cmdMsg);
                if (messageMap == null) {
                    messageMap = new LinkedHashMap<>();
                }
                messageMap.put(message.getMsgId(), message);

                /**
                 * 保存数据库
                 */
                boolean savedb = grpCmd.getSavedb();
                if (savedb) {
                    // Group conversations are looked up by the message's to field with type 1; a
                    // missing conversation is skipped.
                    Conversation conversation = ChatManager.getInstance().findConversation(message.getTo(), 1);
                    if (conversation != null) {
                        conversation.addMessage(message);
                        // Messages from the local user never raise unread counts.
                        if (!grpCmd.getUserId().equals(ServerConfig.getInstance().userId)) {
                            conversation.increaseUnReadCount();
                        }
                        conversation.setLastMessageInfo(message.getServerTime(), DigestUtil.getDigest(message));
                    }

                    if (sessionMap == null) {
                        sessionMap = new androidx.collection.ArrayMap<>();
                    }

                    ChatSessionDb session;
                    // The group id is both the session key and toUserId, and one row per group
                    // collects the whole batch: the last message sets timestamp and digest, and
                    // each message from another member adds one unread.
                    String sessionId = grpCmd.getGroupId();
                    if (sessionMap.containsKey(sessionId)) {
                        session = sessionMap.get(sessionId);
                    } else {
                        session = new ChatSessionDb();
                        session.sessionId = sessionId;
                        session.userId = ServerConfig.getInstance().userId;
                        session.toUserId = grpCmd.getGroupId();
                        session.chatType = 1;
                    }

                    session.timestamp = message.getServerTime();
                    session.lastMsgText = DigestUtil.getDigest(message);
                    if (!grpCmd.getUserId().equals(ServerConfig.getInstance().userId)) {
                        session.unReadCount += 1;
                    }

                    sessionMap.put(sessionId, session);
                }
            }
        }

        /**
         * 储存
         */
        if (sessionMap != null && sessionMap.size() != 0) {
            MessageStore.getInstance().insertSessions(sessionMap);
        }

        if (messageMap != null && messageMap.size() > 0) {
            List<ImMessage> groupMessages = new ArrayList<>(messageMap.values());
            // Store type 1 is used for group messages in both hasMessage and updateMessages.
            MessageStore.getInstance().updateMessages(1, groupMessages);

            dispatchGroupMsgs(groupMessages);
        }
    }
}
