/*
 * ObjectBox cursor that writes ChatSessionDb objects; the nested factory creates one per
 * transaction. put sends the four leading strings in a first call flagged PUT_FLAG_FIRST. It then
 * sends every remaining field in one call flagged PUT_FLAG_COMPLETE, which returns the stored id,
 * and that id is written back into the entity.
 */
package cn.talvafen.imlib.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatSessionDbCursor extends Cursor<ChatSessionDb> {
    public static final ChatSessionDb_.ChatSessionDbIdGetter idGetter = ChatSessionDb_.__ID_GETTER;
    public final static int __ID_sessionId = ChatSessionDb_.sessionId.id;
    /**
     * Values are property ids from ChatSessionDb_; for example __ID_chatType is 12 and
     * __ID_msgStatus is 9.
     */
    public final static int __ID_chatType = ChatSessionDb_.chatType.id;
    public final static int __ID_userId = ChatSessionDb_.userId.id;
    public final static int __ID_toUserId = ChatSessionDb_.toUserId.id;
    public final static int __ID_unReadCount = ChatSessionDb_.unReadCount.id;
    public final static int __ID_timestamp = ChatSessionDb_.timestamp.id;
    public final static int __ID_lastMsgText = ChatSessionDb_.lastMsgText.id;
    public final static int __ID_msgStatus = ChatSessionDb_.msgStatus.id;
    public final static int __ID_extInfo = ChatSessionDb_.extInfo.id;
    public final static int __ID_shouldHide = ChatSessionDb_.shouldHide.id;

    @Override
    public final long getId(ChatSessionDb entity) {
        return idGetter.getId(entity);
    }

    public ChatSessionDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatSessionDb_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(ChatSessionDb entity) {
        String sessionId = entity.sessionId;
        // A null string gets property id 0, so its slot is skipped. lastMsgText defaults to empty,
        // so it is written unless it was set to null.
        int __id1 = sessionId != null ? __ID_sessionId : 0;
        String userId = entity.userId;
        int __id2 = userId != null ? __ID_userId : 0;
        String toUserId = entity.toUserId;
        int __id3 = toUserId != null ? __ID_toUserId : 0;
        String lastMsgText = entity.lastMsgText;
        int __id4 = lastMsgText != null ? __ID_lastMsgText : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, sessionId, __id2, userId, __id3, toUserId, __id4, lastMsgText);
        String extInfo = entity.extInfo;
        int __id6 = extInfo != null ? __ID_extInfo : 0;
        long id = entity.id;

        // Slots given property id 0 with null or zero values are unused padding in this
        // fixed-shape call. shouldHide is passed as 1 or 0, and an id of 0 on entry makes
        // ObjectBox insert a new object.
        id = collect313311(this.cursor, id, PUT_FLAG_COMPLETE, __id6, extInfo,
                0, null, 0, null, 0, null, __ID_unReadCount, entity.unReadCount, __ID_timestamp, entity.timestamp,
                __ID_chatType, entity.chatType, __ID_msgStatus, entity.msgStatus, __ID_shouldHide, entity.shouldHide ? 1 : 0, 0, 0, 0, 0f, 0, 0.0);
        entity.id = id;
        return entity.id;
    }

    @Internal
    public static final class ChatSessionDbFactory implements CursorFactory<ChatSessionDb> {
        @Override
        public Cursor<ChatSessionDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatSessionDbCursor(tx, cursor, boxStore);
        }
    }
}
