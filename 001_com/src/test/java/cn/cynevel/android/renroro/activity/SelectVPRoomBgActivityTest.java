package cn.cynevel.android.renroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynevel.android.entity.renroro.BackgroundImageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.cynevel.android.renroro.R;
import testing.BackEndTest;
import stub.server.parts.PartyHandler;

public class SelectVPRoomBgActivityTest extends BackEndTest {
    private static Map<String, Object> background(int id, String url) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("backgroundUrl", url);
        return entry;
    }

    @Test
    public void theOwnersNewBackgroundIsTheRoomsOnTheServer() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        party.backgrounds.add(background(5, "sea.png"));
        party.backgrounds.add(background(6, "forest.png"));
        PartyHandler.Room room = serverRoom(42);
        room.backgroundImage = party.backgrounds.get(0);

        SelectVPRoomBgActivity.Companion.go(42, "sea.png");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectVPRoomBgActivity activity = Robolectric.buildActivity(SelectVPRoomBgActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewRoombg);
        await(() -> list.getAdapter().getItemCount() == 2);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<BackgroundImageInfo, ?> adapter = (BaseQuickAdapter<BackgroundImageInfo, ?>) list.getAdapter();
        assertTrue("the room's background is marked", adapter.getItem(0).isSelected());

        adapter.getOnItemClickListener().onItemClick(adapter, list, 1);
        activity.findViewById(R.id.tvCompleteSelect).performClick();
        await(activity::isFinishing);

        assertEquals(6, ((Number) room.backgroundImage.get("id")).intValue());
        assertTrue(activity.isFinishing());
    }
}
