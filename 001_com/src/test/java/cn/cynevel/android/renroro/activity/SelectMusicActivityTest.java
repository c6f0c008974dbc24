package cn.cynevel.android.renroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.cynevel.android.renroro.R;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/** The owner picks a music station for the room, and done saves it to the room on the server. */
public class SelectMusicActivityTest extends BackEndTest {
    @Test
    public void thePickedStationBecomesTheRoomsMusic() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("id", 9);
        station.put("musicUrl", "rain.mp3");
        party.musicStations.add(station);
        PartyHandler.Room room = serverRoom(66);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMusicActivity.class)
                .putExtra(SelectMusicActivity.EXTRA_ROOM_ID, 66L).putExtra(SelectMusicActivity.EXTRA_SELECTED_MUSIC, "");
        SelectMusicActivity page = Robolectric.buildActivity(SelectMusicActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rvMusic);
        await(() -> list.getAdapter().getItemCount() == 1);

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        page.findViewById(R.id.tvCompleteSelect).performClick();
        await(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals(station, room.musicStation);
        party.rooms.remove(room.id);
        party.musicStations.clear();
    }
}
