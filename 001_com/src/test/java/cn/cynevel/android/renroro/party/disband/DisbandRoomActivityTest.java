package cn.cynevel.android.renroro.party.disband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.party.nav.HttpCallbackAdapter;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.RoomOwnerConfig;
import renroro.repository.RenroRoRepository;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/**
 * The owner disbands their room (the call the room's exit makes for its owner), and the disband page that follows
 * shows the room's statistics and its visitors.
 */
public class DisbandRoomActivityTest extends BackEndTest {
    @Test
    public void theOwnerDisbandsTheRoomAndSeesItsStatisticsAndVisitors() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        PartyHandler.Room room = serverRoom(77);
        room.topic = "goodbye party";
        room.createTime = System.currentTimeMillis() - 90_000;
        room.roomers.add(party.selfUserId);
        room.joined.add(party.selfUserId);
        room.roomers.add("300");
        room.joined.add("300");
        boolean[] disbanded = {false};
        RenroRoRepository.INSTANCE.disbandRoom(room.id, new HttpCallbackAdapter<Void>() {
            @Override
            public void onNext(Void response) {
                DisbandRoomActivity.Companion.start(true, new RoomOwnerConfig(77L, party.selfUserId, "", "", "Ann"));
                disbanded[0] = true;
            }
        });
        await(() -> disbanded[0]);
        assertTrue(room.disbandTime > 0 && room.roomers.isEmpty());

        Intent started = nextStarted();
        DisbandRoomActivity page = Robolectric.buildActivity(DisbandRoomActivity.class, started).setup().get();
        TextView members = page.findViewById(R.id.tvMember);
        RecyclerView visitors = page.findViewById(R.id.rvDisbandVisitor);
        await(() -> "2".equals(members.getText().toString()) && visitors.getAdapter().getItemCount() == 1);
        assertEquals("2", members.getText().toString());
        assertEquals(1, visitors.getAdapter().getItemCount());
        assertEquals("Ann", ((TextView) page.findViewById(R.id.tvUserName)).getText().toString());
        party.rooms.remove(room.id);
    }
}
