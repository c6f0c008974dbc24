package cn.cynevel.android.renroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;

import app.api.ResponseCodeVerifier;
import app.net.ApiFactory;
import app.party.room.RenroRoExtKt;
import app.party.room.RoomConfig;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.PartyHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModifyRoomNameActivityTest.App.class)
public class ModifyRoomNameActivityTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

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

    @Test
    public void theOwnersNewNameIsTheRoomsTopicOnTheServer() throws Exception {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
        PartyHandler party = server.handler("Party");
        PartyHandler.Room room = new PartyHandler.Room();
        room.id = 9;
        room.topic = "old name";
        room.owner = new LinkedHashMap<>();
        room.owner.put("userId", party.selfUserId);
        party.rooms.put(room.id, room);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, new RoomConfig(9, party.selfUserId, "", "", "", "chat", "old name", "", "", "", 1));

        ModifyRoomNameActivity activity = Robolectric.buildActivity(ModifyRoomNameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_modify_name)).setText("night owls");
        assertTrue(activity.findViewById(R.id.tv_save_modify_name).isEnabled());
        activity.findViewById(R.id.tv_save_modify_name).performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RenroRoExtKt.remove(RenroRoHelper.INSTANCE, RoomConfig.class);

        assertEquals("night owls", room.topic);
        assertTrue(activity.isFinishing());
    }
}
