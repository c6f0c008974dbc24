/*
 * Singleton wrapper over a per-user ObjectBox store that sends every session and message call to
 * one of three DAOs: sessionDao, privateMsgDao or groupMsgDao. initialize must run first, because
 * it opens the store for a user and creates the DAOs, which stay null until then; switching to
 * another user closes the old store first. Most calls branch on an int chat type, or on getMsgType
 * for single messages. Type 1 or msgType 10 goes to the group table, with the session id passed
 * through GroupMsgDb.toGroupId, and everything else goes to the private table. saveSession,
 * replaceSession and saveSessions serialize on lock, while the synchronized message writes use the
 * instance monitor, so the two groups never block each other.
 */
package cn.talvafen.imlib.database;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import box.BoxModel;

import cn.talvafen.imlib.msg.ImMessage;
import app.im.convert.MessageConverter;

import dao.ChatMsgDao;
import app.chat.session.ChatSessionDao;
import dao.GroupMsgDao;

import io.objectbox.BoxStore;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.CollectionUtils;
import utils.RunnableTask;
import utils.TaskExecutor;

/**
 * 数据库管理器
 */
public class ChatDbManager {
    /**
     * Replaced in initialize on every user switch; null before the first successful call.
     */
    public BoxStore boxStore;
    /**
     * The three DAOs are created fresh in initialize after the store is built, so any method here
     * that uses them before initialization throws NullPointerException.
     */
    public ChatSessionDao sessionDao;
    public ChatMsgDao privateMsgDao;
    public GroupMsgDao groupMsgDao;

    // 数据存放地址
    public static final String baseDir = Environment.getExternalStorageDirectory() + File.separator + "soul" + File.separator + "im";
    // 会话操作锁
    public Object lock = new Object();
    // 当前数据所属的用户id，用户切换时重新打开数据库
    public static String currentUserId = null;

    /**
     * 获取当前用户的id
     *
     * @return
     */
    public static String getCurrentUserId() {
        // Static and shared by all callers; null before initialize and again after closeDatabase
        // closes an open store.
        return currentUserId;
    }

    private ChatDbManager() {

    }

    /**
     * 获取单例
     *
     * @return
     */
    public static ChatDbManager getInstance() {
        // The instance is created once, when InstanceHolder is first initialized, and JVM class
        // initialization keeps that single even under concurrent first calls.
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static ChatDbManager INSTANCE = new ChatDbManager();
    }

    /**
     * 保存或更新会话
     *
     * @param sessionDb 会话
     */
    public void saveSession(ChatSessionDb sessionDb) {
        // Holding lock keeps concurrent saveSession, replaceSession and saveSessions calls from
        // interleaving their DAO writes.
        synchronized (lock) {
            sessionDao.save(sessionDb);
        }
    }

    /**
     * 替换会话
     *
     * @param sessionDb 会话
     */
    public void replaceSession(ChatSessionDb sessionDb) {
        synchronized (lock) {
            sessionDao.replace(sessionDb);
        }
    }

    /**
     * 保存或更新会话列表
     *
     * @param sessions 会话
     */
    public void saveSessions(Map<String, ChatSessionDb> sessions) {
        synchronized (lock) {
            // Only the map's values are written, each with put; keys are ignored and an empty map
            // writes nothing, while the whole batch holds lock.
            for (ChatSessionDb session : sessions.values()) {
                sessionDao.put(session);
            }
        }
    }

    /**
     * 获取指定id的消息
     *
     * @param msgId     消息的id
     * @param type      会话类型
     * @param sessionId 会话id
     * @return 消息
     */
    public ImMessage getMessage(String msgId, int type, String sessionId) {
        // 会话类型 1 为群聊
        if (type == 1) {
            // Any type other than 1, including 0 or negatives, falls to the private table; the row
            // from either DAO becomes an ImMessage through MsgConverter.
            return MessageConverter.fromGroupDb(groupMsgDao.queryMessage(msgId, GroupMsgDb.toGroupId(sessionId)));
        } else {
            return MessageConverter.fromChatDb(privateMsgDao.queryMessage(msgId, sessionId));
        }
    }

    /**
     * 查询消息
     *
     * @param type      类型
     * @param sessionId 会话id
     * @param id        消息id
     * @param timeStamp 消息时间戳
     * @param limit     限制条数
     * @param direction 方向
     * @return
     */
    public List<ImMessage> queryMessages(int type, String sessionId, String id, long timeStamp, int limit, int direction) {
        // Uses fixed defaults: no msgType filter (null) and ascending order.
        return queryMessagesByTypes(type, sessionId, id, timeStamp, limit, direction, null, true);
    }

    /**
     * 通过类型查询消息
     *
     * @param type      类型
     * @param sessionId 会话id
     * @param id        消息id
     * @param timeStamp 消息时间搓
     * @param limit     限制条数
     * @param direction 方向
     * @param msgType   消息类型
     * @param ascending 是否升序
     * @return
     */
    public List<ImMessage> queryMessagesByTypes(int type, String sessionId, String id, long timeStamp, int limit, int direction, List<Integer> msgType,
            boolean ascending) {
        List<ImMessage> msgList = new ArrayList<>();
        // A null or empty sessionId returns the fresh empty list without touching any DAO.
        if (TextUtils.isEmpty(sessionId)) {
            return msgList;
        }
        List<ImMessage> resultList;
        if (type == 1) {
            resultList = groupMsgDao.queryMessages(GroupMsgDb.toGroupId(sessionId), id, timeStamp, limit, direction, msgType, ascending);
        } else {
            resultList = privateMsgDao.queryMessages(sessionId, id, timeStamp, limit, direction, msgType, ascending);
        }
        // A null DAO result is absorbed here, so callers always get a non-null, newly allocated
        // list they may modify.
        if (resultList != null) {
            msgList.addAll(resultList);
        }
        return msgList;
    }

    /**
     * 根据类型和ids查询消息
     * @param msgIds 消息ids
     * @param type 类型编码
     * @return
     */
    public List<ImMessage> getMessagesByIds(List<String> msgIds, int type) {
        if (type == 1) {
            return groupMsgDao.queryByIds(msgIds);
        } else {
            return privateMsgDao.queryByIds(msgIds);
        }
    }

    /**
     * 根据会话获取消息map
     *
     * @param sessions 会话list
     * @return 消息map
     */
    public androidx.collection.a_2<String, ImMessage> getSessionMessageMap(List<ChatSessionDb> sessions) {
        // Always reads the private table, whatever chatType the given sessions have.
        return privateMsgDao.queryLatestBySessions(sessions);
    }

    /**
     * 通过序号查询消息
     * @param sequence 消息序号
     * @param type 会话类型
     * @param sessionId 回话id
     * @return 消息实体
     */
    public ImMessage getMessageBySeq(int sequence, int type, String sessionId) {
        if (type == 1) {
            return MessageConverter.fromGroupDb(groupMsgDao.queryBySeq(sequence, GroupMsgDb.toGroupId(sessionId)));
        } else {
            return MessageConverter.fromChatDb(privateMsgDao.queryBySeq(sequence, sessionId));
        }
    }

    public GroupMsgDb getGroupMsgDb(String sessionId) {
        return groupMsgDao.queryGroupMsg(sessionId);
    }

    /**
     * 获取最近消息
     *
     * @param type      会话类型
     * @param sessionId 回话id
     * @param limit     限制条数
     * @return 消息list
     */
    public List<ImMessage> getRecentMessages(int type, String sessionId, int limit) {
        List<ImMessage> msgList = new ArrayList<>();
        if (TextUtils.isEmpty(sessionId)) {
            return msgList;
        }
        List<ImMessage> resultList;
        if (type == 1) {
            // Latest-messages query: no anchor id, timestamp 0, direction 1
            // (QueryDirect.QUERY_OLDER), no type filter, ascending false. Example: type 1,
            // sessionId g1, limit 20 becomes groupMsgDao.queryMessages(toGroupId(g1), null, 0, 20,
            // 1, null, false).
            resultList = groupMsgDao.queryMessages(GroupMsgDb.toGroupId(sessionId), null, 0, limit, 1, null,
                false);
        } else {
            resultList = privateMsgDao.queryMessages(sessionId, null, 0, limit, 1, null, false);
        }
        if (resultList != null) {
            msgList.addAll(resultList);
        }
        return msgList;
    }

    public ChatMsgDb getChatMsgDb(String sessionId) {
        return privateMsgDao.queryChatMsg(sessionId);
    }

    /**
     * 通过id查询消息
     * @param id
     * @return
     */
    public ImMessage getMessageById(String id) {
        // Looks only in the private table.
        return MessageConverter.fromChatDb(privateMsgDao.queryById(id));
    }

    /**
     * 查询会话
     * @param sessionId 会话id
     * @return 回话实体
     */
    public ChatSessionDb getSession(String sessionId) {
        return sessionDao.findBySessionId(sessionId);
    }

    /**
     * 搜索消息
     * @param chatType 会话类型
     * @param sessionId 回话id
     * @param keyword 关键字
     * @param limit 限制条数
     * @param index 基准id
     * @return 消息list
     */
    public List<ImMessage> searchMessages(int chatType, String sessionId, String keyword, int limit, String index) {
        if (chatType == 1) {
            return groupMsgDao.search(GroupMsgDb.toGroupId(sessionId), keyword, limit, index);
        } else {
            return privateMsgDao.search(sessionId, keyword, limit, index);
        }
    }

    /**
     * 通过会话获取最近消息
     *
     * @param userId
     * @param limit  限制条数
     * @return 消息list
     */
    public List<ImMessage> getLatestMessagesOfSessions(int limit, String userId) {
        // Sessions are taken in the order getSessionList returns them, and only the first limit
        // are checked.
        List<ChatSessionDb> chatSessionDbs = getSessionList();
        // Example: limit 5 with 3 sessions gives len 3, so three lookups; a session with no latest
        // message by userId adds nothing, so the list can be shorter than len.
        int len = Math.min(limit, chatSessionDbs.size());
        if (len > 0) {
            List<ImMessage> messages = new ArrayList<>();
            ImMessage message;
            for (int i = 0; i < len; i++) {
                if (chatSessionDbs.get(i).chatType == 1) {
                    message = groupMsgDao.queryLatestByUser(userId, GroupMsgDb.toGroupId(chatSessionDbs.get(i).sessionId));
                } else {
                    message = privateMsgDao.queryLatestByUser(userId, chatSessionDbs.get(i).sessionId);
                }
                if (message != null) {
                    messages.add(message);
                }
            }
            return messages;
        }
        // Reached when limit is zero or negative or there are no sessions. The result is null
        // here, not an empty list, so callers must check for null.
        return null;
    }

    /**
     * 初始化数据
     * @param userId 用户id
     */
    public void initUserData(String userId) {
        // Only the private DAO receives init for the user.
        privateMsgDao.init(userId);
    }

    public synchronized void replaceMessage(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        // 消息类型 10 存入群消息表
        if (imMessage.getMsgType() == 10) {
            groupMsgDao.replace(imMessage);
        } else {
            privateMsgDao.replace(imMessage);
        }
    }

    /**
     * 初始化数据库
     * @param context 上下文
     * @param userId 用户id
     */
    public void initialize(Context context, String userId) {
        // A null or empty userId leaves the current store untouched, and the same user as
        // currentUserId is a no-op, so repeated calls do not reopen the store.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (userId.equals(currentUserId)) {
            return;
        }
        // Closing first releases the previous user's store before a new one is built and
        // currentUserId is switched.
        closeDatabase();
        currentUserId = userId;
        // The builder gets the context, the string currentUserId + "db" (user 42 gives "42db") and
        // 10 * 1024 * 1024 = 10485760; the store is built before the DAOs are created.
        boxStore = BoxModel.builder().a(context)
            .w(currentUserId + "db")
            .u(10 * 1024 * 1024L)
            .c();
        sessionDao = new ChatSessionDao();
        privateMsgDao = new ChatMsgDao();
        groupMsgDao = new GroupMsgDao();
        // initUserData runs on TaskExecutor, off the calling thread, for the userId passed here,
        // and only while that user is still the current one when the task runs.
        final String initUserId = userId;
        TaskExecutor.execute(new RunnableTask(new Runnable() {
            @Override
            public void run() {
                if (initUserId.equals(getCurrentUserId())) {
                    initUserData(initUserId);
                }
            }
        }));
    }

    /**
     * 关闭数据库
     */
    public void closeDatabase() {
        // currentUserId is cleared only when an open store is actually closed, which lets the next
        // initialize reopen a store for any user.
        if (boxStore != null && !boxStore.isClosed()) {
            currentUserId = null;
            boxStore.close();
        }
    }

    /**
     * 获取所有会话
     * @return
     */
    public List<ChatSessionDb> getAllSessions() {
        return sessionDao.queryAll();
    }

    public List<ChatSessionDb> getTopSessions() {
        return sessionDao.queryTop();
    }

    public List<ChatSessionDb> getSessionList() {
        return sessionDao.queryList();
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public long countMessages(String sessionId) {
        // Counts in the private table only.
        return privateMsgDao.count(sessionId);
    }

    public ImMessage getLatestMessage(int type, String sessionId) {
        if (type == 1) {
            return groupMsgDao.queryLatest(GroupMsgDb.toGroupId(sessionId));
        } else {
            return privateMsgDao.queryLatest(sessionId);
        }
    }

    public String getMessageContent(String msgId) {
        return privateMsgDao.queryContent(msgId);
    }

    public long getLatestTimestamp(int type, String sessionId) {
        if (type == 1) {
            return groupMsgDao.queryLatestTimestamp(GroupMsgDb.toGroupId(sessionId));
        } else {
            return privateMsgDao.queryLatestTimestamp(sessionId);
        }
    }

    public List<ChatSessionDb> querySessions(String[] sessionIdList, int limit) {
        return sessionDao.queryByIds(sessionIdList, limit);
    }

    /**
     * Type 1 checks the group table and any other type the private table, by message id alone.
     */
    public boolean hasMessage(int type, String messageId) {
        if (type == 1) {
            return groupMsgDao.contains(messageId);
        } else {
            return privateMsgDao.contains(messageId);
        }
    }

    public boolean isMessageExist(ImMessage message) {
        if (message == null) {
            // A null message gives true, the same answer as a stored message.
            return true;
        }
        // Checks the private table only, by getMsgId, whatever the message's own msgType is.
        return privateMsgDao.contains(message.getMsgId());
    }

    public void updateMessageContent(String msgId, String msgType) {
        privateMsgDao.updateContent(msgId, msgType);
    }

    public void markMessagesRead(String sessionId) {
        privateMsgDao.markRead(sessionId);
    }



    public synchronized void insertMessages(int type, List<ImMessage> imMessages) {
        // Lists that CollectionUtils.isEmpty rejects return before any DAO call; otherwise the
        // whole batch goes to one table, chosen by type.
        if (CollectionUtils.isEmpty(imMessages)) {
            return;
        }
        if (type == 1) {
            groupMsgDao.insertAll(imMessages);
        } else {
            privateMsgDao.insertAll(imMessages);
        }
    }

    public synchronized void updateMessage(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        if (imMessage.getMsgType() == 10) {
            groupMsgDao.update(imMessage);
        } else {
            privateMsgDao.update(imMessage);
        }
    }

    public synchronized void updateMessages(List<ImMessage> imMessages) {
        if (CollectionUtils.isEmpty(imMessages)) {
            return;
        }
        // Always writes to the private table, even for messages whose msgType 10 would send
        // insertMessage or updateMessage to the group table.
        privateMsgDao.updateAll(imMessages);
    }

    public void updateSession(ChatSessionDb chatSessionDb) {
        sessionDao.update(chatSessionDb);
    }

    public void updateSessionInfo(String sessionId, String sessionName) {
        sessionDao.updateInfo(sessionId, sessionName);
    }

    public void updateSessionStatus(boolean status, String sessionId) {
        sessionDao.updateStatus(status, sessionId);
    }

    public void updateSessionTimestamp(long updateTime, String messageId, String orderId) {
        sessionDao.updateTimestamp(updateTime, messageId, orderId);
    }

    public void updateSessionSummary(ChatSessionDb chatSessionDb) {
        sessionDao.updateSummary(chatSessionDb);
    }

    /**
     * 清空会话记录
     *
     * @param sessionId
     */
    public void clearSessionMessages(int type, String sessionId) {
        // Type 1 clears the group table under the converted group id; any other type clears the
        // private table.
        if (type == 1) {
            groupMsgDao.clear(GroupMsgDb.toGroupId(sessionId));
        } else {
            privateMsgDao.clear(sessionId);
        }
    }

    /**
     * 删除会话
     *
     * @param sessionId
     */
    public synchronized void deleteSession(String sessionId) {
        // Both message tables are cleared for the id, the group one after toGroupId, before the
        // session row is deleted, so no chat type is needed.
        privateMsgDao.clear(sessionId);
        groupMsgDao.clear(GroupMsgDb.toGroupId(sessionId));
        sessionDao.delete(sessionId);
    }

    public synchronized void insertMessage(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        if (imMessage.getMsgType() == 10) {
            groupMsgDao.insert(imMessage);
        } else {
            privateMsgDao.insert(imMessage);
        }
    }

    public synchronized void deleteMessagesByIds(List<String> messageIds, int type) {
        if (type == 1) {
            groupMsgDao.deleteByIds(messageIds);
        } else {
            privateMsgDao.deleteByIds(messageIds);
        }
    }

    public synchronized void clearPrivateMessages() {
        // Empties the private table through deleteAll; the group table and the sessions are not
        // touched here.
        privateMsgDao.deleteAll();
    }

    public synchronized void updateMessageStatus(String messageId, String statusJson) {
        privateMsgDao.updateStatus(messageId, statusJson);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryDirect {
        /**
         * Direction values for queryMessages; getRecentMessages passes QUERY_OLDER (1).
         */
        int QUERY_OLDER = 1;
        int QUERY_NEWER = 2;
    }
}
