/*
 * Static ObjectBox metadata for ChatSessionDb: its entity id, its names, the cursor factory, the
 * id getter and one Property per stored field. ChatSessionDbCursor reads these Property objects
 * for the property ids it writes by. The EntityInfo methods simply return these constants.
 */
package cn.talvafen.imlib.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 3 ENTITY
 */
public final class ChatSessionDb_ implements EntityInfo<ChatSessionDb> {

    public static final String __DB_NAME = "ChatSessionDb";

    /**
     * Entity id 3 identifies this type in the store's model.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "ChatSessionDb";

    public static final Class<ChatSessionDb> __ENTITY_CLASS = ChatSessionDb.class;

    public static final CursorFactory<ChatSessionDb> __CURSOR_FACTORY = new ChatSessionDbCursor.ChatSessionDbFactory();

    @Internal
    public static final ChatSessionDbIdGetter __ID_GETTER = new ChatSessionDbIdGetter();

    /**
     * Declared ahead of the Property fields because static fields initialize in text order. Each
     * Property takes __INSTANCE, which would otherwise still be null.
     */
    public static final ChatSessionDb_ __INSTANCE = new ChatSessionDb_();

    /**
     * The arguments are ordinal, property id and type; true marks this as the id property, stored
     * under the name id.
     */
    public final static Property<ChatSessionDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ChatSessionDb> sessionId = new Property<>(__INSTANCE, 1, 2, String.class, "sessionId");
    /**
     * chatType has ordinal 2 but property id 12, and msgStatus, extInfo and shouldHide each have
     * an id one above their ordinal. The cursor writes by these ids, so they must agree with the
     * store's model.
     */
    public final static Property<ChatSessionDb> chatType = new Property<>(__INSTANCE, 2, 12, int.class, "chatType");
    public final static Property<ChatSessionDb> userId = new Property<>(__INSTANCE, 3, 3, String.class, "userId");
    public final static Property<ChatSessionDb> toUserId = new Property<>(__INSTANCE, 4, 4, String.class, "toUserId");
    public final static Property<ChatSessionDb> unReadCount = new Property<>(__INSTANCE, 5, 5, long.class, "unReadCount");
    public final static Property<ChatSessionDb> timestamp = new Property<>(__INSTANCE, 6, 6, long.class, "timestamp");
    public final static Property<ChatSessionDb> lastMsgText = new Property<>(__INSTANCE, 7, 7, String.class, "lastMsgText");
    public final static Property<ChatSessionDb> msgStatus = new Property<>(__INSTANCE, 8, 9, int.class, "msgStatus");
    public final static Property<ChatSessionDb> extInfo = new Property<>(__INSTANCE, 9, 10, String.class, "extInfo");
    /**
     * The cursor stores this boolean as 1 or 0.
     */
    public final static Property<ChatSessionDb> shouldHide = new Property<>(__INSTANCE, 10, 11, boolean.class, "shouldHide");

    /**
     * Listed in ordinal order, 0 through 10, so each ordinal is the property's index here.
     */
    public final static Property<ChatSessionDb>[] __ALL_PROPERTIES = new Property[]{
            id,
            sessionId,
            chatType,
            userId,
            toUserId,
            unReadCount,
            timestamp,
            lastMsgText,
            msgStatus,
            extInfo,
            shouldHide
    };

    public final static Property<ChatSessionDb> __ID_PROPERTY = id;

    @Override
    public Property<ChatSessionDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatSessionDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChatSessionDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatSessionDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ChatSessionDb> getEntityClass() {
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
    public static final class ChatSessionDbIdGetter implements IdGetter<ChatSessionDb> {
        /**
         * Reads the id field directly; ChatSessionDbCursor.getId delegates here.
         */
        @Override
        public long getId(ChatSessionDb object) {
            return object.id;
        }
    }
}
