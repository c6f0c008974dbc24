package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import app.api.ResponseCodeVerifier;
import app.avatar.DataCenter;
import app.im.IMClient;
import app.net.ApiFactory;
import app.party.frame.ActivityPartyContainer;
import app.party.room.RenroRoExtKt;
import cn.cynevel.android.renroro.bean.PartyCreateRoomRequest;
import cn.cynevel.android.renroro.bean.PartyInfo;
import cn.cynevel.android.renroro.bean.RoomType;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import com.cynevel.android.entity.user.Mine;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import im.core.env.ServerConfig;
import renroro.repository.RenroRoRepository;
import stub.server.StubServer;
import stub.server.parts.LoginHandler;
import stub.server.parts.PartyHandler;

/**
 * Base of the tests that reach the app's back end: the stand-in server (stubs/server) runs for the test class
 * and the app's base URL points at it. The application starts no module, so a test joins only what it tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public abstract class BackEndTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    protected static StubServer server;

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

    /** Sets up the network SDK as the app's start does, with the app's response check. */
    protected static void initNetwork() {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps view as a user can: once the page is laid out, only when it is shown, has a size and lies on the screen. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("off the screen: " + view, view.getGlobalVisibleRect(new Rect()));
        view.performClick();
    }

    /** The next activity that the app starts, once it has started one. */
    protected static Intent nextStarted() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        await(() -> (started[0] = app.getNextStartedActivity()) != null);
        return started[0];
    }

    /** Signs the user in, as the app's sign-in leaves it. */
    protected static void signInAs(String userId) {
        Mine mine = new Mine();
        mine.userId = userId;
        DataCenter.onLogin(mine);
    }

    /** Puts a user into the stand-in server's accounts (phone 86-100). */
    protected static void addAccount(long id, String signature) {
        LoginHandler.Account account = new LoginHandler.Account();
        account.id = id;
        account.signature = signature;
        server.<LoginHandler>handler("Login").accounts.put("86-100", account);
    }

    /** A room of that id on the stand-in server, owned by the app's user. */
    protected static PartyHandler.Room serverRoom(long id) {
        PartyHandler party = server.handler("Party");
        PartyHandler.Room room = new PartyHandler.Room();
        room.id = id;
        room.owner = new LinkedHashMap<>();
        room.owner.put("userId", party.selfUserId);
        party.rooms.put(room.id, room);
        return room;
    }

    /** A room of that topic and kind, made through the app's repository with the tag and background that the stand-in server lists. */
    protected static PartyInfo createRoom(String topic, RoomType type) throws InterruptedException {
        PartyHandler party = server.handler("Party");
        party.tags.add(Map.of("id", 3, "name", "chat"));
        party.backgrounds.add(Map.of("id", 5, "baseUrl", "bg.png"));
        PartyCreateRoomRequest request = new PartyCreateRoomRequest();
        request.setTopic(topic);
        request.setTagId(3);
        request.setBackgroundImageId(5);
        request.setRoomType(type);
        List<PartyInfo> created = new ArrayList<>();
        RenroRoRepository.INSTANCE.createRenroRoRoom(request, new SimpleHttpCallback<PartyInfo>() {
            @Override
            public void onNext(PartyInfo info) {
                created.add(info);
            }
        });
        await(() -> !created.isEmpty());
        return created.get(0);
    }

    /** A room page showing the room's function area, the room's parts (its configs, managers) put in first. */
    protected static MartianActivity openRoomPage(Object... parts) {
        MartianActivity roomPage = Robolectric.buildActivity(MartianActivity.class).setup().get();
        FrameLayout root = new FrameLayout(roomPage);
        roomPage.setContentView(root);
        RenroRoHelper.INSTANCE.onCreate(roomPage);
        for (Object part : parts) {
            RenroRoExtKt.put(RenroRoHelper.INSTANCE, part);
        }
        RenroRoHelper.INSTANCE.inflateContainer(new ActivityPartyContainer(roomPage, root));
        return roomPage;
    }

    /**
     * Sets the IM client up for user 7 with one stored chat, with toUserId, alone (user 7's store outlives each
     * test); the IM layer reads its conversations again, as an earlier test may have had it read them.
     */
    protected static IMClient storeOneChat(String toUserId, String lastText, int unread) {
        IMClient client = IMClient.getInstance();
        client.init(RuntimeEnvironment.getApplication(), "7");
        for (ChatSessionDb left : client.getMessageStore().getSessionList()) {
            client.getMessageStore().deleteSessionAndMessages(left.sessionId);
        }
        ChatSessionDb session = new ChatSessionDb();
        session.sessionId = ChatMessage.createSessionId(toUserId);
        // The IM client takes its user from the first test that sets it up: the session belongs to that user.
        session.userId = ServerConfig.getInstance().userId;
        session.toUserId = toUserId;
        session.lastMsgText = lastText;
        session.unReadCount = unread;
        session.timestamp = System.currentTimeMillis();
        client.getMessageStore().insertOrUpdateSession(session);
        client.getChatManager().conversationsLoaded = false;
        return client;
    }
}
