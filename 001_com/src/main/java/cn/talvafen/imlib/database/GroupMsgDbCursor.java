/*
 * Writes one GroupMsgDb entity into the ObjectBox store through a cursor bound to a transaction.
 * The factory builds the cursor from a transaction and native cursor handle, and the entity's
 * metadata comes from GroupMsgDb_. put() sends every field to the native cursor in four batched
 * calls, one per group of columns. The id from the last call is written back onto the entity.
 */
package cn.talvafen.imlib.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import io.objectbox.annotation.apihint.Internal;

public final class GroupMsgDbCursor extends Cursor<GroupMsgDb> {
    /**
     * Reads the entity's public id field, so getId and the id assigned in put use the same field.
     */
    public static final GroupMsgDb_.GroupMsgDbIdGetter idGetter = GroupMsgDb_.__ID_GETTER;

    /**
     * Each constant is the property id declared in GroupMsgDb_, for example msgId is 2 and toUids
     * is 16, so the two files must change together.
     */
    public static final int msgIdColumn = GroupMsgDb_.msgId.id;
    public static final int sessionIdColumn = GroupMsgDb_.sessionId.id;
    public static final int senderIdColumn = GroupMsgDb_.senderId.id;
    public static final int receiverIdColumn = GroupMsgDb_.receiverId.id;
    public static final int localTimeColumn = GroupMsgDb_.localTime.id;
    public static final int serverTimeColumn = GroupMsgDb_.serverTime.id;
    public static final int msgTypeColumn = GroupMsgDb_.msgType.id;
    public static final int msgStatusColumn = GroupMsgDb_.msgStatus.id;
    public static final int msgContentColumn = GroupMsgDb_.msgContent.id;
    public static final int textColumn = GroupMsgDb_.text.id;
    public static final int isAckColumn = GroupMsgDb_.isAck.id;
    public static final int dataMapColumn = GroupMsgDb_.dataMap.id;
    public static final int userInfoMapColumn = GroupMsgDb_.userInfoMap.id;
    public static final int offlinePushColumn = GroupMsgDb_.offlinePush.id;
    public static final int toUidsColumn = GroupMsgDb_.toUids.id;

    @Internal
    public static final class GroupMsgDbCursorFactory implements CursorFactory<GroupMsgDb> {
        @Override
        public Cursor<GroupMsgDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GroupMsgDbCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Passes the shared GroupMsgDb_ instance so the base cursor knows the entity's layout.
     */
    public GroupMsgDbCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, GroupMsgDb_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GroupMsgDb entity) {
        return idGetter.getId(entity);
    }

    /**
     * Sends the strings in two batches of four, then the eight numeric fields in two batches of
     * four. The first call passes flag 1, the middle calls pass 0, and the last passes 2 along
     * with the entity's current id, whose return value is the stored id.
     */
    @Override
    public final long put(GroupMsgDb entity) {
        String msgId = entity.msgId;
        // A null string gets column id 0, so the native side skips that property and does not
        // write a value for it.
        int __id1 = null != msgId ? msgIdColumn : 0;
        String senderId = entity.senderId;
        int __id14 = null != senderId ? senderIdColumn : 0;
        String receiverId = entity.receiverId;
        int __id15 = null != receiverId ? receiverIdColumn : 0;
        String msgContent = entity.msgContent;
        int __id10 = null != msgContent ? msgContentColumn : 0;
        // Opens the put with flag 1. The id argument stays 0 here because the real id only goes
        // with the final call.
        collect400000(this.cursor, 0, 1, __id1, msgId, __id14, senderId, __id15, receiverId, __id10, msgContent);
        String text = entity.text;
        int __id11 = null != text ? textColumn : 0;
        String dataMap = entity.dataMap;
        int __id13 = null != dataMap ? dataMapColumn : 0;
        String userInfoMap = entity.userInfoMap;
        int __id14_ = null != userInfoMap ? userInfoMapColumn : 0;
        String toUids = entity.toUids;
        int __id4 = null != toUids ? toUidsColumn : 0;
        collect400000(this.cursor, 0, 0, __id11, text, __id13, dataMap, __id14_, userInfoMap, __id4, toUids);
        // The int fields msgType, msgStatus, isAck and offlinePush travel in long slots alongside
        // the long timestamps.
        collect004000(this.cursor, 0, 0, sessionIdColumn, entity.sessionId, localTimeColumn, entity.localTime, serverTimeColumn, entity.serverTime, msgTypeColumn, entity.msgType);
        // The fourth slot is 0/0 because only three numeric fields remain. This call passes the
        // entity id and flag 2 and returns the id the store used.
        long __id = collect004000(this.cursor, entity.id, 2, msgStatusColumn, entity.msgStatus, isAckColumn, entity.isAck, offlinePushColumn, entity.offlinePush, 0, 0);
        // Writing the id back means a later put of the same object updates the stored record.
        entity.id = __id;
        return __id;
    }
}
