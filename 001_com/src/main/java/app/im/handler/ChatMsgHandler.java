/*
 * Turns a batch of one-to-one chat commands into ImMessage objects and splits them three ways.
 * Typing, recall, extension, report and some call commands go to a command list, and read and
 * snapchat commands go to a read list. Everything else is deduplicated, converted to a chat
 * message and folded into per-peer session rows. After the loop, sessions are written and stored
 * messages are saved and dispatched; each list then goes to ChatManager.handleMessageUpdates
 * before listeners are called on the main thread. The peer id is always the side that is not the
 * logged-in user.
 */
package app.im.handler;

import android.text.TextUtils;

import app.im.IMClient;
import app.im.convert.MessageConverter;
import im.core.dns.DigestUtil;
import im.core.env.ServerConfig;
import app.im.store.MessageStore;
import im.util.CollectionUtils;
import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;
import cn.talvafen.imlib.ChatManager;
import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MsgCommand;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChatMsgHandler extends BaseMessageHandler {

    /**
     * Builds a received chat message for a command that is not kept as normal chat content. The
     * session is the peer: with own id "me", both "me" to "bob" and "bob" to "me" give "bob".
     */
    private ImMessage toChatMessage(CommandMessage cmd) {
        MsgCommand msgCommand = cmd.getMsgCommand();
        String sessionId = msgCommand.getFrom().equals(ServerConfig.getInstance().userId) ?
                msgCommand.getTo() : msgCommand.getFrom();

        ChatMessage chatMessage = ChatMessage.create(sessionId);
        // The numeric message types are set as given; MEDIACALL instead gets its content from
        // MessageConverter.setCallContent.
        switch (cmd.getMsgCommand().getType()) {
            case INPUTSTART:
                chatMessage.setMsgType(22);
                // Only the bubble ext entry is carried over, and only when the command contains
                // it.
                if (msgCommand.containsExtMap("bubble")) {
                    chatMessage.putTransExt("bubble", msgCommand.getExtMapMap().get("bubble"));
                }
                break;
            case INPUTEND:
                chatMessage.setMsgType(23);
                break;
            case RECALL:
                chatMessage.setMsgType(9);
                break;
            case EXT_CMD:
                chatMessage.setMsgType(29);
                chatMessage.setMsgContent(new ExtChatMsg(cmd.getMsgCommand().getExtChatMessage().getContent(), cmd.getMsgCommand().getExtChatMessage().getType()));
                break;
            case REPORT:
                chatMessage.setMsgType(20);
                break;
            case MEDIACALL:
                // Every ext entry of the command is copied with putAllTransExtMap, not just
                // selected keys.
                MessageConverter.setCallContent(chatMessage, cmd);
                chatMessage.putAllTransExtMap(cmd.getMsgCommand().getExtMapMap());
        }
        return ImMessage.createChatReceiveMsg(chatMessage, cmd);
    }

    /**
     * Read-state and snapchat commands: unlike toChatMessage, a command the local user sent is
     * wrapped as a send message to the peer, and any other command as a received one.
     */
    private ImMessage toCmdMessage(CommandMessage cmd) {
        MsgCommand msgCommand = cmd.getMsgCommand();
        String sessionId = msgCommand.getFrom().equals(ServerConfig.getInstance().userId) ?
                msgCommand.getTo() : msgCommand.getFrom();
        ChatMessage chatMessage = ChatMessage.create(sessionId);
        ImMessage message;
        if (msgCommand.getFrom().equals(ServerConfig.getInstance().userId)) {
            message = ImMessage.createChatSendMsg(chatMessage, msgCommand.getTo());
        } else {
            message = ImMessage.createChatReceiveMsg(chatMessage, cmd);
        }
        // The wrapper is created before this switch sets the type and the snapchat ext on
        // chatMessage.
        switch (cmd.getMsgCommand().getType()) {
            case READALL:
                chatMessage.setMsgType(24);
                break;
            case READ:
                chatMessage.setMsgType(25);
                break;
            case SNAPCHAT:
                chatMessage.setMsgType(26);
                chatMessage.putExt("SNAPCHAT", msgCommand.getSnapChatMessage());
                break;
        }
        return message;
    }

    /**
     * Posts the command list to each listener's onCmdMsgReceive on the main thread; listeners are
     * read when the runnable executes, and the list is captured as is, so it must not be changed
     * afterwards.
     */
    private void notifyCmdListeners(final List<ImMessage> cmdMsgs) {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                List<MsgListener> mList = IMClient.getInstance().getMsgListeners();
                for (MsgListener l : mList) {
                    l.onCmdMsgReceive(cmdMsgs);
                }
            }
        }));
    }

    /**
     * Read-list updates are signalled with onRefreshUi only; listeners receive no message list.
     */
    private void notifyRefreshUi() {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                List<MsgListener> mList = IMClient.getInstance().getMsgListeners();
                for (MsgListener l : mList) {
                    l.onRefreshUi();
                }
            }
        }));
    }

    /**
     * Delivers saved chat messages to each listener's onChatMsgReceive on the main thread.
     */
    private void notifyChatListeners(final List<ImMessage> chatMsgs) {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                List<MsgListener> mList = IMClient.getInstance().getMsgListeners();
                for (MsgListener l : mList) {
                    l.onChatMsgReceive(chatMsgs);
                }
            }
        }));
    }

    @Override
    public void handleMessages(List<CommandMessage> cmdMsgs, boolean isFromSync) {
        // A null collection means nothing of that kind appeared in this batch; each is created on
        // first use, so empty categories skip their store and notify steps.
        androidx.collection.ArrayMap<String, ChatSessionDb> sessionMap = null;
        LinkedHashMap<String, ImMessage> messageMap = null;
        List<ImMessage> cmdMsgList = null;
        List<ImMessage> readMsgList = null;
        for (CommandMessage cmdMsg : cmdMsgs) {
            // Commands with an empty from or to are skipped without being logged.
            if (!TextUtils.isEmpty(cmdMsg.getMsgCommand().getFrom()) &&
                    !TextUtils.isEmpty(cmdMsg.getMsgCommand().getTo())) {
                ImConstants.logMessage("收到消息 MSG, messageId=" + cmdMsg.getCmdId() + ", type=" + cmdMsg.getMsgCommand().getTypeValue());
                ImMessage message = null;
                switch (cmdMsg.getMsgCommand().getType()) {
                    case INPUTSTART:
                    case INPUTEND:
                    case RECALL:
                    case EXT_CMD:
                    case REPORT:
                        if (cmdMsgList == null) {
                            cmdMsgList = new ArrayList<>();
                        }

                        message = toChatMessage(cmdMsg);

                        cmdMsgList.add(message);

                        // continue skips the default branch, so these commands are neither checked
                        // against MessageStore nor added to session rows.
                        continue;

                    case READALL:
                    case READ:
                    case SNAPCHAT:
                        if (readMsgList == null) {
                            readMsgList = new ArrayList<>();
                        }
                        message = toCmdMessage(cmdMsg);
                        readMsgList.add(message);
                        continue;
                    case MEDIACALL:
                        // Calls with call type value 0, or with type value 2 to 7, become
                        // commands; any other combination, for example call type 1 with type 1,
                        // falls through into default and is stored like ordinary chat.
                        if (cmdMsg.getMsgCommand().getCallMessage().getCallTypeValue() == 0 ||
                                cmdMsg.getMsgCommand().getCallMessage().getTypeValue() == 2 ||
                                cmdMsg.getMsgCommand().getCallMessage().getTypeValue() == 3 ||
                                cmdMsg.getMsgCommand().getCallMessage().getTypeValue() == 4 ||
                                cmdMsg.getMsgCommand().getCallMessage().getTypeValue() == 6 ||
                                cmdMsg.getMsgCommand().getCallMessage().getTypeValue() == 5 ||
                                cmdMsg.getMsgCommand().getCallMessage().getTypeValue() == 7
                                ) {
                            if (cmdMsgList == null) {
                                cmdMsgList = new ArrayList<>();
                            }

                            message = toChatMessage(cmdMsg);

                            cmdMsgList.add(message);
                            continue;
                        }
                        // 其余通话消息按普通单聊消息处理

                    default:
                        // 跳过本批次或本地已有的重复消息
                        if ((messageMap != null && messageMap.containsKey(cmdMsg.getCmdId()) ||
                                MessageStore.getInstance().hasMessage(0, cmdMsg.getCmdId()))) {
                            // A duplicate is dropped before conversion, so it never touches unread
                            // counts or session rows.
                            continue;
                        }

                        message = MessageConverter.fromCommand(cmdMsg);
                        // fromCommand can yield null, and such commands are dropped before
                        // anything is recorded.
                        if (message == null) {
                            continue;
                        }

                        if (messageMap == null) {
                            messageMap = new LinkedHashMap<>();
                        }

                        // Insertion order is kept, so the later store and dispatch follow batch
                        // order.
                        messageMap.put(message.getMsgId(), message);

                        // A null conversation is skipped; the session row below is still updated.
                        Conversation conversation = ChatManager.getInstance().getConversation(message.getFrom().equals(ServerConfig.getInstance().userId) ? message.getTo() : message.getFrom());

                        if (conversation != null) {
                            conversation.addMessage(message);
                            // Unread counts rise only for messages addressed to the local user,
                            // not for ones it sent.
                            if (cmdMsg.getMsgCommand().getTo().equals(ServerConfig.getInstance().userId)) {
                                conversation.increaseUnReadCount();
                            }

                            conversation.setLastMessageInfo(message.getServerTime(), DigestUtil.getDigest(message));
                        }

                        if (sessionMap == null) {
                            sessionMap = new androidx.collection.ArrayMap<>();
                        }

                        ChatSessionDb session;
                        // Session rows are merged per peer within the batch: the last message sets
                        // timestamp and digest, and each incoming message adds one unread, so
                        // three incoming messages from one peer add 3.
                        String sessionId = ChatMessage.createSessionId(cmdMsg.getMsgCommand().getFrom().equals(ServerConfig.getInstance().userId) ?
                                cmdMsg.getMsgCommand().getTo() : cmdMsg.getMsgCommand().getFrom());
                        if (sessionMap.containsKey(sessionId)) {
                            session = sessionMap.get(sessionId);
                        } else {
                            session = new ChatSessionDb();

                            session.sessionId = sessionId;
                            session.userId = ServerConfig.getInstance().userId;
                            // toUserId is the peer: the sender when the message came to the local
                            // user, otherwise the recipient.
                            session.toUserId = cmdMsg.getMsgCommand().getTo().equals(ServerConfig.getInstance().userId) ? message.getFrom() : message.getTo();
                            // chatType 0 marks a one-to-one session; the group handler writes 1.
                            session.chatType = 0;
                        }

                        session.timestamp = message.getServerTime();
                        session.lastMsgText = DigestUtil.getDigest(message);
                        if (cmdMsg.getMsgCommand().getTo().equals(ServerConfig.getInstance().userId)) {
                            session.unReadCount += 1;
                        }

                        sessionMap.put(sessionId, session);
                }
            }
        }

        // Sessions are written before messages are saved and before any listener is posted.
        if (sessionMap != null && sessionMap.size() != 0) {
            MessageStore.getInstance().insertSessions(sessionMap);
        }

        if (messageMap != null && messageMap.size() > 0) {
            List<ImMessage> list = new ArrayList<>(messageMap.values());
            // Store type 0 here matches the value used for the duplicate check above.
            MessageStore.getInstance().updateMessages(0, list);

            notifyChatListeners(list);
        }


        // Command and read lists go through ChatManager.handleMessageUpdates before their
        // listeners are posted.
        if (!CollectionUtils.isCollectionEmpty(cmdMsgList)) {
            ChatManager.getInstance().handleMessageUpdates(cmdMsgList);

            notifyCmdListeners(cmdMsgList);
        }

        if (!CollectionUtils.isCollectionEmpty(readMsgList)) {
            ChatManager.getInstance().handleMessageUpdates(readMsgList);

            notifyRefreshUi();
        }
    }
}
