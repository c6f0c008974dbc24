package cn.talvafen.imlib;

import android.text.TextUtils;

import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.listener.DeleteCallBack;
import cn.talvafen.imlib.listener.SearchCallBack;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;

import app.im.IMClient;
import app.im.convert.MessageConverter;
import im.core.dns.DigestUtil;
import app.im.store.MessageStore;
import im.util.CollectionUtils;
import im.util.SafeRunnable;
import im.util.ThreadUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Conversation {
    public List<ImMessage> messages = new ArrayList<>();
    public String sessionId;
    public String toUserId;
    public ChatSessionDb imSession;
    public JSONObject extJson;
    public int chatType;
    public static final int MAX_CACHED_MESSAGES = 20;


    public Conversation(int chatType, String targetId, ChatSessionDb ChatSessionDb) {
        toUserId = targetId;
        this.chatType = chatType;
        sessionId = chatType == 1 ? targetId : ChatMessage.createSessionId(targetId);
        imSession = ChatSessionDb;
    }

    public static ChatSessionDb getSessionOf(Conversation conversation) {
        return conversation.imSession;
    }

    public static int getChatTypeOf(Conversation conversation) {
        return conversation.chatType;
    }

    public static String getSessionIdOf(Conversation conversation) {
        return conversation.sessionId;
    }

    public static List<ImMessage> getMessagesOf(Conversation conversation) {
        return conversation.messages;
    }

    public static boolean containsMessage(Conversation conversation, ImMessage message) {
        return conversation.hasMessage(message);
    }

    private boolean hasMessage(ImMessage msg) {
        for (ImMessage imMessage : messages) {
            if (imMessage.getMsgId().equals(msg.getMsgId())) {
                return true;
            }
        }
        return false;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ImMessage getLastMessage() {
        if (messages.isEmpty()) {
            return null;
        }
        return messages.get(messages.size() - 1);
    }

    public ChatSessionDb getImSession() {
        return imSession;
    }

    public String getToUserId() {
        return toUserId;
    }

    public long getUnReadCount() {
        return imSession.unReadCount;
    }

    public void setUnReadCount(long count) {
        imSession.unReadCount = count;
    }

    public void setLastMsgText(String text) {
        imSession.lastMsgText = text;
        final String finalText = text;
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                MessageStore.getInstance().updateSessionLastMsg(getSessionIdOf(Conversation.this), finalText);
            }
        }));
    }

    private synchronized JSONObject getExtJson() {
        if (extJson == null) {
            if (TextUtils.isEmpty(imSession.extInfo)) {
                return null;
            }

            try {
                extJson = new JSONObject(imSession.extInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return extJson;
    }

    private void saveExtInfo() {
        if (getExtJson() == null) {
            return;
        }

        imSession.extInfo = getExtJson().toString();
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                MessageStore.getInstance().addSession(getSessionOf(Conversation.this));
            }
        }));
    }

    public <T> void putExtValue(String key, T value) {
        if (getExtJson() == null) {
            extJson = new JSONObject();
        }

        try {
            extJson.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveExtInfo();
    }

    public boolean getExtBoolean(String key) {
        JSONObject json = getExtJson();
        if (json == null) {
            return false;
        }

        return json.optBoolean(key);
    }

    public String getExtString(String key) {
        JSONObject json = getExtJson();
        if (json == null) {
            return "";
        }

        return json.optString(key);
    }

    public int getExtInt(String key) {
        JSONObject json = getExtJson();
        if (json == null) {
            return 0;
        }

        return json.optInt(key);
    }

    public long getExtLong(String key) {
        JSONObject json = getExtJson();
        if (json == null) {
            return 0;
        }

        return json.optLong(key);
    }

    public void removeExtValue(String key) {
        JSONObject json = getExtJson();
        if (json == null) {
            return;
        }

        try {
            json.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveExtInfo();
    }

    public int getMessageCount() {
        return messages.size();
    }

    public synchronized void removeMessageById(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            ImMessage imMessage = messages.get(i);
            if (msgId.equals(imMessage.getMsgId())) {
                messages.remove(i);
                return;
            }
        }
    }

    public synchronized void removeMessageAndRefreshSession(final String msgId) {
        int position = messages.size();
        for (int i = messages.size() - 1; i >= 0; i--) {
            final ImMessage imMessage = messages.get(i);
            if (imMessage.getMsgId().equals(msgId)) {
                messages.remove(i);
                ImMessage lastMessage = null;
                if (i == position - 1) {
                    try {
                        lastMessage = messages.get(messages.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (lastMessage != null) {
                        setLastMessageInfo(lastMessage.getLocalTime(), DigestUtil.getDigest(lastMessage));
                    }
                }

                final ImMessage finalLastMessage = lastMessage;
                ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        MessageStore.getInstance().insertMessage(imMessage);

                        if (finalLastMessage != null) {
                            long timestamp = finalLastMessage.getLocalTime();
                            String digest = DigestUtil.getDigest(finalLastMessage);
                            MessageStore.getInstance().updateSessionTimestamp(timestamp, digest, getSessionOf(Conversation.this).sessionId);
                        }
                    }
                }));


                return;
            }
        }
    }

    public void deleteMessages(final List<String> msgIds, final DeleteCallBack callback) {
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (String id : msgIds) {
                    removeMessageById(id);
                }
                MessageStore.getInstance().deleteMessagesByIds(msgIds, getChatTypeOf(Conversation.this));
                ImMessage lastMsg = MessageStore.getInstance().getLastMessage(getSessionOf(Conversation.this).chatType, getSessionOf(Conversation.this).sessionId);
                if (lastMsg != null) {
                    updateLastMessage(lastMsg.getServerTime(), DigestUtil.getDigest(lastMsg));
                }
                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDeleteSuccess();
                        }
                    }
                }));
            }
        }));
    }

    public void searchMessages(final String content, final int searchType, final String fromId, final SearchCallBack callBack) {
        final List results = new ArrayList<>();
        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                results.addAll(IMClient.getInstance().getMessageStore().searchMessages(getChatTypeOf(Conversation.this), getSessionIdOf(Conversation.this),
                        content, searchType, fromId));
                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onSearchResult(results);
                        }
                    }
                }));
            }
        }));
    }


    public synchronized void addMessage(ImMessage message) {
        if (message == null) {
            return;
        }

        if (hasMessage(message)) {
            return;
        }

        if (messages.size() >= MAX_CACHED_MESSAGES) {
            messages.remove(0);
        }

        messages.add(message);
    }

    public synchronized void addMessageAt(int index, ImMessage message) {
        if (message == null) {
            return;
        }

        if (hasMessage(message)) {
            return;
        }
        messages.add(index, message);
    }

    public void setLastMessageInfo(long timestamp, String lastContent) {
        imSession.lastMsgText = lastContent;
        imSession.timestamp = timestamp;
    }

    public void updateLastMessage(final long timestamp, final String lastContent) {
        imSession.lastMsgText = lastContent;
        imSession.timestamp = timestamp;
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                MessageStore.getInstance().updateSessionTimestamp(timestamp, lastContent, getSessionOf(Conversation.this).sessionId);
            }
        }));
    }


    public void loadMessages(final long serverTime, String messageId, final int pageSize, final MsgLoadListener listener) {
        queryMessages(messageId, serverTime, pageSize, listener, true);
    }

    public void loadMessagesLocal(final int pageSize, final MsgLoadListener listener) {
        if (pageSize == 0) {
            return;
        }
        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                final List<ImMessage> messages = MessageStore.getInstance().getLatestMessages(getChatTypeOf(Conversation.this), getSessionIdOf(Conversation.this), pageSize);
                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onMsgLoad(messages);
                        }

                    }
                }));
            }
        }));
    }

    public void loadMessagesFiltered(final String space, final long timestamp, final int pageSize, final List<Integer> types,
                                     final MsgLoadListener listener) {
        final List<ImMessage> msgs = new ArrayList<>();

        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                msgs.addAll(MessageStore.getInstance().queryMessagesFiltered(getChatTypeOf(Conversation.this), getSessionIdOf(Conversation.this), space,
                        timestamp, pageSize, LoadMode.MODE_BACKWARD, types, false));

                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onMsgLoad(msgs);
                        }
                    }
                }));
            }
        }));
    }

    public void loadMessagesFromServer(final String space, final long timestamp, final int pageSize, final MsgLoadListener listener) {
        final List<ImMessage> msgs = new ArrayList<>();

        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                msgs.addAll(MessageStore.getInstance().queryMessages(getChatTypeOf(Conversation.this),
                        getSessionIdOf(Conversation.this), space, timestamp, pageSize, 2));

                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onMsgLoad(msgs);
                        }
                    }
                }));
            }
        }));

    }

    public void loadLatestMessages(String space, final int pageSize, final MsgLoadListener listener) {
        queryMessages(space, 0, pageSize, listener, true);
    }

    /** The stored messages next to fromMsgId, in the given LoadMode direction, up to limit of them. */
    public void queryMessagesFrom(final String fromMsgId, final long limit, final int direction, final MsgLoadListener listener) {
        ThreadUtils.runInBackground(new SafeRunnable(() -> {
            List<ImMessage> msgs = MessageStore.getInstance().queryMessages(getChatTypeOf(Conversation.this),
                    getSessionIdOf(Conversation.this), fromMsgId, 0, (int) limit, direction);
            ThreadUtils.runOnMainThread(new SafeRunnable(() -> listener.onMsgLoad(msgs)));
        }));
    }

    public void queryMessages(final String space, final long timestamp, final int pageSize, final MsgLoadListener listener,
                              final boolean pushIntoCache) {
        final List<ImMessage> msgs = new ArrayList<>();

        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                msgs.addAll(MessageStore.getInstance().queryMessages(
                        getChatTypeOf(Conversation.this), getSessionIdOf(Conversation.this), space, timestamp, pageSize, LoadMode.MODE_BACKWARD));
                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onMsgLoad(msgs);
                        }
                    }
                }));

                synchronized (Conversation.this) {
                    if (!pushIntoCache) {
                        return;
                    }
                    if (CollectionUtils.isCollectionEmpty(msgs)) {
                        return;
                    }
                    for (int i = msgs.size() - 1; i >= 0; i--) {
                        ImMessage imMessage = msgs.get(i);
                        if (getMessagesOf(Conversation.this).size() >= MAX_CACHED_MESSAGES) {
                            break;
                        }
                        if (containsMessage(Conversation.this, imMessage)) {
                            continue;
                        }
                        getMessagesOf(Conversation.this).add(0, imMessage);
                    }

                }
            }
        }));

    }


    public void updateMessage(ImMessage message) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            ImMessage sourceMessage = messages.get(i);
            if (sourceMessage.getMsgId().equals(message.getMsgId())) {
                sourceMessage.setMsgStatus(message.getMsgStatus());
                sourceMessage.getChatMessage().setMsgType(message.getChatMessage().getMsgType());
                sourceMessage.getChatMessage().setMsgContent(message.getChatMessage().getMsgContent());
                sourceMessage.getChatMessage().setTransExtMap(message.getChatMessage().getTransExtMap());
                sourceMessage.setIsAck(message.getIsAck());
                sourceMessage.setServerTime(message.getServerTime());
                sourceMessage.setLocalTime(message.getLocalTime());
                return;
            }
        }
    }

    public void updateMessageInPlace(final ImMessage message) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            final ImMessage sourceMessage = messages.get(i);
            if (sourceMessage.getMsgId().equals(message.getMsgId())) {
                sourceMessage.setMsgStatus(message.getMsgStatus());
                sourceMessage.setIsAck(message.getIsAck());
                sourceMessage.setServerTime(message.getServerTime());
                sourceMessage.setLocalTime(message.getLocalTime());
                if (sourceMessage.getMsgType() == 10) {
                    if (sourceMessage.getGroupMsg() != null && message.getGroupMsg() != null) {
                        sourceMessage.getGroupMsg().type = message.getGroupMsg().type;
                        sourceMessage.getGroupMsg().dataMap = message.getGroupMsg().dataMap;
                        sourceMessage.getGroupMsg().text = message.getGroupMsg().text;
                        sourceMessage.getGroupMsg().userInfoMap = message.getGroupMsg().userInfoMap;
                    }
                } else {
                    if (sourceMessage.getChatMessage() != null && message.getChatMessage() != null) {
                        sourceMessage.getChatMessage().setMsgType(message.getChatMessage().getMsgType());
                        sourceMessage.getChatMessage().setMsgContent(message.getChatMessage().getMsgContent());
                        sourceMessage.getChatMessage().setTransExtMap(message.getChatMessage().getTransExtMap());
                        sourceMessage.getChatMessage().setExtString(message.getChatMessage().getExtString());
                    }
                }

                ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        MessageStore.getInstance().saveOrUpdateMessage(sourceMessage);
                    }
                }));

                return;
            }
        }

        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                MessageStore.getInstance().saveOrUpdateMessage(message);
            }
        }));
    }

    public void markMessageAsFailed(String msgId) {
        if (messages.isEmpty()) {
            return;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            ImMessage imMessage = messages.get(i);
            if (msgId.equals(imMessage.getMsgId())) {
                if (imMessage.getMsgStatus() == 2) {
                    return;
                }
                imMessage.setMsgStatus(3);
                return;
            }
        }
    }

    public void sendMessage(ImMessage imMessage) {
        addMessage(imMessage);
        setLastMessageInfo(imMessage.getLocalTime(), DigestUtil.getDigest(imMessage));
        ChatManager.getInstance().storeMessage(imMessage);
    }

    /**
     * @param index 指定插入的索引的位置
     * @param imMessage 发送的消息
     */
    public void sendMessageAt(int index, ImMessage imMessage, boolean sync) {
        addMessageAt(index, imMessage);
        ChatManager.getInstance().storeMessageRecord(imMessage, sync);
    }


    public void sendReadNotify(ImMessage message) {
        ChatMessage cmd = ChatMessage.create(toUserId);
        cmd.setMsgType(25);
        ImMessage imNotify = ImMessage.createChatSendMsg(cmd, toUserId, message.getMsgId());
        imNotify.putExt("key_is_notify_readed", Boolean.TRUE);
        ChatManager.getInstance().sendCmdMessage(imNotify, false);
    }

    public void recallMessage(ImMessage message) {
        message.getChatMessage().setMsgType(9);
        message.getChatMessage().setMsgContent(null);
        updateMessageInPlace(message);
        setLastMsgText(DigestUtil.getDigest(message));

        ChatMessage cmd = ChatMessage.create(message.getTo());
        cmd.setMsgType(9);
        ImMessage recallMsg = ImMessage.createChatSendMsg(cmd, message.getTo(), message.getMsgId());
        IMClient.getInstance().getChatManager().send(recallMsg);
    }

    public void increaseUnReadCount() {
        if (imSession.unReadCount < 0) {
            imSession.unReadCount = 0;
        }
        imSession.unReadCount += 1;
    }

    public void decrementUnReadCount() {
        if (imSession.unReadCount == 0) {
            return;
        }

        imSession.unReadCount -= 1;

        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                MessageStore.getInstance().updateSession(getSessionOf(Conversation.this));
            }
        }));
    }

    public void clearConversation() {
        MessageStore.getInstance().deleteMessagesBySession(chatType, sessionId);
        clearUnReadCount();
        clearMessages();
        setLastMsgText("");
    }

    public void resetSendingStatus() {
        if (messages.isEmpty()) {
            return;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            ImMessage imMessage = messages.get(i);
            if (imMessage.getMsgStatus() == 4) {
                imMessage.setMsgStatus(3);
            }
        }
    }

    public void clearUnReadCount() {
        if (getUnReadCount() == 0) {
            return;
        }

        imSession.unReadCount = 0;

        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                MessageStore.getInstance().updateSession(getSessionOf(Conversation.this));
            }
        }));
    }

    public synchronized void clearMessages() {
        messages.clear();
    }

    public ImMessage findMessage(String msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            ImMessage imMessage = messages.get(i);
            if (msgId.equals(imMessage.getMsgId())) {
                return imMessage;
            }
        }

        return MessageConverter.fromChatDb(MessageStore.getInstance().getChatMsgDb(msgId));
    }


    public List<ImMessage> copyMessages() {
        List<ImMessage> messageList = new ArrayList<>();
        messageList.addAll(messages);
        return messageList;
    }

    @Override
    public String toString() {
        return "Conversation{" +
                "sessionId='" + sessionId + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", messages=" + messages +
                ", imSession=" + imSession +
                ", extJson=" + extJson +
                '}';
    }

    public int getChatType() {
        return chatType;
    }

    public interface MsgLoadListener {
        void onMsgLoad(List<ImMessage> messages);
    }

    public interface QueryCallBack {
        void onResult(ImMessage imMessage);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadMode {
        int MODE_FORWARD = 0;
        int MODE_BACKWARD = 1;
    }
}
