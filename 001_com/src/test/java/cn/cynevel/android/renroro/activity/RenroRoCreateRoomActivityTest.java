package cn.cynevel.android.renroro.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.cynevel.android.renroro.R;
import testing.BackEndTest;
import stub.server.parts.PartyHandler;

public class RenroRoCreateRoomActivityTest extends BackEndTest {
    private static void awaitItems(RecyclerView list) throws InterruptedException {
        await(() -> !(list.getAdapter() == null || list.getAdapter().getItemCount() == 0));
    }

    private static Map<String, Object> entry(int id, String key, String value) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put(key, value);
        return entry;
    }

    private static void pickFirst(RenroRoCreateRoomActivity activity, int listId) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        awaitItems(list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
    }

    @Test
    public void aRoomMadeOnTheCreatePageIsOnTheServer() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        party.tags.add(entry(3, "name", "chat"));
        party.backgrounds.add(entry(5, "baseUrl", "bg.png"));
        RenroRoCreateRoomActivity activity = Robolectric.buildActivity(RenroRoCreateRoomActivity.class).setup().get();
        TextView create = activity.findViewById(R.id.tv_create_room);

        ((EditText) activity.findViewById(R.id.et_party_name)).setText(" late night tunes ");
        pickFirst(activity, R.id.recycler_label);
        assertEquals(false, create.isEnabled());
        pickFirst(activity, R.id.recycler_bg);
        assertEquals(true, create.isEnabled());
        create.performClick();
        await(() -> !party.rooms.isEmpty());

        PartyHandler.Room room = party.rooms.values().iterator().next();
        assertEquals("late night tunes", room.topic);
        assertEquals(3, ((Number) room.tag.get("id")).intValue());
    }
}
