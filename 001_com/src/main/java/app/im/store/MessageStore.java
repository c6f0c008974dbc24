/*
 * Per-user message and session storage behind one shared instance. init opens an ObjectBox store
 * for the user, creates the private-chat, group and session DAOs, and schedules a background pass
 * over the user's chat text. Most other methods forward to one DAO. They pick the group DAO when
 * the chat type is TYPE_GROUP, converting its session id with GroupMsgDb.parseSessionId, or, for
 * single messages, when the message type is 10. init must run first, since the DAO fields start
 * null. Message writes lock the instance; session writes lock a separate object.
 */
package app.im.store;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.talvafen.imlib.database.ChatMsgDb;
import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.database.GroupMsgDb;
import cn.talvafen.imlib.msg.ImMessage;

import app.chat.session.ChatMsgStore;
import app.chat.session.ChatSessionDao;
import app.chat.session.GroupMsgStore;
import app.im.convert.MessageConverter;

import im.util.CollectionUtils;
import im.util.SafeRunnable;
import im.util.ThreadUtils;

import io.objectbox.BoxStore;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MessageStore {

    /**
     * Static, so it names whose store is open. init compares against it to skip reopening, and
     * closeStore clears it.
     */
    public static String currentUserId;
    public static final String storageDir = Environment.getExternalStorageDirectory() + File.separator + "soul" + File.separator + "im";
    /**
     * Guards session writes only. Message writes use the instance monitor instead, so one session
     * write and one message write can run together.
     */
    public Object lock = new Object();
    public ChatMsgStore chatMsgDao;
    public GroupMsgStore groupMsgDao;
    public ChatSessionDao chatSessionDao;
    public BoxStore boxStore;

    public static String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * 单例持有类
     */
    public static class InstanceHolder {
        /**
         * Created on the first getInstance call, because the holder class is initialised only
         * then. Class initialisation runs once, so every caller shares this instance.
         */
        public static MessageStore INSTANCE = new MessageStore();
    }

    public static MessageStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public MessageStore() {
    }

    public List<ImMessage> queryMessages(int chatType, String sessionId, String fromMsgId, long fromTime, int limit, int after) {
        // Fixed filters: no message-type filter (null) and order true.
        return queryMessagesFiltered(chatType, sessionId, fromMsgId, fromTime, limit, after, null, true);
    }

    /**
     * Returns a new list every time. The list is empty when sessionId is empty or the DAO returns
     * null; types and order reach the DAO unchanged.
     */
    public List<ImMessage> queryMessagesFiltered(int chatType, String sessionId, String fromMsgId, long fromTime, int limit, int after, List<Integer> types, boolean order) {
        List<ImMessage> imMessages = new ArrayList<>();
        if (TextUtils.isEmpty(sessionId)) {
            return imMessages;
        }

        List<? extends ImMessage> messages;
        if (chatType == ChatType.TYPE_GROUP) {
            messages = groupMsgDao.loadMessages(GroupMsgDb.parseSessionId(sessionId), fromMsgId, fromTime, limit, after, types, order);
        } else {
            messages = chatMsgDao.loadMessages(sessionId, fromMsgId, fromTime, limit, after, types, order);
        }

        if (messages != null) {
            imMessages.addAll(messages);
        }

        return imMessages;
    }

    public androidx.collection.ArrayMap<String, ImMessage> getLastMessages(List<ChatSessionDb> sessions) {
        return chatMsgDao.getLastMessages(sessions);
    }

    public GroupMsgDb getGroupMsgDb(String msgId) {
        return groupMsgDao.getByMsgId(msgId);
    }

    /**
     * Same routing as queryMessagesFiltered, with no anchor message (null id, time 0), after 1, no
     * type filter and order false.
     */
    public List<ImMessage> getLatestMessages(int chatType, String sessionId, int limit) {
        List<ImMessage> imMessages = new ArrayList<>();
        if (TextUtils.isEmpty(sessionId)) {
            return imMessages;
        }

        List<? extends ImMessage> messages;
        if (chatType == ChatType.TYPE_GROUP) {
            messages = groupMsgDao.loadMessages(GroupMsgDb.parseSessionId(sessionId), null, 0, limit, 1, null, false);
        } else {
            messages = chatMsgDao.loadMessages(sessionId, null, 0, limit, 1, null, false);
        }

        if (messages != null) {
            imMessages.addAll(messages);
        }

        return imMessages;
    }

    public ChatMsgDb getChatMsgDb(String msgId) {
        return chatMsgDao.getByMsgId(msgId);
    }

    public ImMessage getMessageById(String serverId) {
        // Only the private-chat DAO is searched. Its first match for serverId is converted with
        // MessageConverter.fromChatDb.
        return MessageConverter.fromChatDb(chatMsgDao.getFirstMessage(serverId));
    }

    public ChatSessionDb getSession(String sessionId) {
        return chatSessionDao.findBySessionId(sessionId);
    }

    public List<ImMessage> searchMessages(int chatType, String sessionId, String query, int limit, String tag) {
        if (chatType == ChatType.TYPE_GROUP) {
            return groupMsgDao.searchTextMessages(GroupMsgDb.parseSessionId(sessionId), query, limit, tag);
        }
        return chatMsgDao.searchTextMessages(sessionId, query, limit, tag);
    }

    /**
     * Returns null, not an empty list, when limit is zero or negative or there are no sessions.
     * Otherwise it visits the first min(limit, sessions) sessions in getAllSessions order; for
     * example, limit 5 with 3 sessions visits 3. Sessions with no latest text message are skipped,
     * so the list can be shorter.
     */
    public List<ImMessage> getRecentMessages(int limit, String userId) {
        List<ChatSessionDb> sessions = getAllSessions();
        int count = Math.min(limit, sessions.size());

        if (count > 0) {
            List<ImMessage> messages = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ImMessage message;
                if (sessions.get(i).chatType == ChatType.TYPE_GROUP) {
                    message = groupMsgDao.getLatestTextMessage(userId, GroupMsgDb.parseSessionId(sessions.get(i).sessionId));
                } else {
                    message = chatMsgDao.getLatestTextMessage(userId, sessions.get(i).sessionId);
                }
                if (message != null) {
                    messages.add(message);
                }
            }
            return messages;
        } else {
            return null;
        }
    }

    public void clearChatMessages(String sessionId) {
        // Forwards the id to the chat DAO's migrateLegacyText; init calls this with the current
        // user id.
        chatMsgDao.migrateLegacyText(sessionId);
    }

    /**
     * Routes by message type, not chat type: type 10 goes to the group DAO and everything else to
     * the chat DAO. A null message is ignored.
     */
    public synchronized void updateMessage(ImMessage message) {
        if (message == null) {
            return;
        }

        if (message.getMsgType() == 10) {
            groupMsgDao.updateMessage(message);
        } else {
            chatMsgDao.updateMessage(message);
        }

    }

    /**
     * 更新会话
     */
    public void addSession(final ChatSessionDb session) {
        chatSessionDao.updateExtInfo(session);
    }

    public void updateSessionLastMsg(String msgId, String ext) {
        chatSessionDao.updateLastMsg(msgId, ext);
    }

    /**
     * 更新会话
     */
    public void updateSessionHidden(boolean open, String ext) {
        chatSessionDao.updateHidden(open, ext);
    }

    public void updateSessionTimestamp(long timestamp, String sessionId, String msgId) {
        chatSessionDao.updateTimestampAndLastMsg(timestamp, sessionId, msgId);
    }

    /**
     * 更新会话
     */
    public void updateSession(ChatSessionDb session) {
        chatSessionDao.updateUnreadCount(session);
    }

    /**
     * 删除聊天消息
     */
    public void deleteMessagesBySession(int chatType, String sessionId) {
        if (chatType == ChatType.TYPE_GROUP) {
            groupMsgDao.removeSession(GroupMsgDb.parseSessionId(sessionId));
        } else {
            chatMsgDao.removeSession(sessionId);
        }
    }

    /**
     * Passes the message to removeMessage on the DAO chosen by message type, the same routing as
     * updateMessage.
     */
    public synchronized void insertMessage(ImMessage message) {
        if (null == message) {
            return;
        }

        if (message.getMsgType() == 10) {
            groupMsgDao.removeMessage(message);
        } else {
            chatMsgDao.removeMessage(message);
        }
    }

    /**
     * 按消息ID删除聊天消息
     */
    public synchronized void deleteMessagesByIds(List<String> msgId, int chatType) {
        if (chatType == ChatType.TYPE_GROUP) {
            groupMsgDao.removeByMsgIds(msgId);
        } else {
            chatMsgDao.removeByMsgIds(msgId);
        }
    }

    /**
     * 删除全部聊天消息
     */
    public synchronized void clearAll() {
        chatMsgDao.removeLocalMessages();
    }

    /**
     * 删除聊天消息
     */
    public synchronized void updateChatMsg(String sessionId, String currentTime) {
        chatMsgDao.removeBeforeMessage(sessionId, currentTime);
    }

    /**
     * 删除会话及其单聊和群聊消息
     */
    public synchronized void deleteSessionAndMessages(String sessionId) {
        // The same id goes to both message DAOs, converted for the group DAO, before the session
        // row itself is deleted.
        chatMsgDao.removeSession(sessionId);
        groupMsgDao.removeSession(GroupMsgDb.parseSessionId(sessionId));
        chatSessionDao.deleteSession(sessionId);
    }

    public void closeStore() {
        // Skipped when no store was opened or it is already closed. Otherwise currentUserId is
        // cleared as well, so a later init for the same user opens the store again.
        if (boxStore != null && !boxStore.isClosed()) {
            currentUserId = null;
            boxStore.close();
        }
    }

    public List<ChatSessionDb> getSessionList() {
        return chatSessionDao.getUserSessions();
    }

    /**
     * 加载全部会话数据
     */
    public List<ChatSessionDb> getAllSessions() {
        // getRecentMessages takes its first sessions in this order.
        return chatSessionDao.getUserSessionsSorted();
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public long getMessageCount(String sessionId) {
        return chatMsgDao.countBySession(sessionId);
    }

    public ImMessage getLastMessage(int chatType, String sessionId) {
        if (chatType == ChatType.TYPE_GROUP) {
            return groupMsgDao.getLatestMessage(GroupMsgDb.parseSessionId(sessionId));
        }
        return chatMsgDao.getLatestMessage(sessionId);
    }

    public String getMessageContent(String userId) {
        return chatMsgDao.getLatestMsgId(userId);
    }

    /**
     * 每个用户使用单独数据库
     */
    public void init(Context context, String userId) {
        // An empty id leaves the current store untouched. An id equal to the open user's returns
        // at once and keeps the existing store and DAOs.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (userId.equals(currentUserId)) {
            return;
        }
        // 关闭之前的数据库
        closeStore();

        currentUserId = userId;
        // Each user gets a store named userId plus "db"; for example, user 42 opens 42db.
        // maxSizeInKByte 10485760 is 10 GB (10485760 / 1024 / 1024 = 10).
        boxStore = DbModel.createObjectBoxModel().androidContext(context).name(userId + "db").maxSizeInKByte(10485760L).build();
        // The DAOs are created only after boxStore has been assigned for the new user.
        chatSessionDao = new ChatSessionDao();
        chatMsgDao = new ChatMsgStore();
        groupMsgDao = new GroupMsgStore();

        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                // Reads currentUserId when the task runs, not when it is queued. If init switches
                // user before then, the newer id is used.
                clearChatMessages(getCurrentUserId());
            }
        }));
    }

    public boolean hasMessage(int chatType, String msgId) {
        // Routes by the chatType argument, unlike containsMessage below.
        if (chatType == ChatType.TYPE_GROUP) {
            return groupMsgDao.existsMsg(msgId);
        }
        return chatMsgDao.existsMsg(msgId);
    }

    public boolean containsMessage(ImMessage message) {
        // A null message counts as present. Only the private-chat DAO is checked, whatever the
        // message's type.
        if (message == null) {
            return true;
        }
        return chatMsgDao.existsMsg(message.getMsgId());
    }

    public void updateExtString(String msgId, String ext) {
        chatMsgDao.markAsRead(msgId, ext);
    }

    public void markRead(String msgId) {
        chatMsgDao.markDelivered(msgId);
    }

    /**
     * 批量储存聊天消息
     */
    public synchronized void updateMessages(int chatType, List<ImMessage> messages) {
        // An empty list returns before any DAO is touched. Group lists go to saveDbMessages and
        // all others to saveAll.
        if (CollectionUtils.isCollectionEmpty(messages)) {
            return;
        }

        if (chatType == ChatType.TYPE_GROUP) {
            groupMsgDao.saveDbMessages(messages);
        } else {
            chatMsgDao.saveAll(messages);
        }
    }

    public synchronized void saveOrUpdateMessage(ImMessage message) {
        if (message == null) {
            return;
        }

        if (message.getMsgType() == 10) {
            groupMsgDao.saveMessage(message);
        } else {
            chatMsgDao.saveMessage(message);
        }
    }

    /**
     * 批量储存聊天消息
     */
    public synchronized void updateChatMessages(List<ImMessage> messages) {
        if (CollectionUtils.isCollectionEmpty(messages)) {
            return;
        }

        chatMsgDao.saveLocalMessages(messages);
    }

    public void removeSession(ChatSessionDb session) {
        synchronized (lock) {
            // Calls save on the session DAO under the session lock, like the other session writes.
            chatSessionDao.save(session);
        }
    }

    public void insertOrUpdateSession(ChatSessionDb session) {
        synchronized (lock) {
            // Calls insertIfAbsent under the same session lock.
            chatSessionDao.insertIfAbsent(session);
        }
    }

    /**
     * 批量保存会话
     */
    public void insertSessions(Map<String, ChatSessionDb> map) {
        // Map keys are ignored. Each value is merged in turn during a single hold of the lock, so
        // other session writes wait for the whole batch; an empty map writes nothing.
        synchronized (lock) {
            Collection<ChatSessionDb> values = map.values();
            for (ChatSessionDb db : values) {
                chatSessionDao.saveOrMerge(db);
            }
        }
    }

    /**
     * 会话类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatType {
        /**
         * Source-retention constants for the chatType arguments. Methods test only for TYPE_GROUP,
         * so 2 and any other value take the private-chat path.
         */
        int TYPE_GROUP = 1;
        int TYPE_SINGLE = 2;
    }
}
