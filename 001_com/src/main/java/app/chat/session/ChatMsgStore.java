/*
 * Reads and writes one-to-one chat messages held as ChatMsgDb rows in an ObjectBox box, keyed by a
 * string sessionId and a string msgId, both matched ignoring case. Most reads first resolve a
 * msgId to its row, then use that row's serverTime as a cut-off, so paging, deletion, search and
 * read marking all work relative to an anchor message. buildSessionQuery supplies the per-session
 * base query and returns it unbuilt so loadMessages can add a serverTime bound. A resumable
 * migration fills the text field of type-1 messages from the JSON in msgContent, in batches, and
 * keeps its progress in preferences between calls.
 */
package app.chat.session;

import android.text.TextUtils;

import cn.talvafen.imlib.database.ChatMsgDb;
import cn.talvafen.imlib.database.ChatMsgDb_;
import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.msg.ImMessage;

import app.im.convert.MessageConverter;
import app.im.store.MessageStore;
import im.util.CollectionUtils;
import im.util.ImPreferences;

import io.objectbox.Box;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatMsgStore {

    /**
     * Box for ChatMsgDb rows, taken from the shared store in the constructor; every method here
     * queries or writes through it.
     */
    public Box<ChatMsgDb> box;


    public ChatMsgStore() {
        box = MessageStore.getInstance().getBoxStore().boxFor(ChatMsgDb.class);
    }

    /**
     * 分批迁移text类型消息的text字段
     *
     * @param lastId    只处理id小于该值的消息
     * @param sessionId 偏好设置键的后缀
     */
    private void migrateTextBatch(long lastId, String sessionId) {
        // Takes up to 1000 type-1 rows whose id is strictly below lastId, largest id first, so
        // successive batches walk the table downward without overlapping.
        List<ChatMsgDb> msgs = box.query()
                .equal(ChatMsgDb_.msgType, 1L)
                .orderDesc(ChatMsgDb_.id)
                .less(ChatMsgDb_.id, lastId)
                .build()
                .find(0, 1000);

        // An empty batch means no lower ids remain; setting the finish flag is what ends the loop
        // in migrateLegacyText.
        if (CollectionUtils.isCollectionEmpty(msgs)) {
            ImPreferences.putBoolean(buildKey("CONVERNEWMSGDB_FINISH", sessionId), true);
            return;
        }
        for (int i = 0; i < msgs.size(); i++) {
            ChatMsgDb db = msgs.get(i);
            try {
                // Only rows with empty text are filled, and rows that already hold text keep it,
                // so running a batch a second time after an interruption leaves them unchanged.
                if (TextUtils.isEmpty(db.text)) {
                    JSONObject jsonObject = new JSONObject(db.msgContent);
                    db.text = jsonObject.getString("text");
                }
            } catch (Exception e) {
                // A row whose msgContent is not JSON or has no text key is logged and left as it
                // was, but it is still written back by the put below, so one bad row never stops
                // the batch.
                e.printStackTrace();
            }

        }
        box.put(msgs);
        // 最后一条记录保存的id
        // The last element has the smallest id in the batch. Storing it makes the next
        // batch start strictly below it. This id is written after the batch is written.
        ImPreferences.putLong(buildKey("CONVERNEWMSGDB_LASTID", sessionId), msgs.get(msgs.size() - 1).id);
    }

    /**
     * Appends sessionId to the key so each session keeps its own finish flag and its own last id.
     */
    private String buildKey(final String key, final String sessionId) {
        return key + sessionId;
    }

    public void removeMessage(ImMessage imMessage) {
        // Deletes every row whose msgId equals this message's id ignoring case, in any session.
        box.query().equal(ChatMsgDb_.msgId, imMessage.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    public void removeByMsgIds(List<String> msgIds) {
        if (!CollectionUtils.isCollectionEmpty(msgIds)) {
            // The in condition takes a String array, so the list is copied first; a null or empty
            // list deletes nothing.
            String[] ids = new String[msgIds.size()];
            for (int i = 0; i < msgIds.size(); i++) {
                ids[i] = msgIds.get(i);
            }
            box.query().in(ChatMsgDb_.msgId, ids, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
        }
    }

    public void removeLocalMessages() {
        // Deletes rows tagged with msgSource 1, the tag saveLocalMessages sets, across all
        // sessions.
        box.query().equal(ChatMsgDb_.msgSource, 1).build().remove();
    }

    public void removeBeforeMessage(String sessionId, String id) {
        // The anchor is looked up by msgId without a session filter; if it is not found, nothing
        // is deleted.
        ChatMsgDb db = box.query().equal(ChatMsgDb_.msgId, id, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (db == null) {
            return;
        }
        // Only rows with serverTime strictly below the anchor's go, so the anchor itself and any
        // row sharing its serverTime stay.
        box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .less(ChatMsgDb_.serverTime, db.serverTime)
                .build()
                .remove();
    }

    public void removeSession(String sessionId) {
        box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    public long countBySession(String sessionId) {
        return box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count();
    }

    public ImMessage getLatestMessage(String sessionId) {
        ChatMsgDb db = box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(ChatMsgDb_.serverTime)
                .build().findFirst();
        return MessageConverter.fromChatDb(db);
    }

    /**
     * Same lookup as getLatestMessage, but returns only the msgId, or an empty string when the
     * session has no rows.
     */
    public String getLatestMsgId(String sessionId) {
        ChatMsgDb db = box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(ChatMsgDb_.serverTime)
                .build().findFirst();
        if (db != null) {
            return db.msgId;
        }
        return "";
    }

    /**
     * order 1 sorts by serverTime newest first, and any other value oldest first. A null or empty
     * msgType array adds no type filter. The builder is returned unbuilt so callers can add more
     * conditions before building.
     */
    public QueryBuilder<ChatMsgDb> buildSessionQuery(String sessionId, int order, int[] msgType) {
        QueryBuilder<ChatMsgDb> builder = box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        if (order == 1) {
            builder.orderDesc(ChatMsgDb_.serverTime);
        } else {
            builder.order(ChatMsgDb_.serverTime);
        }

        if (msgType != null && msgType.length > 0) {
            builder.in(ChatMsgDb_.msgType, msgType);
        }
        return builder;
    }

    public boolean existsMsg(String id) {
        ChatMsgDb msg = box.query().equal(ChatMsgDb_.msgId, id, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        return msg != null;
    }

    /**
     * Sets the anchor message and every older status-4 message of the session to status 3, where
     * older means strictly lower serverTime. The anchor is set to 3 whatever its current status.
     * If msgId is not found, every status-4 row of the session is changed instead.
     */
    public void markAsRead(String msgId, String sessionId) {
        ChatMsgDb db = box.query().equal(ChatMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        List<ChatMsgDb> list;
        if (db != null) {
            list = box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .less(ChatMsgDb_.serverTime, db.serverTime)
                    .equal(ChatMsgDb_.msgStatus, 4L)
                    .build().find();

            if (list != null) {
                list.add(db);
            } else {
                list = new ArrayList<>();
                list.add(db);
            }
        } else {
            list = box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(ChatMsgDb_.msgStatus, 4L)
                    .build().find();
        }

        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (ChatMsgDb msgDb : list) {
                msgDb.msgStatus = 3;
            }
            // All changed rows are written back in a single put.
            box.put(list);
        }
    }

    /**
     * Sets one message to status 3 unless it is at status 2, which is left untouched; an unknown
     * id does nothing.
     */
    public void markDelivered(String id) {
        ChatMsgDb db = box.query().equal(ChatMsgDb_.msgId, id, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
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
        ChatMsgDb old = box.query().equal(ChatMsgDb_.msgId, msg.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        // Upserts by msgId: when a row with the same msgId exists, the new row takes over its id,
        // so put overwrites that row instead of adding a second one.
        if (old != null) {
            ChatMsgDb db = ChatMsgDb.fromImMessage(msg);
            db.id = old.id;
            box.put(db);
        } else {
            box.put(ChatMsgDb.fromImMessage(msg));
        }
    }

    /**
     * Converts and writes every message in a single put, without looking for existing rows by
     * msgId as saveMessage does.
     */
    public void saveAll(List<ImMessage> messages) {
        List<ChatMsgDb> list = new ArrayList<>();
        for (ImMessage msg : messages) {
            list.add(ChatMsgDb.fromImMessage(msg));
        }
        box.put(list);
    }

    public void saveLocalMessages(List<ImMessage> messages) {
        List<ChatMsgDb> list = new ArrayList<>();
        for (ImMessage msg : messages) {
            ChatMsgDb db = ChatMsgDb.fromImMessage(msg);
            // Tags the rows with msgSource 1 so removeLocalMessages can later delete exactly
            // these.
            db.msgSource = 1;
            list.add(db);
        }
        box.put(list);
    }

    public List<ImMessage> loadMessages(String sessionId,
                                        String msgId,
                                        long serverTime,
                                        int limit,
                                        int order,
                                        List<Integer> msgTypes,
                                        boolean reverse) {
        // Loads one page of a session. With limit -1 every matching row is returned. Otherwise,
        // without a msgId, the first limit rows come back in the chosen order. With a msgId, the
        // anchor's serverTime replaces the serverTime argument, which is used unchanged if the
        // anchor is missing. Example: order 1, anchor serverTime 500 and limit 20 give up to 20
        // rows below 500, newest first; with reverse set, they come back oldest first.
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }

        int[] types = null;
        if (!CollectionUtils.isCollectionEmpty(msgTypes)) {
            types = new int[msgTypes.size()];
            for (int i = 0; i < msgTypes.size(); i++) {
                types[i] = msgTypes.get(i);
            }
        }

        Query<ChatMsgDb> query = buildSessionQuery(sessionId, order, types).build();
        List<ChatMsgDb> msgs;
        if (limit == -1) {
            msgs = query.find();
        } else if (TextUtils.isEmpty(msgId)) {
            msgs = query.find(0, limit);
        } else {
            ChatMsgDb db = box.query().equal(ChatMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
            if (db != null) {
                serverTime = db.serverTime;
            }
            QueryBuilder<ChatMsgDb> builder = buildSessionQuery(sessionId, order, types);
            // order 1 pages toward older rows with a strict less-than, and other orders toward
            // newer rows with a strict greater-than, so the anchor is not repeated on the next
            // page.
            if (order == 1) {
                msgs = builder.less(ChatMsgDb_.serverTime, serverTime).build().find(0, limit);
            } else {
                msgs = builder.greater(ChatMsgDb_.serverTime, serverTime).build().find(0, limit);
            }
        }

        if (msgs == null) {
            return null;
        }
        List<ImMessage> list = new ArrayList<>();
        // reverse only has an effect when order is 1; ascending results are returned in query
        // order.
        if (order == 1 && reverse) {
            // 降序查询结果反转为从旧到新
            for (ChatMsgDb msg : msgs) {
                list.add(0, MessageConverter.fromChatDb(msg));
            }
        } else {
            // 保持查询顺序
            for (ChatMsgDb msg : msgs) {
                list.add(MessageConverter.fromChatDb(msg));
            }
        }
        return list;
    }

    /**
     * Maps each session's sessionId to its newest message by serverTime. Sessions with no rows are
     * left out of the map, and a null or empty chat list gives an empty map.
     */
    public ArrayMap<String, ImMessage> getLastMessages(List<ChatSessionDb> chats) {
        ArrayMap<String, ImMessage> messages = new ArrayMap<>();
        if (CollectionUtils.isCollectionEmpty(chats)) {
            return messages;
        }

        // 复用同一查询，逐个替换sessionId参数
        Query<ChatMsgDb> query = box.query()
                .equal(ChatMsgDb_.sessionId, "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(ChatMsgDb_.serverTime)
                .build();

        for (ChatSessionDb chat : chats) {
            String sessionLog = "lastmsg : sessionId = " + chat.sessionId;
            ChatMsgDb msgDb = query.setParameter(ChatMsgDb_.sessionId, chat.sessionId).findFirst();
            if (msgDb != null) {
                String msgIdLog = "lastmsg : msgid = " + msgDb.msgId;
            }
            if (msgDb != null) {
                messages.put(chat.sessionId, MessageConverter.fromChatDb(msgDb));
            }
        }
        return messages;
    }

    public ChatMsgDb getByMsgId(String id) {
        return box.query().equal(ChatMsgDb_.msgId, id, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    /**
     * Oldest row of the session by serverTime, or null when the session has none.
     */
    public ChatMsgDb getFirstMessage(String sessionId) {
        return box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(ChatMsgDb_.serverTime)
                .build()
                .findFirst();
    }

    /**
     * Searches type-1 messages of the session whose text contains keyword ignoring case, newest
     * first, up to limit rows. To get the next page, pass the msgId of the last row returned as
     * afterMsgId; results then start strictly below its serverTime. An afterMsgId not found in
     * this session falls back to the first page. The result is never null.
     */
    public List<ImMessage> searchTextMessages(String sessionId, String keyword, int limit, String afterMsgId) {
        List<ImMessage> messages = new ArrayList<>();

        QueryBuilder<ChatMsgDb> builder = box.query()
                .equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgType, 1L)
                .contains(ChatMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(ChatMsgDb_.serverTime);

        List<ChatMsgDb> list;
        if (TextUtils.isEmpty(afterMsgId)) {
            list = builder.build().find(0, limit);
        } else {
            ChatMsgDb db = box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .equal(ChatMsgDb_.msgId, afterMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()
                    .findFirst();
            if (db == null) {
                list = builder.build().find(0, limit);
            } else {
                list = builder.less(ChatMsgDb_.serverTime, db.serverTime)
                        .build()
                        .find(0, limit);
            }
        }

        if (CollectionUtils.isCollectionEmpty(list)) {
            return messages;
        }

        for (ChatMsgDb db : list) {
            messages.add(MessageConverter.fromChatDb(db));
        }
        return messages;
    }

    /**
     * Returns the newest matching text message of the session, or null when nothing matches. Its
     * ext value count holds the number of all matches, found by a second query with the same
     * conditions; three matching rows, for example, give the newest one with count 3.
     */
    public ImMessage getLatestTextMessage(String keyword, String sessionId) {
        ChatMsgDb msgDb = box.query()
                .equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgType, 1L)
                .contains(ChatMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(ChatMsgDb_.serverTime)
                .build()
                .findFirst();

        if (msgDb == null) return null;
        ImMessage message = MessageConverter.fromChatDb(msgDb);
        long count = box.query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgType, 1L)
                .contains(ChatMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .count();
        message.putExt("count", count);
        return message;
    }

    /**
     * msgType为文本型的text字段为空时，从msgContent字段中获取数据
     * 一次任务
     */
    public void migrateLegacyText(String sessionId) {
        // 已经完成迁移
        if (ImPreferences.getBoolean(buildKey("CONVERNEWMSGDB_FINISH", sessionId))) {
            return;
        }

        // 是否是第一次执行
        if (ImPreferences.getLongOrDefault(buildKey("CONVERNEWMSGDB_LASTID", sessionId), -1) == -1) {
            // On the first run, the largest id among type-1 rows plus one becomes the starting
            // bound, because each batch takes ids strictly below it; a largest id of 2500 gives
            // 2501, so the first batch begins at 2500. The query has no session filter: sessionId
            // only separates the preference keys.
            ChatMsgDb db = box.query()
                    .equal(ChatMsgDb_.msgType, 1L)
                    .orderDesc(ChatMsgDb_.id)
                    .build()
                    .findFirst();
            if (db == null) {
                ImPreferences.putBoolean(buildKey("CONVERNEWMSGDB_FINISH", sessionId), true);
                return;
            } else {
                ImPreferences.putLong(buildKey("CONVERNEWMSGDB_LASTID", sessionId), db.id + 1);
            }
        }

        // 循环调用
        while (!ImPreferences.getBoolean(buildKey("CONVERNEWMSGDB_FINISH", sessionId))) {
            // Each pass reads the bound saved by the previous batch. With type-1 ids 1 to 2500,
            // batches cover 2500 to 1501, 1500 to 501 and 500 to 1, and the fourth, empty batch
            // sets the finish flag. Because progress is saved after every batch, a later call
            // resumes where an interrupted one stopped.
            long lastId = ImPreferences.getLongOrDefault(buildKey("CONVERNEWMSGDB_LASTID", sessionId), -1);
            migrateTextBatch(lastId, sessionId);
        }
    }

    /**
     * Overwrites the stored row with the same msgId, reusing its id; unlike saveMessage, a message
     * with no stored row is not inserted.
     */
    public void updateMessage(ImMessage msg) {
        ChatMsgDb old = box.query().equal(ChatMsgDb_.msgId, msg.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (old != null) {
            ChatMsgDb db = ChatMsgDb.fromImMessage(msg);
            db.id = old.id;
            box.put(db);
        }
    }
}
