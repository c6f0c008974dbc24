/*
 * Builds the ObjectBox schema for three stored entities: private chat messages, group messages and
 * chat sessions. buildModelBytes encodes the schema. createObjectBoxModel pairs those bytes with
 * each entity's generated descriptor in a BoxStoreBuilder and leaves the name, context and size to
 * the caller; MessageStore.init sets these before build.
 */
package app.im.store;

import cn.talvafen.imlib.database.ChatMsgDb_;
import cn.talvafen.imlib.database.ChatSessionDb_;
import cn.talvafen.imlib.database.GroupMsgDb_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class DbModel {

    /**
     * The names passed to modelBuilder.entity must match these registered descriptors. The builder
     * is returned unbuilt so each caller can choose the store file.
     */
    public static BoxStoreBuilder createObjectBoxModel() {
        BoxStoreBuilder builder = new BoxStoreBuilder(buildModelBytes());
        builder.entity(ChatMsgDb_.__INSTANCE);
        builder.entity(GroupMsgDb_.__INSTANCE);
        builder.entity(ChatSessionDb_.__INSTANCE);

        return builder;
    }

    public static byte[] buildModelBytes() {
        // Binary model describing the ChatMsgDb, GroupMsgDb and ChatSessionDb entities.
        ModelBuilder modelBuilder = new ModelBuilder();
        // Must give the highest entity id and its uid. Entity 5 is GroupMsgDb, which repeats this
        // uid in its own id call; ChatSessionDb uses 3 and ChatMsgDb uses 1.
        modelBuilder.lastEntityId(5, 4235772734905021422L);
        // 14 is the highest index id, the msgStatus index of GroupMsgDb, with the same uid. Index
        // ids are unique across entities: 1, 2, 4 and 6 in ChatMsgDb, 5 in ChatSessionDb, and 11
        // to 14 in GroupMsgDb.
        modelBuilder.lastIndexId(14, 550460363005463281L);
        // No relations are declared, so the last relation id and uid are zero.
        modelBuilder.lastRelationId(0, 0L);

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChatMsgDb");
        // lastPropertyId 17 matches extMap, the highest property id. Property ids do not follow
        // declaration order (localTime is 13, msgType is 7), so a new property here would take 18
        // and this value would rise with it.
        entityBuilder.id(1, 3295768025705186737L).lastPropertyId(17, 3840798952386033771L);
        entityBuilder.flags(1);
        // The id property of every entity has property id 1 and flags 5.
        entityBuilder.property("id", 6).id(1, 9056910020132023510L).flags(5);
        // Only some properties carry an index id, and each index id appears on exactly one
        // property.
        entityBuilder.property("msgId", 9).id(2, 1158111642544447349L).flags(2048).indexId(1, 2814616180596676042L);
        entityBuilder.property("sessionId", 9).id(3, 1349933901040844443L).flags(2048).indexId(2, 4412915701056310394L);
        entityBuilder.property("senderId", 9).id(4, 5607167201173615448L);
        entityBuilder.property("receiverId", 9).id(5, 5406818048664360068L);
        entityBuilder.property("localTime", 6).id(13, 3263705522394090226L).flags(4);
        entityBuilder.property("serverTime", 6).id(14, 378711869618538817L).flags(12).indexId(6, 3543862649175394777L);
        entityBuilder.property("msgType", 5).id(7, 2053586103738614975L).flags(4);
        entityBuilder.property("msgStatus", 5).id(8, 7381421073274455782L).flags(12).indexId(4, 8635493526571437625L);
        entityBuilder.property("msgContent", 9).id(9, 3292952317226604864L);
        entityBuilder.property("text", 9).id(16, 5277602208020043892L);
        entityBuilder.property("isAck", 5).id(11, 2291497865017701003L).flags(4);
        entityBuilder.property("snapChat", 5).id(10, 8561003427671764614L).flags(4);
        entityBuilder.property("extString", 9).id(12, 2812687310676008502L);
        entityBuilder.property("msgSource", 5).id(15, 50125470842499329L).flags(4);
        entityBuilder.property("extMap", 9).id(17, 3840798952386033771L);
        entityBuilder.entityDone();

        ModelBuilder.EntityBuilder entityBuilder1 = modelBuilder.entity("GroupMsgDb");
        // lastPropertyId 16 matches toUids, the last and highest property.
        entityBuilder1.id(5, 4235772734905021422L).lastPropertyId(16, 6751705714182024069L);
        entityBuilder1.flags(1);
        entityBuilder1.property("id", 6).id(1, 358973627582618045L).flags(5);
        entityBuilder1.property("msgId", 9).id(2, 1228188505541668583L).flags(2048).indexId(11, 3851255990549371714L);
        // Unlike ChatMsgDb, sessionId here uses type code 6, the same code as id and the time
        // fields. This fits MessageStore passing group session ids through
        // GroupMsgDb.parseSessionId.
        entityBuilder1.property("sessionId", 6).id(3, 4073929110395236928L).flags(12).indexId(12, 3198232606709808192L);
        entityBuilder1.property("senderId", 9).id(4, 247612023530121268L);
        entityBuilder1.property("receiverId", 9).id(5, 4036872465287995852L);
        entityBuilder1.property("localTime", 6).id(6, 3969439036280887608L).flags(4);
        entityBuilder1.property("serverTime", 6).id(7, 8788989492071030664L).flags(12).indexId(13, 8787423794703003964L);
        entityBuilder1.property("msgType", 5).id(8, 8741619433499268485L).flags(4);
        entityBuilder1.property("msgStatus", 5).id(9, 286853190799098179L).flags(12).indexId(14, 550460363005463281L);
        entityBuilder1.property("msgContent", 9).id(10, 4694906657254314888L);
        entityBuilder1.property("text", 9).id(11, 5993066146729047253L);
        entityBuilder1.property("isAck", 5).id(12, 8067400269921218697L).flags(4);
        entityBuilder1.property("dataMap", 9).id(13, 3827669914804662460L);
        entityBuilder1.property("userInfoMap", 9).id(14, 6717179536536456495L);
        entityBuilder1.property("offlinePush", 5).id(15, 6343866012840021514L).flags(4);
        entityBuilder1.property("toUids", 9).id(16, 6751705714182024069L);
        entityBuilder1.entityDone();

        ModelBuilder.EntityBuilder entityBuilder2 = modelBuilder.entity("ChatSessionDb");
        // lastPropertyId 12 matches chatType, which is declared third but numbered last.
        entityBuilder2.id(3, 5144820743322343771L).lastPropertyId(12, 6843658174848537273L);
        entityBuilder2.flags(1);
        entityBuilder2.property("id", 6).id(1, 1520123374910830931L).flags(5);
        entityBuilder2.property("sessionId", 9).id(2, 8942123046905196776L);
        entityBuilder2.property("chatType", 5).id(12, 6843658174848537273L).flags(4);
        entityBuilder2.property("userId", 9).id(3, 4045962294548054654L).flags(2048).indexId(5, 4812583169654444039L);
        entityBuilder2.property("toUserId", 9).id(4, 8248434040644066122L);
        entityBuilder2.property("unReadCount", 6).id(5, 6980505539245465127L).flags(4);
        entityBuilder2.property("timestamp", 6).id(6, 5375902282250297984L).flags(4);
        entityBuilder2.property("lastMsgText", 9).id(7, 830304108757675460L);
        entityBuilder2.property("msgStatus", 5).id(9, 7537947567200174679L).flags(4);
        entityBuilder2.property("extInfo", 9).id(10, 332562966534063577L);
        entityBuilder2.property("shouldHide", 1).id(11, 5627960806560896644L).flags(4);
        entityBuilder2.entityDone();

        // The encoded model that createObjectBoxModel passes to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
