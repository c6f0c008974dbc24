package cn.cynevel.android.renroro.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.FrameLayout;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.middleware.config.AppKeyConstant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;

import app.avatar.DataCenter;
import app.chatroom.zego.ChatRoomFacade;
import app.im.IMClient;
import app.im.ImRelayTest;
import cn.cynevel.android.renroro.R;
import im.core.env.ServerConfig;
import stub.chat.ImStubServer;
import stub.server.parts.PartyHandler;
import testing.BackEndTest;

/**
 * The room page, opened as the app opens it, joins the room (the back end, the room's IM channel, then the voice
 * room) and shows it.
 */
@Config(application = BackEndTest.App.class, shadows = ImRelayTest.WaitingSleep.class, instrumentedPackages = "cn.talvafen.imlib.encryption")
public class RenroRoActivityTest extends BackEndTest {
    private static ImStubServer im;

    @BeforeClass
    public static void startIm() throws Exception {
        im = ImStubServer.start();
        System.setProperty(ServerConfig.ADDRESS_PROPERTY, im.address());
    }

    @AfterClass
    public static void stopIm() throws Exception {
        im.close();
        System.clearProperty(ServerConfig.ADDRESS_PROPERTY);
    }

    @Test
    public void theRoomPageJoinsTheRoomAndShowsItsFunctions() throws Exception {
        initNetwork();
        PartyHandler party = server.handler("Party");
        Mine mine = new Mine();
        mine.userId = party.selfUserId;
        DataCenter.onLogin(mine);
        AppKeyConstant.initAppKeyInfo(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().getAddress().setIp("127.0.0.1");
        ServerConfig.getInstance().getAddress().setPort(im.address().split(":")[1]);
        IMClient.getInstance().init(RuntimeEnvironment.getApplication(), party.selfUserId);
        IMClient.getInstance().login(party.selfUserId, "device-a", "token-a");
        await(IMClient.getInstance()::isReady);
        PartyHandler.Room room = new PartyHandler.Room();
        room.id = 55;
        room.topic = "open mic";
        room.tag = new LinkedHashMap<>();
        room.tag.put("id", 3);
        room.tag.put("name", "chat");
        room.owner = new LinkedHashMap<>();
        room.owner.put("userId", "200");
        room.roomers.add("200");
        party.rooms.put(room.id, room);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenroRoActivity.class)
                .putExtra(RenroRoActivity.EXTRA_ROOM_ID, 55L).putExtra(RenroRoActivity.EXTRA_JOIN_CHANNEL, 2);
        ActivityController<RenroRoActivity> controller = Robolectric.buildActivity(RenroRoActivity.class, intent).setup();
        FrameLayout functions = controller.get().findViewById(R.id.flFunction);
        await(() -> functions.getChildCount() > 0);

        assertTrue(functions.getChildCount() > 0);
        assertTrue(room.roomers.contains(party.selfUserId));
        assertEquals("55", ChatRoomFacade.getInstance().getRoomId());
        ChatRoomFacade.getInstance().leaveRoom();
        controller.destroy();
        party.rooms.remove(room.id);
        DataCenter.INSTANCE.logout();
    }
}
