/*
 * Stores chat sessions in an ObjectBox box taken from MessageStore's shared BoxStore, and looks
 * each one up by sessionId, ignoring case. Every update method reads the stored record, changes
 * one or two fields and puts it back; if no record matches, it does nothing. saveOrMerge combines
 * an incoming session with the stored one, and for a new session also registers a Conversation
 * with ChatManager. The two list queries return only sessions whose userId matches ServerConfig's
 * current userId.
 */
package app.chat.session;

import cn.talvafen.imlib.ChatManager;
import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.database.ChatSessionDb_;

import im.core.env.ServerConfig;
import app.im.store.MessageStore;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChatSessionDao {
    public io.objectbox.Box<ChatSessionDb> chatSessionBox;

    public ChatSessionDao() {
        // The box is bound once, when the object is built, so MessageStore must already hold an
        // open BoxStore at that point.
        chatSessionBox = MessageStore.getInstance().getBoxStore().boxFor(ChatSessionDb.class);
    }

    public void insertIfAbsent(ChatSessionDb chatSessionDb) {
        // The existing record is found with the same case-insensitive sessionId match as
        // findBySessionId, so "Abc" and "abc" count as the same session and the second one is not
        // inserted.
        ChatSessionDb existing = findBySessionId(chatSessionDb.sessionId);
        if (existing != null) {
            return;
        }
        chatSessionBox.put(chatSessionDb);
    }

    public void deleteSession(String conversationId) {
        // Removes every record whose sessionId matches conversationId, ignoring case, not just the
        // first one. Nothing happens when none match.
        chatSessionBox.query()
                .equal(ChatSessionDb_.sessionId, conversationId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
                .remove();
    }

    public List<ChatSessionDb> getUserSessions() {
        // Only sessions whose userId equals ServerConfig's userId at call time are returned. A
        // null result becomes an empty list, so callers can always iterate.
        List<ChatSessionDb> result = chatSessionBox.query()
                .equal(ChatSessionDb_.userId, ServerConfig.getInstance().userId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
                .find();
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * Same filter and null-to-empty rule as getUserSessions, but sorted by timestamp descending,
     * so the most recent session comes first.
     */
    public List<ChatSessionDb> getUserSessionsSorted() {
        List<ChatSessionDb> result = chatSessionBox.query()
                .equal(ChatSessionDb_.userId, ServerConfig.getInstance().userId, QueryBuilder.StringOrder.CASE_INSENSITIVE).orderDesc(ChatSessionDb_.timestamp).build()
                .find();
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    public void save(ChatSessionDb chatSessionDb) {
        // Puts the object as it is, with no lookup. A zero id adds a new row, and an existing id
        // overwrites that row.
        chatSessionBox.put(chatSessionDb);
    }

    /**
     * 保存或者合并
     *
     * @param chatSessionDb 会话信息
     */
    public void saveOrMerge(ChatSessionDb chatSessionDb) {
        ChatSessionDb old = findBySessionId(chatSessionDb.sessionId);
        if (old != null) {
            // 存在，合并数据
            chatSessionDb.unReadCount += old.unReadCount;
            // Copying the stored id makes the put below overwrite the existing row instead of
            // inserting a duplicate session.
            chatSessionDb.id = old.id;
        } else {
            // Only sessions not yet stored get registered with ChatManager, keyed by chatType and
            // toUserId, so a merge never adds a second Conversation.
            Conversation conversation = new Conversation(chatSessionDb.chatType, chatSessionDb.toUserId, chatSessionDb);
            ChatManager.getInstance().addConversation(conversation);
        }
        chatSessionBox.put(chatSessionDb);
    }

    public ChatSessionDb findBySessionId(String sessionId) {
        // Returns null when nothing matches. If several records match ignoring case, only the
        // first found is returned.
        return chatSessionBox.query().equal(ChatSessionDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    public void updateExtInfo(ChatSessionDb chatSession) {
        final ChatSessionDb session = chatSessionBox.query().equal(ChatSessionDb_.sessionId, chatSession.sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (session == null) return;
        session.extInfo = chatSession.extInfo;
        chatSessionBox.put(session);
    }

    public void updateLastMsg(String sessionId, String lastMsg) {
        final ChatSessionDb session = findBySessionId(sessionId);
        if (session == null) return;
        session.lastMsgText = lastMsg;
        chatSessionBox.put(session);
    }

    public void updateHidden(boolean shouldHide, String sessionId) {
        final ChatSessionDb session = findBySessionId(sessionId);
        if (session == null) return;
        session.shouldHide = shouldHide;
        chatSessionBox.put(session);
    }

    public void updateTimestampAndLastMsg(long timestamp, String lastMsg, String sessionId) {
        final ChatSessionDb session = findBySessionId(sessionId);
        if (session == null) return;
        session.timestamp = timestamp;
        session.lastMsgText = lastMsg;
        chatSessionBox.put(session);
    }

    public void updateUnreadCount(ChatSessionDb chatSession) {
        final ChatSessionDb session = chatSessionBox.query().equal(ChatSessionDb_.sessionId, chatSession.sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (session == null) return;
        // Replaces the stored count with the given value, unlike saveOrMerge and
        // incrementUnreadCount, which add to it. Setting it to 0 clears the unread badge for that
        // session.
        session.unReadCount = chatSession.unReadCount;
        chatSessionBox.put(session);
    }

    public void incrementUnreadCount(String sessionId) {
        final ChatSessionDb session = chatSessionBox.query().equal(ChatSessionDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (session == null) return;
        // Adds exactly one to the stored value: 4 becomes 5. The read and the put are two separate
        // steps.
        session.unReadCount += 1;
        chatSessionBox.put(session);
    }
}
