package app.party.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.service.virtualparty.VirtualPartyServiceProvider;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.activity.RenroRoRoomListActivity;
import testing.BackEndTest;
import stub.server.parts.PartyHandler;

public class RenroRoApplicationLikeTest extends BackEndTest {
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void theRoomListOfThePartyModuleShowsTheServersRooms() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        PartyHandler.Room room = new PartyHandler.Room();
        room.id = 7;
        room.topic = "late night tunes";
        room.tag = map("id", 3, "name", "chat");
        room.owner = map("userId", "200", "signature", "Mira");
        room.backgroundImage = map("id", 5, "backgroundUrl", "sea.png");
        party.rooms.put(room.id, room);

        new RenroRoApplicationLike().onCreate();
        VirtualPartyServiceProvider.getRenroRoService().toRenroRoRoomList(3);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RenroRoRoomListActivity.class.getName(), started.getComponent().getClassName());
        RenroRoRoomListActivity activity = Robolectric.buildActivity(RenroRoRoomListActivity.class, started).setup().get();
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = null;
        for (int i = 0; i < 500 && (list == null || list.getChildCount() == 0 || list.getChildAt(0).findViewById(R.id.tv_topic_item_explore_vp) == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            list = activity.findViewById(R.id.recycler_explore);
        }

        View row = list.getChildAt(0);
        assertEquals("late night tunes", ((TextView) row.findViewById(R.id.tv_topic_item_explore_vp)).getText().toString());
        assertEquals("Mira", ((TextView) row.findViewById(R.id.tv_room_owner_name)).getText().toString());
    }
}
