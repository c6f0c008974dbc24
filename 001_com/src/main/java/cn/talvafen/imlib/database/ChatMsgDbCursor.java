/*
 * ObjectBox cursor that writes ChatMsgDb objects into the native store; the nested factory creates
 * one per transaction. put hands the fields over in four native collect calls. The first is
 * flagged PUT_FLAG_FIRST, and the last is flagged PUT_FLAG_COMPLETE and returns the stored id.
 * Property ids come from the static ChatMsgDb_ metadata.
 */
package cn.talvafen.imlib.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatMsgDbCursor extends Cursor<ChatMsgDb> {
    public static final ChatMsgDb_.ChatMsgDbIdGetter idGetter = ChatMsgDb_.__ID_GETTER;
    /**
     * Each constant copies the property id from ChatMsgDb_, not its ordinal; for example
     * __ID_localTime is 13 and __ID_text is 16.
     */
    public final static int __ID_msgId = ChatMsgDb_.msgId.id;
    public final static int __ID_sessionId = ChatMsgDb_.sessionId.id;
    public final static int __ID_senderId = ChatMsgDb_.senderId.id;
    public final static int __ID_receiverId = ChatMsgDb_.receiverId.id;
    public final static int __ID_localTime = ChatMsgDb_.localTime.id;
    public final static int __ID_serverTime = ChatMsgDb_.serverTime.id;
    public final static int __ID_msgType = ChatMsgDb_.msgType.id;
    public final static int __ID_msgStatus = ChatMsgDb_.msgStatus.id;
    public final static int __ID_msgContent = ChatMsgDb_.msgContent.id;
    public final static int __ID_text = ChatMsgDb_.text.id;
    public final static int __ID_isAck = ChatMsgDb_.isAck.id;
    public final static int __ID_snapChat = ChatMsgDb_.snapChat.id;
    public final static int __ID_extString = ChatMsgDb_.extString.id;
    public final static int __ID_msgSource = ChatMsgDb_.msgSource.id;
    public final static int __ID_extMap = ChatMsgDb_.extMap.id;

    @Override
    public final long getId(ChatMsgDb entity) {
        return idGetter.getId(entity);
    }

    public ChatMsgDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatMsgDb_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(ChatMsgDb entity) {
        String msgId = entity.msgId;
        // A null string gets property id 0, which makes the collect call skip that slot, so the
        // field is left absent rather than written as an empty string.
        int __id1 = msgId != null ? __ID_msgId : 0;
        String sessionId = entity.sessionId;
        int __id2 = sessionId != null ? __ID_sessionId : 0;
        String senderId = entity.senderId;
        int __id3 = senderId != null ? __ID_senderId : 0;
        String receiverId = entity.receiverId;
        int __id4 = receiverId != null ? __ID_receiverId : 0;

        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, msgId, __id2, sessionId, __id3, senderId, __id4, receiverId);

        String msgContent = entity.msgContent;
        int __id6 = msgContent != null ? __ID_msgContent : 0;
        String text = entity.text;
        int __id7 = text != null ? __ID_text : 0;
        String extString = entity.extString;
        int __id8 = extString != null ? __ID_extString : 0;
        String extMap = entity.extMap;
        int __id9 = extMap != null ? __ID_extMap : 0;

        collect400000(this.cursor, 0, 0,
                __id6, msgContent, __id7, text, __id8, extString, __id9, extMap);

        // This numeric batch carries no start or end flag, and its int fields msgType and
        // msgStatus are passed widened to long.
        collect004000(this.cursor, 0, 0,
                __ID_localTime, entity.localTime,
                __ID_serverTime, entity.serverTime,
                __ID_msgType, entity.msgType,
                __ID_msgStatus, entity.msgStatus);

        // Passing the current id lets the store update an existing row, while in ObjectBox an id
        // of 0 means a new object. The id the store assigns is written back into the entity. The
        // fourth slot is unused and is marked by property id 0.
        entity.id = collect004000(this.cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_isAck, entity.isAck,
                __ID_snapChat, entity.snapChat,
                __ID_msgSource, entity.msgSource,
                0, 0);
        return entity.id;
    }

    @Internal
    public static final class ChatMsgDbFactory implements CursorFactory<ChatMsgDb> {
        @Override
        public Cursor<ChatMsgDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatMsgDbCursor(tx, cursor, boxStore);
        }
    }
}
