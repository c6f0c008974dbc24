package app.renroro.reminder;

import static app.renroro.reminder.VpReminderFragmentTest.layout;
import static app.renroro.reminder.VpReminderFragmentTest.room;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.List;

import app.service.registry.ServiceRegistry;
import app.service.virtualparty.VirtualPartyServiceProvider;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.activity.RenroRoRoomListActivity;
import cn.cynevel.android.renroro.bean.RoomInfoData;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/** The room list's tabs: an empty explore list says so; a longer list, of rooms or of reminded users, comes a page at a time. */
public class VpExploreFragmentTest extends BackEndTest {
    private static final String MODULE = "app.party.config.RenroRoApplicationLike";

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(MODULE);
    }

    /** The list of a tab of the room list page, as the service opens it (the explore tab, or the reminder tab). */
    private static RecyclerView shownList(boolean reminders, int listId) throws Exception {
        if (reminders) {
            VirtualPartyServiceProvider.getRenroRoService().toReminderListPage();
        } else {
            VirtualPartyServiceProvider.getRenroRoService().toRenroRoRoomList(3);
        }
        RenroRoRoomListActivity page = Robolectric.buildActivity(RenroRoRoomListActivity.class, nextStarted()).setup().get();
        View screen = page.getWindow().getDecorView();
        await(() -> {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            return page.findViewById(listId) != null;
        });
        return page.findViewById(listId);
    }

    @Test
    public void anEmptyListSaysSoAndLongListsLoadTheirNextPageOnce() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(MODULE);
        RecyclerView empty = shownList(false, R.id.recycler_explore);
        await(() -> layout(empty).findViewById(R.id.tv_empty_warning) != null);
        assertEquals(empty.getContext().getString(R.string.virtual_party_explore_empty),
                ((TextView) empty.findViewById(R.id.tv_empty_warning)).getText().toString());

        PartyHandler party = server.handler("Party");
        for (long id = 1; id <= PartyHandler.PAGE_SIZE + 1; id++) {
            party.rooms.put(id, room(id, String.valueOf(200 + id), "Owner " + id, "room " + id));
        }
        RecyclerView list = shownList(false, R.id.recycler_explore);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> adapter.getData().size() == PartyHandler.PAGE_SIZE);
        assertEquals(PartyHandler.PAGE_SIZE, adapter.getData().size());

        adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter.getData().size() > PartyHandler.PAGE_SIZE);
        layout(list);
        @SuppressWarnings("unchecked")
        List<RoomInfoData> rooms = (List<RoomInfoData>) adapter.getData();
        HashSet<Long> ids = new HashSet<>();
        rooms.forEach(room -> ids.add(room.getRoomId()));
        assertEquals(PartyHandler.PAGE_SIZE + 1, rooms.size());
        assertEquals(PartyHandler.PAGE_SIZE + 1, ids.size());

        for (int id = 1; id <= PartyHandler.PAGE_SIZE + 1; id++) {
            party.reminded.put(String.valueOf(id), VpReminderFragmentTest.map("userId", id, "signature", "User " + id, "avatarUrl", ""));
        }
        BaseQuickAdapter<?, ?> people = (BaseQuickAdapter<?, ?>) shownList(true, R.id.recycler_reminder).getAdapter();
        await(() -> people.getData().size() == PartyHandler.PAGE_SIZE);
        // the next page goes on from the people's cursor, whenever the (empty) room list's answer comes
        people.getLoadMoreModule().loadMoreToLoading();
        await(() -> people.getData().size() > PartyHandler.PAGE_SIZE);
        assertEquals(PartyHandler.PAGE_SIZE + 1, people.getData().size());
    }
}
