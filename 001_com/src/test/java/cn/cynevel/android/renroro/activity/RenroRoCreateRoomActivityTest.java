package cn.cynevel.android.renroro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ResponseCodeVerifier;
import app.net.ApiFactory;
import cn.cynevel.android.renroro.R;
import cn.talvafen.android.net.SoulNetworkSDK;
import stub.server.StubServer;
import stub.server.parts.PartyHandler;

@RunWith(RobolectricTestRunner.class)
public class RenroRoCreateRoomActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiFactory.BASE_URL_PROPERTY);
    }

    private static void awaitItems(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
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
        for (int i = 0; i < 500 && party.rooms.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        PartyHandler.Room room = party.rooms.values().iterator().next();
        assertEquals("late night tunes", room.topic);
        assertEquals(3, ((Number) room.tag.get("id")).intValue());
    }
}
