/*
 * Static ObjectBox metadata for ChatMsgDb: its entity id, its names, the cursor factory, the id
 * getter and one Property per stored field. Each Property holds an ordinal, which is its position
 * in __ALL_PROPERTIES, and a property id, which ChatMsgDbCursor reads when writing. The EntityInfo
 * methods only return these constants.
 */
package cn.talvafen.imlib.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 1 ENTITY
 */
public final class ChatMsgDb_ implements EntityInfo<ChatMsgDb> {

    public static final String __DB_NAME = "ChatMsgDb";

    /**
     * Entity id 1 identifies this type in the store's model, while __DB_NAME is the name it is
     * stored under.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "ChatMsgDb";

    public static final Class<ChatMsgDb> __ENTITY_CLASS = ChatMsgDb.class;

    public static final CursorFactory<ChatMsgDb> __CURSOR_FACTORY = new ChatMsgDbCursor.ChatMsgDbFactory();

    @Internal
    public static final ChatMsgDbIdGetter __ID_GETTER = new ChatMsgDbIdGetter();

    /**
     * Must be declared before the Property fields. Static fields initialize in text order, and
     * each Property receives __INSTANCE, which would still be null if it came later.
     */
    public static final ChatMsgDb_ __INSTANCE = new ChatMsgDb_();

    /**
     * Ordinal 0 and property id 1; the true flag marks it as the id property, and it is stored
     * under the name id.
     */
    public static final Property<ChatMsgDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ChatMsgDb> msgId = new Property<>(__INSTANCE, 1, 2, String.class, "msgId");

    public static final Property<ChatMsgDb> sessionId = new Property<>(__INSTANCE, 2, 3, String.class, "sessionId");

    public static final Property<ChatMsgDb> senderId = new Property<>(__INSTANCE, 3, 4, String.class, "senderId");

    public static final Property<ChatMsgDb> receiverId = new Property<>(__INSTANCE, 4, 5, String.class, "receiverId");

    /**
     * Property ids are not in ordinal order: localTime has ordinal 5 but id 13, while msgType
     * keeps 7 for both. The cursor writes by id, so these values must agree with the store's
     * model.
     */
    public static final Property<ChatMsgDb> localTime = new Property<>(__INSTANCE, 5, 13, long.class, "localTime");

    public static final Property<ChatMsgDb> serverTime = new Property<>(__INSTANCE, 6, 14, long.class, "serverTime");


    public static final Property<ChatMsgDb> msgType = new Property<>(__INSTANCE, 7, 7, int.class, "msgType");

    public static final Property<ChatMsgDb> msgStatus = new Property<>(__INSTANCE, 8, 8, int.class, "msgStatus");

    public static final Property<ChatMsgDb> msgContent = new Property<>(__INSTANCE, 9, 9, String.class, "msgContent");

    public static final Property<ChatMsgDb> text = new Property<>(__INSTANCE, 10, 16, String.class, "text");

    public static final Property<ChatMsgDb> isAck = new Property<>(__INSTANCE, 11, 11, int.class, "isAck");

    public static final Property<ChatMsgDb> snapChat = new Property<>(__INSTANCE, 12, 10, int.class, "snapChat");

    public static final Property<ChatMsgDb> extString = new Property<>(__INSTANCE, 13, 12, String.class, "extString");

    public static final Property<ChatMsgDb> msgSource = new Property<>(__INSTANCE, 14, 15, int.class, "msgSource");

    public static final Property<ChatMsgDb> extMap = new Property<>(__INSTANCE, 15, 17, String.class, "extMap");

    /**
     * Listed in ordinal order, 0 through 15, so each property's ordinal is its index here.
     */
    public final static Property<ChatMsgDb>[] __ALL_PROPERTIES = new Property[]{
            id,
            msgId,
            sessionId,
            senderId,
            receiverId,
            localTime,
            serverTime,
            msgType,
            msgStatus,
            msgContent,
            text,
            isAck,
            snapChat,
            extString,
            msgSource,
            extMap,
    };

    public final static Property<ChatMsgDb> __ID_PROPERTY = id;

    @Override
    public Property<ChatMsgDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatMsgDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChatMsgDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatMsgDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ChatMsgDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    public static final class ChatMsgDbIdGetter implements IdGetter<ChatMsgDb> {
        /**
         * ChatMsgDbCursor.getId uses this through its idGetter field to read the object's id field
         * directly.
         */
        @Override
        public long getId(ChatMsgDb object) {
            return object.id;
        }
    }
}
