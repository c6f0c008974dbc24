package app.im.store;

import cn.talvafen.imlib.database.ChatMsgDb_;
import cn.talvafen.imlib.database.ChatSessionDb_;
import cn.talvafen.imlib.database.GroupMsgDb_;

import n.c.b_2;
import n.c.e_2;

/**
 * Describes the ChatMsgDb, GroupMsgDb and ChatSessionDb entities for the store that
 * MessageStore.init opens. They are registered in the same order they are listed below.
 */
public class DbModel {

    public static b_2 createObjectBoxModel() {
        b_2 builder = new b_2(buildModelBytes());
        builder.l(ChatMsgDb_.__INSTANCE);
        builder.l(GroupMsgDb_.__INSTANCE);
        builder.l(ChatSessionDb_.__INSTANCE);

        return builder;
    }

    /**
     * Every number and long pair belongs to one entity or property. Some pairs are repeated
     * elsewhere and must stay equal to where they first appear.
     */
    public static byte[] buildModelBytes() {
        // Binary model describing the ChatMsgDb, GroupMsgDb and ChatSessionDb entities.
        e_2 modelBuilder = new e_2();
        // Repeats GroupMsgDb's entity pair (5, the highest entity number) and GroupMsgDb
        // msgStatus's pair (14, the highest in that numbering).
        modelBuilder.d(5, 4235772734905021422L);
        modelBuilder.e(14, 550460363005463281L);
        modelBuilder.f(0, 0L);

        e_2.a entityBuilder = modelBuilder.c("ChatMsgDb");
        // The f pair repeats the highest-numbered property, extMap (17).
        entityBuilder.e(1, 3295768025705186737L).f(17, 3840798952386033771L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 9056910020132023510L).c(5);
        entityBuilder.g("msgId", 9).d(2, 1158111642544447349L).c(2048).e(1, 2814616180596676042L);
        entityBuilder.g("sessionId", 9).d(3, 1349933901040844443L).c(2048).e(2, 4412915701056310394L);
        entityBuilder.g("senderId", 9).d(4, 5607167201173615448L);
        entityBuilder.g("receiverId", 9).d(5, 5406818048664360068L);
        // Property numbers do not follow listing order and skip 6. ChatSessionDb likewise skips 8.
        entityBuilder.g("localTime", 6).d(13, 3263705522394090226L).c(4);
        entityBuilder.g("serverTime", 6).d(14, 378711869618538817L).c(12).e(6, 3543862649175394777L);
        entityBuilder.g("msgType", 5).d(7, 2053586103738614975L).c(4);
        entityBuilder.g("msgStatus", 5).d(8, 7381421073274455782L).c(12).e(4, 8635493526571437625L);
        entityBuilder.g("msgContent", 9).d(9, 3292952317226604864L);
        entityBuilder.g("text", 9).d(16, 5277602208020043892L);
        entityBuilder.g("isAck", 5).d(11, 2291497865017701003L).c(4);
        entityBuilder.g("snapChat", 5).d(10, 8561003427671764614L).c(4);
        entityBuilder.g("extString", 9).d(12, 2812687310676008502L);
        entityBuilder.g("msgSource", 5).d(15, 50125470842499329L).c(4);
        entityBuilder.g("extMap", 9).d(17, 3840798952386033771L);
        entityBuilder.c();

        e_2.a entityBuilder1 = modelBuilder.c("GroupMsgDb");
        // The f pair repeats toUids (16).
        entityBuilder1.e(5, 4235772734905021422L).f(16, 6751705714182024069L);
        entityBuilder1.d(1);
        entityBuilder1.g("id", 6).d(1, 358973627582618045L).c(5);
        entityBuilder1.g("msgId", 9).d(2, 1228188505541668583L).c(2048).e(11, 3851255990549371714L);
        // Unlike ChatMsgDb, sessionId here carries code 6, as id does. MessageStore passes group
        // ids through GroupMsgDb.parseSessionId.
        entityBuilder1.g("sessionId", 6).d(3, 4073929110395236928L).c(12).e(12, 3198232606709808192L);
        entityBuilder1.g("senderId", 9).d(4, 247612023530121268L);
        entityBuilder1.g("receiverId", 9).d(5, 4036872465287995852L);
        entityBuilder1.g("localTime", 6).d(6, 3969439036280887608L).c(4);
        entityBuilder1.g("serverTime", 6).d(7, 8788989492071030664L).c(12).e(13, 8787423794703003964L);
        entityBuilder1.g("msgType", 5).d(8, 8741619433499268485L).c(4);
        entityBuilder1.g("msgStatus", 5).d(9, 286853190799098179L).c(12).e(14, 550460363005463281L);
        entityBuilder1.g("msgContent", 9).d(10, 4694906657254314888L);
        entityBuilder1.g("text", 9).d(11, 5993066146729047253L);
        entityBuilder1.g("isAck", 5).d(12, 8067400269921218697L).c(4);
        entityBuilder1.g("dataMap", 9).d(13, 3827669914804662460L);
        entityBuilder1.g("userInfoMap", 9).d(14, 6717179536536456495L);
        entityBuilder1.g("offlinePush", 5).d(15, 6343866012840021514L).c(4);
        entityBuilder1.g("toUids", 9).d(16, 6751705714182024069L);
        entityBuilder1.c();

        e_2.a entityBuilder2 = modelBuilder.c("ChatSessionDb");
        // The f pair repeats chatType (12), which is listed out of numeric order.
        entityBuilder2.e(3, 5144820743322343771L).f(12, 6843658174848537273L);
        entityBuilder2.d(1);
        entityBuilder2.g("id", 6).d(1, 1520123374910830931L).c(5);
        entityBuilder2.g("sessionId", 9).d(2, 8942123046905196776L);
        entityBuilder2.g("chatType", 5).d(12, 6843658174848537273L).c(4);
        entityBuilder2.g("userId", 9).d(3, 4045962294548054654L).c(2048).e(5, 4812583169654444039L);
        entityBuilder2.g("toUserId", 9).d(4, 8248434040644066122L);
        entityBuilder2.g("unReadCount", 6).d(5, 6980505539245465127L).c(4);
        entityBuilder2.g("timestamp", 6).d(6, 5375902282250297984L).c(4);
        entityBuilder2.g("lastMsgText", 9).d(7, 830304108757675460L);
        entityBuilder2.g("msgStatus", 5).d(9, 7537947567200174679L).c(4);
        entityBuilder2.g("extInfo", 9).d(10, 332562966534063577L);
        entityBuilder2.g("shouldHide", 1).d(11, 5627960806560896644L).c(4);
        entityBuilder2.c();

        return modelBuilder.a();
    }
}
