package cn.cynevel.android.renroro.party.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.party.room.RenroRoExtKt;
import app.party.room.RoomConfig;
import com.cynevel.android.entity.renroro.RoomUserRole;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.adapter.RoomTopSeatAdapter;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import testing.BackEndTest;

/** The seats of a room that is no video room, in the room's function area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class SeatBlockTest extends BackEndTest {

    private MartianActivity roomPage;

    @After
    public void leaveRoom() {
        RenroRoHelper.INSTANCE.onDestroy(roomPage);
        RenroRoExtKt.removeAll(RenroRoHelper.INSTANCE);
    }

    @Test
    public void aBasicRoomShowsItsTenSeatsAndWhoTakesOne() throws Exception {
        roomPage = openRoomPage(new RoomConfig(9, "owner", "", "", "", "chat", "Talk", "", "", "", 1));
        RecyclerView seats = roomPage.findViewById(R.id.rvTopSeat);
        RoomTopSeatAdapter adapter = (RoomTopSeatAdapter) seats.getAdapter();
        assertEquals(10, adapter.getItemCount());
        assertNull(roomPage.findViewById(R.id.flVideoSceneRoot));

        Map<String, String> seated = new HashMap<>();
        seated.put("userId", "200");
        seated.put("microIndex", "3");
        seated.put("avatarUrl", "https://example.invalid/a.png");
        RenroRoExtKt.roomUpdateManager(RenroRoHelper.INSTANCE).addMicUser(seated);
        await(() -> adapter.getItem(2).isSeatOccupied());
        assertEquals("200", adapter.getItem(2).getUserId());
        assertEquals(10, adapter.getItemCount());
    }

    /** The signed-in user who takes a seat in another's room sits there as a member, not as its owner. */
    @Test
    public void theSignedInUserSitsInAnotherOnesRoomAsAMember() throws Exception {
        signInAs("201");
        roomPage = openRoomPage(new RoomConfig(9, "owner", "", "", "", "chat", "Talk", "", "", "", 1));
        RoomTopSeatAdapter adapter = (RoomTopSeatAdapter) ((RecyclerView) roomPage.findViewById(R.id.rvTopSeat)).getAdapter();

        Map<String, String> seated = new HashMap<>();
        seated.put("userId", "201");
        seated.put("microIndex", "4");
        RenroRoExtKt.roomUpdateManager(RenroRoHelper.INSTANCE).addMicUser(seated);
        await(() -> adapter.getItem(3).isSeatOccupied());
        assertEquals(RoomUserRole.MEMBER, adapter.getItem(3).getRole());
    }
}
