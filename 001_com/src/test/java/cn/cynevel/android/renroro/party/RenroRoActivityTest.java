package cn.cynevel.android.renroro.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.FrameLayout;

import com.cynevel.android.entity.user.Mine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;

import app.avatar.DataCenter;
import app.chatroom.zego.ChatRoomFacade;
import cn.cynevel.android.renroro.R;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/** The room page, opened as the app opens it, joins the room (the back end, then the voice room) and shows it. */
public class RenroRoActivityTest extends BackEndTest {
    @Test
    public void theRoomPageJoinsTheRoomAndShowsItsFunctions() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        Mine mine = new Mine();
        mine.userId = party.selfUserId;
        DataCenter.onLogin(mine);
        PartyHandler.Room room = new PartyHandler.Room();
        room.id = 55;
        room.topic = "open mic";
        room.owner = new LinkedHashMap<>();
        room.owner.put("userId", "200");
        room.roomers.add("200");
        party.rooms.put(room.id, room);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenroRoActivity.class)
                .putExtra(RenroRoActivity.EXTRA_ROOM_ID, 55L).putExtra(RenroRoActivity.EXTRA_JOIN_CHANNEL, 2);
        ActivityController<RenroRoActivity> controller = Robolectric.buildActivity(RenroRoActivity.class, intent).setup();
        FrameLayout functions = controller.get().findViewById(R.id.flFunction);
        await(() -> functions.getChildCount() > 0);

        assertTrue(functions.getChildCount() > 0);
        assertTrue(room.roomers.contains(party.selfUserId));
        assertEquals("55", ChatRoomFacade.getInstance().getRoomId());
        ChatRoomFacade.getInstance().leaveRoom();
        controller.destroy();
        party.rooms.remove(room.id);
        DataCenter.INSTANCE.logout();
    }
}
