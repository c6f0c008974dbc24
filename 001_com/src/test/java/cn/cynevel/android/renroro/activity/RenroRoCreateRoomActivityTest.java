package cn.cynevel.android.renroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.cynevel.android.renroro.R;
import testing.BackEndTest;
import stub.server.parts.PartyHandler;

/** On a phone's screen, as the room type dialog opens the page. */
@Config(qualifiers = "w360dp-h800dp")
public class RenroRoCreateRoomActivityTest extends BackEndTest {
    private static void awaitItems(RecyclerView list) throws InterruptedException {
        await(() -> list.getChildCount() > 0);
    }

    /** A control that a user can tap: shown, with a size, within the screen. */
    private static View reachable(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
        return view;
    }

    private static Map<String, Object> entry(int id, String key, String value) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put(key, value);
        return entry;
    }

    private static View firstRow(RenroRoCreateRoomActivity activity, int listId) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        awaitItems(list);
        return reachable(list.getChildAt(0));
    }

    private static void pickFirst(RenroRoCreateRoomActivity activity, int listId) throws InterruptedException {
        firstRow(activity, listId).performClick();
    }

    @Test
    public void aRoomMadeOnTheCreatePageIsOnTheServer() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        party.tags.add(entry(3, "name", "chat"));
        party.backgrounds.add(entry(5, "baseUrl", "bg.png"));
        party.musicStations.add(entry(7, "name", "lofi"));
        RenroRoCreateRoomActivity activity = Robolectric.buildActivity(RenroRoCreateRoomActivity.class).setup().get();
        TextView create = activity.findViewById(R.id.tv_create_room);

        ((EditText) activity.findViewById(R.id.et_party_name)).setText(" late night tunes ");
        pickFirst(activity, R.id.recycler_label);
        assertEquals(false, create.isEnabled());
        pickFirst(activity, R.id.recycler_bg);
        assertEquals(true, create.isEnabled());
        reachable(activity.findViewById(R.id.img_close));
        firstRow(activity, R.id.recycler_music_bg);
        reachable(create).performClick();
        await(() -> !party.rooms.isEmpty());

        PartyHandler.Room room = party.rooms.values().iterator().next();
        assertEquals("late night tunes", room.topic);
        assertEquals(3, ((Number) room.tag.get("id")).intValue());
    }
}
