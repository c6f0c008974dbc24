package cn.cynevel.android.renroro.party.disband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.entity.user.Mine;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;

import app.avatar.DataCenter;
import app.chatroom.zego.ChatRoomFacade;
import app.party.room.RenroRoExtKt;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.JoinRoomCallback;
import cn.cynevel.android.renroro.party.manager.JoinRoomManager;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/**
 * The owner joins their room through the room's join path (the back end, then the voice room), and leaving it
 * disbands it: the disband page shows the room's statistics and its visitors.
 */
public class DisbandRoomActivityTest extends BackEndTest {
    @Test
    public void theOwnerLeavingDisbandsTheRoomAndSeesItsVisitors() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        Mine mine = new Mine();
        mine.userId = party.selfUserId;
        DataCenter.onLogin(mine);
        PartyHandler.Room room = new PartyHandler.Room();
        room.id = 77;
        room.topic = "goodbye party";
        room.owner = new LinkedHashMap<>();
        room.owner.put("userId", party.selfUserId);
        room.createTime = System.currentTimeMillis() - 90_000;
        room.joined.add("300");
        party.rooms.put(room.id, room);
        MartianActivity host = Robolectric.buildActivity(MartianActivity.class).setup().get();
        RenroRoHelper.INSTANCE.onCreate(host);
        JoinRoomManager manager = new JoinRoomManager(room.id);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, manager);
        boolean[] joined = {false};
        manager.joinRoom(new JoinRoomCallback() {
            @Override
            public void onJoinFailed(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }

            @Override
            public void onJoinSuccess() {
                joined[0] = true;
            }
        });
        await(() -> joined[0]);
        assertEquals("77", ChatRoomFacade.getInstance().getRoomId());

        manager.exitRoom(true, false, false);
        Intent started = nextStarted();
        assertTrue(room.disbandTime > 0 && room.roomers.isEmpty());
        DisbandRoomActivity page = Robolectric.buildActivity(DisbandRoomActivity.class, started).setup().get();
        TextView members = page.findViewById(R.id.tvMember);
        RecyclerView visitors = page.findViewById(R.id.rvDisbandVisitor);
        await(() -> "2".equals(members.getText().toString()) && visitors.getAdapter().getItemCount() == 1);
        assertEquals("2", members.getText().toString());
        assertEquals(1, visitors.getAdapter().getItemCount());
        RenroRoHelper.INSTANCE.onDestroy(host);
        DataCenter.INSTANCE.logout();
    }
}
