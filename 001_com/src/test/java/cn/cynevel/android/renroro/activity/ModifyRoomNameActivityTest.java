package cn.cynevel.android.renroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.party.room.RenroRoExtKt;
import app.party.room.RoomConfig;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import testing.BackEndTest;
import stub.server.parts.PartyHandler;

public class ModifyRoomNameActivityTest extends BackEndTest {
    @Test
    public void theOwnersNewNameIsTheRoomsTopicOnTheServer() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        PartyHandler.Room room = serverRoom(9);
        room.topic = "old name";
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, new RoomConfig(9, party.selfUserId, "", "", "", "chat", "old name", "", "", "", 1));

        ModifyRoomNameActivity activity = Robolectric.buildActivity(ModifyRoomNameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_modify_name)).setText("night owls");
        assertTrue(activity.findViewById(R.id.tv_save_modify_name).isEnabled());
        activity.findViewById(R.id.tv_save_modify_name).performClick();
        await(() -> activity.isFinishing());
        RenroRoExtKt.remove(RenroRoHelper.INSTANCE, RoomConfig.class);

        assertEquals("night owls", room.topic);
        assertTrue(activity.isFinishing());
    }
}
