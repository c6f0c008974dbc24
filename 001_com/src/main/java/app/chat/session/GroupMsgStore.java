/*
 * Reads and writes group chat messages held as GroupMsgDb rows in an ObjectBox box. The sessionId
 * is a number matched exactly, while msgId is still a string matched ignoring case. Lookups by
 * msgId give an anchor row whose serverTime bounds paging, deletion, search and read marking.
 * buildSessionQuery supplies the per-session base query and returns it unbuilt so loadMessages can
 * add a serverTime bound. A single save overwrites any row with the same msgId, while a batch save
 * inserts only messages whose group part is flagged saveDb.
 */
package app.chat.session;

import android.text.TextUtils;

import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.database.GroupMsgDb;
import cn.talvafen.imlib.database.GroupMsgDb_;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.group.GroupMsg;

import app.im.convert.MessageConverter;
import app.im.store.MessageStore;
import im.util.CollectionUtils;

import io.objectbox.Box;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊消息数据库操作集合
 */
public class GroupMsgStore {

    /**
     * Box for GroupMsgDb rows, obtained from the shared store when this object is created; every
     * method reads or writes through it.
     */
    public Box<GroupMsgDb> box;


    public GroupMsgStore() {
        box = MessageStore.getInstance().getBoxStore().boxFor(GroupMsgDb.class);
    }


    public void removeMessage(ImMessage imMessage) {
        // Deletes every row whose msgId matches ignoring case, in any session.
        box.query().equal(GroupMsgDb_.msgId, imMessage.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    public void removeByMsgIds(List<String> msgIds) {
        // A null or empty list returns before any query is built; otherwise the ids are copied
        // into the array that the in condition takes.
        if (CollectionUtils.isCollectionEmpty(msgIds)) {
            return;
        }
        String[] ids = new String[msgIds.size()];
        for (int i = 0; i < msgIds.size(); i++) {
            ids[i] = msgIds.get(i);
        }
        box.query().in(GroupMsgDb_.msgId, ids, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    /**
     * Deletes rows of the session with serverTime strictly below the anchor's. The anchor and any
     * rows tied with its serverTime remain, and an unknown msgId deletes nothing.
     */
    public void removeBeforeMessage(long sessionId, String id) {
        GroupMsgDb db = box.query().equal(GroupMsgDb_.msgId, id, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (db == null) {
            return;
        }
        box.query().equal(GroupMsgDb_.sessionId, sessionId)
                .less(GroupMsgDb_.serverTime, db.serverTime)
                .build()
                .remove();
    }

    public void removeSession(long sessionId) {
        box.query().equal(GroupMsgDb_.sessionId, sessionId).build().remove();
    }

    /**
     * Counts rows across all sessions, unlike countBySession.
     */
    public long count() {
        return box.count();
    }

    public long countBySession(long sessionId) {
        return box.query().equal(GroupMsgDb_.sessionId, sessionId).build().count();
    }

    public ImMessage getLatestMessage(long sessionId) {
        GroupMsgDb db = box.query().equal(GroupMsgDb_.sessionId, sessionId)
                .orderDesc(GroupMsgDb_.serverTime)
                .build().findFirst();
        return MessageConverter.fromGroupDb(db);
    }

    /**
     * Returns the msgId of the session's newest row by serverTime, or an empty string when the
     * session has none.
     */
    public String getLatestMsgId(long sessionId) {
        GroupMsgDb db = box.query().equal(GroupMsgDb_.sessionId, sessionId)
                .orderDesc(GroupMsgDb_.serverTime)
                .build().findFirst();
        if (db != null) {
            return db.msgId;
        }
        return "";
    }

    /**
     * order 1 gives newest first, and any other value oldest first. A null or empty msgType array
     * leaves types unfiltered.
     */
    public QueryBuilder<GroupMsgDb> buildSessionQuery(long sessionId, int order, int[] msgType) {
        QueryBuilder<GroupMsgDb> builder = box.query().equal(GroupMsgDb_.sessionId, sessionId);
        if (order == 1) {
            builder.orderDesc(GroupMsgDb_.serverTime);
        } else {
            builder.order(GroupMsgDb_.serverTime);
        }

        if (msgType != null && msgType.length > 0) {
            builder.in(GroupMsgDb_.msgType, msgType);
        }
        return builder;
    }

    public boolean existsMsg(String id) {
        GroupMsgDb msg = box.query().equal(GroupMsgDb_.msgId, id, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        return msg != null;
    }

    /**
     * Sets to status 3 the anchor and every older status-4 row of the session, comparing
     * serverTime strictly. The anchor changes whatever its status. With an unknown msgId, every
     * status-4 row of the session is changed instead.
     */
    public void markAsRead(String msgId, long sessionId) {
        GroupMsgDb db = box.query().equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        List<GroupMsgDb> list;
        if (db != null) {
            list = box.query().equal(GroupMsgDb_.sessionId, sessionId)
                    .less(GroupMsgDb_.serverTime, db.serverTime)
                    .equal(GroupMsgDb_.msgStatus, 4L)
                    .build().find();

            if (list != null) {
                list.add(db);
            } else {
                list = new ArrayList<>();
                list.add(db);
            }
        } else {
            list = box.query().equal(GroupMsgDb_.sessionId, sessionId)
                    .equal(GroupMsgDb_.msgStatus, 4L)
                    .build().find();
        }

        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (GroupMsgDb msgDb : list) {
                msgDb.msgStatus = 3;
            }
            box.put(list);
        }
    }

    /**
     * A message at status 2 is kept as it is; any other message is set to 3. Unknown ids do
     * nothing.
     */
    public void markDelivered(String id) {
        GroupMsgDb db = box.query().equal(GroupMsgDb_.msgId, id, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (db != null) {
            if (db.msgStatus == 2) {
                return;
            }
            db.msgStatus = 3;
            box.put(db);
        }
    }

    public void saveMessage(ImMessage msg) {
        String logText = "immsg_put = " + msg.getMsgId();
        GroupMsgDb old = box.query().equal(GroupMsgDb_.msgId, msg.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        // When a row with this msgId exists, its id is copied onto the new row so put replaces
        // that row rather than inserting another.
        if (old != null) {
            GroupMsgDb db = GroupMsgDb.fromImMessage(msg);
            db.id = old.id;
            box.put(db);
        } else {
            box.put(GroupMsgDb.fromImMessage(msg));
        }
    }

    /**
     * Only messages with a non-null group part whose saveDb flag is set are converted; the rest
     * are skipped. None are checked against existing rows by msgId.
     */
    public void saveDbMessages(List<ImMessage> messages) {
        List<GroupMsgDb> list = new ArrayList<>();
        for (ImMessage msg : messages) {
            if (msg.getGroupMsg() != null && msg.getGroupMsg().saveDb) {
                list.add(GroupMsgDb.fromImMessage(msg));
            }
        }
        box.put(list);
    }

    /**
     * Pages the same way as the one-to-one store. limit -1 returns all rows, and an empty msgId
     * returns the first limit rows. Otherwise the page holds rows strictly past the anchor's
     * serverTime, or past the serverTime argument when the anchor is missing. Example: order 0,
     * anchor serverTime 100 and limit 10 return up to 10 rows above 100, oldest first. There is no
     * empty-session check, as sessionId is a long.
     */
    public List<ImMessage> loadMessages(long sessionId,
                                        String msgId,
                                        long serverTime,
                                        int limit,
                                        int order,
                                        List<Integer> msgTypes,
                                        boolean reverse) {
        int[] types = null;
        if (!CollectionUtils.isCollectionEmpty(msgTypes)) {
            types = new int[msgTypes.size()];
            for (int i = 0; i < msgTypes.size(); i++) {
                types[i] = msgTypes.get(i);
            }
        }

        Query<GroupMsgDb> query = buildSessionQuery(sessionId, order, types).build();
        List<GroupMsgDb> msgs;
        if (limit == -1) {
            msgs = query.find();
        } else if (TextUtils.isEmpty(msgId)) {
            msgs = query.find(0, limit);
        } else {
            GroupMsgDb db = box.query().equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
            if (db != null) {
                serverTime = db.serverTime;
            }
            QueryBuilder<GroupMsgDb> builder = buildSessionQuery(sessionId, order, types);
            if (order == 1) {
                msgs = builder.less(GroupMsgDb_.serverTime, serverTime).build().find(0, limit);
            } else {
                msgs = builder.greater(GroupMsgDb_.serverTime, serverTime).build().find(0, limit);
            }
        }

        if (msgs == null) {
            return null;
        }
        List<ImMessage> list = new ArrayList<>();
        // With order 1 and reverse set, adding each message at index 0 turns a newest-first page
        // into oldest first.
        if (order == 1 && reverse) {
            // 降序查询结果反转为从旧到新
            for (GroupMsgDb msg : msgs) {
                list.add(0, MessageConverter.fromGroupDb(msg));
            }
        } else {
            // 保持查询顺序
            for (GroupMsgDb msg : msgs) {
                list.add(MessageConverter.fromGroupDb(msg));
            }
        }
        return list;
    }

    /**
     * Maps each session id string to its newest message, and sessions without rows are left out.
     * Each id is parsed with Long.parseLong on the one prebuilt query, so a non-numeric sessionId
     * throws NumberFormatException and ends the whole call.
     */
    public ArrayMap<String, ImMessage> getLastMessages(List<ChatSessionDb> chats) {
        ArrayMap<String, ImMessage> messages = new ArrayMap<>();
        if (CollectionUtils.isCollectionEmpty(chats)) {
            return messages;
        }

        // 复用同一查询，逐个替换sessionId参数
        Query<GroupMsgDb> query = box.query().equal(GroupMsgDb_.sessionId, 0)
                .orderDesc(GroupMsgDb_.serverTime)
                .build();

        for (ChatSessionDb chat : chats) {
            String sessionLog = "lastmsg : sessionId = " + chat.sessionId;
            GroupMsgDb msgDb = query.setParameter(GroupMsgDb_.sessionId, Long.parseLong(chat.sessionId)).findFirst();
            if (msgDb != null) {
                String msgIdLog = "lastmsg : msgid = " + msgDb.msgId;
            }
            if (msgDb != null) {
                messages.put(chat.sessionId, MessageConverter.fromGroupDb(msgDb));
            }
        }
        return messages;
    }

    public GroupMsgDb getByMsgId(String id) {
        return box.query().equal(GroupMsgDb_.msgId, id, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    /**
     * Oldest row of the session by serverTime, or null when it has none.
     */
    public GroupMsgDb getFirstMessage(long sessionId) {
        return box.query().equal(GroupMsgDb_.sessionId, sessionId)
                .order(GroupMsgDb_.serverTime)
                .build()
                .findFirst();
    }

    /**
     * Keyword search over GroupMsg.TYPE_TEXT rows of the session, newest first, up to limit rows.
     * An afterMsgId found in this session makes the page start strictly below its serverTime;
     * otherwise the newest matches are returned. The result is never null.
     */
    public List<ImMessage> searchTextMessages(long sessionId, String keyword, int limit, String afterMsgId) {
        List<ImMessage> messages = new ArrayList<>();

        QueryBuilder<GroupMsgDb> builder = box.query()
                .equal(GroupMsgDb_.sessionId, sessionId)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_TEXT)
                .contains(GroupMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(GroupMsgDb_.serverTime);

        List<GroupMsgDb> list;
        if (TextUtils.isEmpty(afterMsgId)) {
            list = builder.build().find(0, limit);
        } else {
            GroupMsgDb db = box.query().equal(GroupMsgDb_.sessionId, sessionId)
                    .equal(GroupMsgDb_.msgId, afterMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()
                    .findFirst();
            if (db == null) {
                list = builder.build().find(0, limit);
            } else {
                list = builder.less(GroupMsgDb_.serverTime, db.serverTime)
                        .build()
                        .find(0, limit);
            }
        }

        if (CollectionUtils.isCollectionEmpty(list)) {
            return messages;
        }

        for (GroupMsgDb db : list) {
            messages.add(MessageConverter.fromGroupDb(db));
        }
        return messages;
    }

    /**
     * Returns the newest matching text row, converted, with an ext entry count holding the number
     * of all matches from a second query. Returns null when nothing matches.
     */
    public ImMessage getLatestTextMessage(String keyword, long sessionId) {
        GroupMsgDb msgDb = box.query().equal(GroupMsgDb_.sessionId, sessionId)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_TEXT)
                .contains(GroupMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(GroupMsgDb_.serverTime)
                .build()
                .findFirst();

        if (msgDb == null) return null;
        ImMessage message = MessageConverter.fromGroupDb(msgDb);
        long count = box.query().equal(GroupMsgDb_.sessionId, sessionId)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_TEXT)
                .contains(GroupMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .count();
        message.putExt("count", count);
        return message;
    }

    /**
     * Replaces the row with the same msgId and keeps its id; a message with no stored row is
     * ignored.
     */
    public void updateMessage(ImMessage msg) {
        GroupMsgDb old = box.query().equal(GroupMsgDb_.msgId, msg.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (old != null) {
            GroupMsgDb db = GroupMsgDb.fromImMessage(msg);
            db.id = old.id;
            box.put(db);
        }
    }
}
