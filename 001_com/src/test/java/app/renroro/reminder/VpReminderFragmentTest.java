package app.renroro.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.service.registry.ServiceRegistry;
import app.service.virtualparty.VirtualPartyServiceProvider;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.activity.RenroRoRoomListActivity;
import stub.server.StubServer;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/** The room list's reminder tab, opened as a reminder notice opens it (RenroRoService.toReminderListPage). */
public class VpReminderFragmentTest extends BackEndTest {
    private static final String MODULE = "app.party.config.RenroRoApplicationLike";

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(MODULE);
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static PartyHandler.Room room(long id, String ownerId, String ownerName, String topic) {
        PartyHandler.Room room = new PartyHandler.Room();
        room.id = id;
        room.topic = topic;
        room.tag = map("id", 3, "name", "chat");
        room.owner = map("userId", ownerId, "signature", ownerName);
        room.backgroundImage = map("id", 5, "backgroundUrl", "sea.png");
        room.roomers.add(ownerId);
        return room;
    }

    static RecyclerView layout(RecyclerView list) {
        View screen = list.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theReminderTabListsTheRemindedWithTheirRoomsAndItsBellStopsAReminder() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        party.rooms.put(7L, room(7, "200", "Mira", "late night tunes"));
        party.rooms.put(8L, room(8, "400", "Ola", "not reminded"));
        party.reminded.put("200", map("userId", 200, "signature", "Mira", "avatarUrl", ""));
        party.reminded.put("300", map("userId", 300, "signature", "Noor", "avatarUrl", ""));
        ServiceRegistry.loadApplicationLike(MODULE);

        VirtualPartyServiceProvider.getRenroRoService().toReminderListPage();
        RenroRoRoomListActivity page = Robolectric.buildActivity(RenroRoRoomListActivity.class, nextStarted()).setup().get();
        RecyclerView people = page.findViewById(R.id.recycler_reminder);
        await(() -> layout(people).getChildCount() == 3
                && layout(people.getChildAt(0).findViewById(R.id.recycler_reminder_room)).getChildCount() == 1);
        RecyclerView rooms = people.getChildAt(0).findViewById(R.id.recycler_reminder_room);
        assertEquals(1, rooms.getChildCount());
        assertEquals("late night tunes", ((TextView) rooms.getChildAt(0).findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("Noor", ((TextView) people.getChildAt(2).findViewById(R.id.tv_reminder_name)).getText().toString());

        people.getChildAt(2).findViewById(R.id.img_reminder_bell).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(() -> layout(people).getChildCount() == 2);
        assertEquals(Collections.singleton("200"), party.reminded.keySet());
        assertEquals("Mira", ((TextView) people.getChildAt(1).findViewById(R.id.tv_reminder_name)).getText().toString());
    }

    @Test
    public void aPullToRefreshShowsTheRemindedRoomsOnce() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        party.rooms.put(7L, room(7, "200", "Mira", "late night tunes"));
        party.reminded.put("200", map("userId", 200, "signature", "Mira", "avatarUrl", ""));
        ServiceRegistry.loadApplicationLike(MODULE);

        VirtualPartyServiceProvider.getRenroRoService().toReminderListPage();
        RenroRoRoomListActivity page = Robolectric.buildActivity(RenroRoRoomListActivity.class, nextStarted()).setup().get();
        RecyclerView people = page.findViewById(R.id.recycler_reminder);
        await(() -> layout(people).getChildCount() == 2);
        VpReminderFragment tab = (VpReminderFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof VpReminderFragment).findFirst().get();
        await(() -> tab.getRoomLoaded() && tab.getPersonLoaded());
        assertEquals(1, tab.vpReminderRoomAdapter.getData().size());

        // the pull's listener, as the layout calls it when the spinner is let go
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.getView().findViewById(R.id.swipeLayout))).onRefresh();
        await(() -> tab.getRoomLoaded() && tab.getPersonLoaded());
        assertEquals(1, tab.vpReminderRoomAdapter.getData().size());
        assertEquals(1, tab.vpReminderPersonAdapter.getData().size());
    }

    @Test
    public void aFailedLoadOfTheRemindedStopsTheSpinner() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        server.on("GET", "virtual/party/room/reminded/user/list", call -> {
            throw new StubServer.Refusal(PartyHandler.CODE_REFUSED, "refused");
        });
        try {
            ServiceRegistry.loadApplicationLike(MODULE);
            VirtualPartyServiceProvider.getRenroRoService().toReminderListPage();
            RenroRoRoomListActivity page = Robolectric.buildActivity(RenroRoRoomListActivity.class, nextStarted()).setup().get();
            VpReminderFragment tab = (VpReminderFragment) page.getSupportFragmentManager().getFragments().stream()
                    .filter(fragment -> fragment instanceof VpReminderFragment).findFirst().get();
            SwipeRefreshLayout spinner = tab.getView().findViewById(R.id.swipeLayout);
            await(() -> tab.getRoomLoaded() && !spinner.isRefreshing());
            assertFalse(spinner.isRefreshing());
        } finally {
            // the list's own endpoint again, for the other cases
            party.register(server);
        }
    }
}
