/*
 * Describes the GroupMsgDb entity to ObjectBox: its entity id, names, properties, id property,
 * cursor factory and id getter. Each Property pairs a position in the property array with its
 * model id, which GroupMsgDbCursor reads as column numbers. The getters only return these static
 * constants.
 */
package cn.talvafen.imlib.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.annotation.apihint.Internal;

/**
 * Properties for entity "GroupMsgDb".
 * Can be used for QueryBuilder and for referencing DB names.
 */
public final class GroupMsgDb_ implements EntityInfo<GroupMsgDb> {

    public static final Class<GroupMsgDb> __ENTITY_CLASS = GroupMsgDb.class;
    public static final String __DB_NAME = "GroupMsgDb";
    /**
     * Entity id in the store model. It must stay stable for data that is already stored.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "GroupMsgDb";

    /**
     * Hands out GroupMsgDbCursor instances when the store opens a cursor for this entity.
     */
    public static final CursorFactory<GroupMsgDb> __CURSOR_FACTORY = new GroupMsgDbCursor.GroupMsgDbCursorFactory();
    @Internal
    public static final GroupMsgDbIdGetter __ID_GETTER = new GroupMsgDbIdGetter();
    /**
     * Static fields initialise top to bottom, so __INSTANCE must stay above the Property fields
     * that receive it, or they would get null.
     */
    public static final GroupMsgDb_ __INSTANCE = new GroupMsgDb_();
    /**
     * The arguments are the owning entity, the position in __ALL_PROPERTIES (0), the model
     * property id (1), the type, the name, true marking the id property, and the database name.
     */
    public static final io.objectbox.Property<GroupMsgDb> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * From here on, each property's model id is its position plus one, for example toUids at
     * position 15 has id 16.
     */
    public static final io.objectbox.Property<GroupMsgDb> msgId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "msgId");
    public static final io.objectbox.Property<GroupMsgDb> sessionId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "sessionId");
    public static final io.objectbox.Property<GroupMsgDb> senderId = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "senderId");
    public static final io.objectbox.Property<GroupMsgDb> receiverId = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "receiverId");
    public static final io.objectbox.Property<GroupMsgDb> localTime = new io.objectbox.Property<>(__INSTANCE, 5, 6, long.class, "localTime");
    public static final io.objectbox.Property<GroupMsgDb> serverTime = new io.objectbox.Property<>(__INSTANCE, 6, 7, long.class, "serverTime");
    public static final io.objectbox.Property<GroupMsgDb> msgType = new io.objectbox.Property<>(__INSTANCE, 7, 8, int.class, "msgType");
    public static final io.objectbox.Property<GroupMsgDb> msgStatus = new io.objectbox.Property<>(__INSTANCE, 8, 9, int.class, "msgStatus");
    public static final io.objectbox.Property<GroupMsgDb> msgContent = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "msgContent");
    public static final io.objectbox.Property<GroupMsgDb> text = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "text");
    public static final io.objectbox.Property<GroupMsgDb> isAck = new io.objectbox.Property<>(__INSTANCE, 11, 12, int.class, "isAck");
    public static final io.objectbox.Property<GroupMsgDb> dataMap = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "dataMap");
    public static final io.objectbox.Property<GroupMsgDb> userInfoMap = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "userInfoMap");
    public static final io.objectbox.Property<GroupMsgDb> offlinePush = new io.objectbox.Property<>(__INSTANCE, 14, 15, int.class, "offlinePush");
    public static final io.objectbox.Property<GroupMsgDb> toUids = new io.objectbox.Property<>(__INSTANCE, 15, 16, String.class, "toUids");

    /**
     * The order must match the position argument of each Property, so that position 0 is id and
     * position 15 is toUids.
     */
    public static final io.objectbox.Property<GroupMsgDb>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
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
            dataMap,
            userInfoMap,
            offlinePush,
            toUids
    };
    /**
     * Returned by getIdProperty and the same object as id.
     */
    public static final io.objectbox.Property<GroupMsgDb> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<GroupMsgDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<GroupMsgDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<GroupMsgDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<GroupMsgDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<GroupMsgDb> getEntityClass() {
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
    public static final class GroupMsgDbIdGetter implements IdGetter<GroupMsgDb> {
        @Override
        public long getId(GroupMsgDb object) {
            return object.id;
        }
    }
}
