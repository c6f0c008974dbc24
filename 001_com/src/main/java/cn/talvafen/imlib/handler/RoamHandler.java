/*
 * Handles responses to roam (history) requests. addPendingRequest records a request id as group or
 * single, and handleMessages processes a response only if its id is still pending.
 * processRoamMessages splits the commands into group and single messages, drops repeats, applies
 * recalls, saves new messages to MessageStore and notifies listeners on the main thread. Recent
 * ids and unmatched recalls persist across responses until clearPendingRequests.
 */
package cn.talvafen.imlib.handler;

import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;

import com.cynevel.im.protos.CommandMessage;

import app.im.IMClient;
import app.im.ImStatus;
import app.im.convert.MessageConverter;
import app.im.handler.BaseMessageHandler;
import app.im.handler.GroupMsgHandler;
import app.im.store.MessageStore;
import im.util.CollectionUtils;
import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 漫游消息
 *
 */
public class RoamHandler extends BaseMessageHandler {

    //等待漫游结果的请求 ID，单聊与群聊分开保存
    public ConcurrentHashMap<String, String> pendingSingleRequests = new ConcurrentHashMap<>();
    /**
     * Values mirror their keys; only key presence matters.
     */
    public ConcurrentHashMap<String, String> pendingGroupRequests = new ConcurrentHashMap<>();

    /**
     * Bounded set of the last 100 command ids seen in roam results, evicting the oldest insertion.
     * Every access is wrapped in synchronized on the map itself.
     */
    public final LinkedHashMap<String, String> recentCmdIds = new LinkedHashMap<String, String>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 100;
        }
    };

    /**
     * Recall commands whose target message has not yet appeared, keyed by the recall's command id,
     * which is matched against the target's message id. Entries can wait across later responses.
     */
    public ConcurrentHashMap<String, ImMessage> pendingRecalls = new ConcurrentHashMap<>();

    /**
     * Sets msgType 9 on the same object that listeners and the store receive, so every holder sees
     * the change.
     */
    private void markMessageRevoked(ImMessage imMessage) {
        imMessage.getChatMessage().setMsgType(9);
    }

    /**
     * type is 1 for a group request and anything else for single. An empty or null result still
     * tells the matching listeners, passing null and STATE_CONNECTED.
     */
    private void processRoamMessages(List<CommandMessage> messages, int type) {
        if (CollectionUtils.isCollectionEmpty(messages)) {
            if (type == 1) {
                notifyGroupRoamMessages(null, ImStatus.STATE_CONNECTED);
            } else {
                notifyRoamMessages(null, ImStatus.STATE_CONNECTED);
            }
            return;
        }
        List<ImMessage> messageList = new ArrayList<>();
        List<ImMessage> localList = null;
        final List<ImMessage> groupMessages = new ArrayList<>();
        List<ImMessage> groupLocalList = null;
        ImMessage imMessage;
        for (CommandMessage message : messages) {
            // Command type 17 is handled as a group message. Everything else is parsed as a
            // single-chat message.
            if (message.getTypeValue() == 17) {
                synchronized (recentCmdIds) {
                    if (recentCmdIds.containsKey(message.getCmdId())) {
                        continue;
                    }
                    recentCmdIds.put(message.getCmdId(), "");
                }
                ImConstants.logMessage("收到消息 ROAM, 一条群聊消息, msgId=" + message.getCmdId());
                imMessage = GroupMsgHandler.toGroupMessage(message);
                // A group message is saved only when it is not stored yet and its command asks for
                // it through savedb. It is delivered to listeners either way.
                if (!MessageStore.getInstance().hasMessage(1, message.getCmdId()) && message.getGroupCommand().getSavedb()) {
                    if (groupLocalList == null) {
                        groupLocalList = new ArrayList<>();
                    }
                    groupLocalList.add(imMessage);
                }
                groupMessages.add(imMessage);
            } else {
                synchronized (recentCmdIds) {
                    // Recall commands (MsgCommand type 8) bypass the repeat check and are never
                    // recorded. Their cmdId is matched against the target message's id, so
                    // recording it would make the later target look like a repeat.
                    if (recentCmdIds.containsKey(message.getCmdId()) && message.getMsgCommand().getTypeValue() != 8) {
                        continue;
                    }
                    if (message.getMsgCommand().getTypeValue() != 8) {
                        recentCmdIds.put(message.getCmdId(), "");
                    }
                }
                ImConstants.logMessage("收到消息 ROAM, 一条单聊消息, msgId=" + message.getCmdId());
                imMessage = MessageConverter.fromCommand(message);
                // The id is already recorded by now, so a command that fails to convert is not
                // tried again while its id stays in the map.
                if (imMessage == null) {
                    continue;
                }
                if (!MessageStore.getInstance().hasMessage(0, message.getCmdId()) && message.getMsgCommand().getTypeValue() != 8) {
                    if (localList == null) {
                        localList = new ArrayList<>();
                    }
                    localList.add(imMessage);
                }
                // Example: for [msg X, recall X] the loop finds X in messageList and marks it at
                // once. For [recall X, msg X] the recall waits in pendingRecalls until X arrives.
                // Either way the marked object is the one already in localList, so the save below
                // stores msgType 9.
                if (message.getMsgCommand().getTypeValue() == 8) {
                    // 对于撤回的消息，如果之前已经显示了，那么直接更改状态
                    // 如果之前没有加载显示，那么先记下撤回，等到对应的消息加入的时候，移除记录，并更改状态
                    pendingRecalls.put(message.getCmdId(), imMessage);
                    for (ImMessage message1 : messageList) {
                        if (message1.getMsgId().equals(message.getCmdId())) {
                            pendingRecalls.remove(message.getCmdId());
                            markMessageRevoked(message1);
                            break;
                        }
                    }
                } else {
                    // The isEmpty check only avoids a map lookup when no recall is waiting.
                    if (!pendingRecalls.isEmpty() && null != pendingRecalls.remove(message.getCmdId())) {
                        markMessageRevoked(imMessage);
                    }
                    messageList.add(imMessage);
                }
            }
        }
        // Saving runs after the loop so that recalls later in the same batch are applied before
        // anything is written.
        if (localList != null && localList.size() > 0) {
            MessageStore.getInstance().updateMessages(0, localList);
        }
        if (groupLocalList != null && groupLocalList.size() > 0) {
            MessageStore.getInstance().updateMessages(1, groupLocalList);
        }
        // Example: a group request holding only single messages notifies group listeners with null
        // and STATE_DISCONNECTED, and single listeners with the list and STATE_NONE.
        if (groupMessages.size() > 0) {
            notifyGroupRoamMessages(groupMessages, ImStatus.STATE_NONE);
        } else if (type == 1) {
            notifyGroupRoamMessages(null, ImStatus.STATE_DISCONNECTED);
        }
        if (messageList.size() > 0) {
            notifyRoamMessages(messageList, ImStatus.STATE_NONE);
        } else if (type != 1) {
            notifyRoamMessages(null, ImStatus.STATE_DISCONNECTED);
        }
    }


    /**
     * Listeners are called without a null check, unlike the chat-room handler.
     */
    private void notifyGroupRoamMessages(final List<ImMessage> messages, final int type) {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (MsgListener listener : IMClient.getInstance().getMsgListeners()) {
                    listener.onGroupRoamMsgReceive(type, messages);
                }
            }
        }));
    }

    private void notifyRoamMessages(final List<ImMessage> messages, final int type) {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (MsgListener listener : IMClient.getInstance().getMsgListeners()) {
                    listener.onRoamMsgReceive(type, messages);
                }
            }
        }));
    }


    /**
     * Returns true only when the id was pending, and consumes it, so a later response with that id
     * is ignored.
     */
    public boolean removePendingSingleRequest(String requestId) {
        return pendingSingleRequests.remove(requestId) != null;
    }

    /**
     * Type 1 goes to the group map and any other value to the single map.
     */
    public void addPendingRequest(String requestId, int type) {
        if (type == 1) {
            pendingGroupRequests.put(requestId, requestId);
        } else {
            pendingSingleRequests.put(requestId, requestId);
        }
    }

    /**
     * Resets every request, repeat and recall record, so any later response for a cleared request
     * is ignored.
     */
    public void clearPendingRequests() {
        pendingSingleRequests.clear();
        pendingGroupRequests.clear();
        synchronized (recentCmdIds) {
            recentCmdIds.clear();
        }
        pendingRecalls.clear();
    }

    @Override
    public void handleMessages(List<CommandMessage> messages) {

        for (CommandMessage message : messages) {
            // remove both checks for a match and consumes it, so each pending request is processed
            // once. An id found in both maps is processed twice, first as group and then as
            // single.
            if (pendingGroupRequests.remove(message.getRoamCommand().getRequestId()) != null) {
                processRoamMessages(message.getRoamCommand().getCommandMessageList(), 1);
            }
            if (pendingSingleRequests.remove(message.getRoamCommand().getRequestId()) != null) {
                processRoamMessages(message.getRoamCommand().getCommandMessageList(), 0);
            }
        }
    }

}
