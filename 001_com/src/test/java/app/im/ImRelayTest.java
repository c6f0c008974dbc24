package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.im.message.GenericChatPacket;
import app.im.message.TextChatMessage;
import app.im.net.ConnectionManager;
import app.im.packet.BasePacket;
import app.im.packet.SauthPacket;
import app.im.store.MessageStore;

import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.imlib.connection.ReConnector;
import cn.talvafen.imlib.listener.LoginListener;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;

import com.cynevel.im.protos.MsgCommand;

import im.core.env.ServerConfig;

import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.chat.ImStubServer;

/**
 * Two clients log in to the IM stand-in; what one sends reaches the other through the app's IM client
 * (socket connection, packet reader, dispatcher, chat handler, message listeners).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImRelayTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class ImRelayTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    private static ImStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ImStubServer.start();
        System.setProperty(ServerConfig.ADDRESS_PROPERTY, server.address());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
        System.clearProperty(ServerConfig.ADDRESS_PROPERTY);
    }

    /** Alice's IM client on this class's server; loggedIn[0] turns true when a login succeeds. */
    private static IMClient alice(boolean[] loggedIn) {
        // Another test in this sandbox may have read the setting first, with its own server's port.
        ServerConfig.getInstance().getAddress().setPort(server.address().split(":")[1]);
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", null);
        IMClient client = IMClient.getInstance();
        client.init(RuntimeEnvironment.getApplication(), "alice");
        client.addLoginListener(new LoginListener() {
            public void onSuccess() { loggedIn[0] = true; }
            public void onError(int code, String msg) { }
            public void onDoing() { }
        });
        return client;
    }

    @Test
    public void typingNoticeAndTextFromOneClientReachTheOtherAndTheTextIsStored() throws Exception {
        assertEquals("127.0.0.1", ServerConfig.getInstance().getAddress().getIp());
        List<ImMessage> received = new CopyOnWriteArrayList<>();
        List<ImMessage> chats = new CopyOnWriteArrayList<>();
        boolean[] loggedIn = {false};
        IMClient client = alice(loggedIn);
        client.addMsgListener(new MsgListener() {
            public void onCmdMsgReceive(List<ImMessage> cmdList) { received.addAll(cmdList); }
            public void onChatMsgReceive(List<ImMessage> chatList) { chats.addAll(chatList); }
            public void onRoamMsgReceive(int roamId, List<ImMessage> chatList) { }
            public void onGroupChatMsgReceive(List<ImMessage> chatList) { }
            public void onGroupRoamMsgReceive(int roamId, List<ImMessage> groupMessages) { }
            public void onRefreshUi() { }
        });

        // The other test may have left this client signed in: it signs in anew.
        ConnectionManager.getInstance().disconnect();
        client.login("alice", "device-a", "token-a");
        await(() -> loggedIn[0]);
        assertTrue(client.isReady());

        // The second client speaks the same frames with the app's own packets.
        try (Socket bob = new Socket("127.0.0.1", Integer.parseInt(server.address().split(":")[1]))) {
            OutputStream out = bob.getOutputStream();
            write(out, new SauthPacket("bob", "device-b", "token-b"));
            write(out, new GenericChatPacket("alice", MsgCommand.Type.INPUTSTART, "typing-1", null));
            await(() -> !received.isEmpty());
            write(out, new TextChatMessage("alice", MsgCommand.Type.TEXT, "hello", "text-1", null));
            await(() -> !chats.isEmpty());
        }
        ImMessage typing = received.get(0);
        assertEquals("bob", typing.getFrom());
        assertEquals(22, typing.getChatMessage().getMsgType());

        // The text message is stored in alice's message store, with its session, and reads back from there.
        String sessionId = ChatMessage.createSessionId("bob");
        List<ImMessage> stored = client.getMessageStore().getLatestMessages(MessageStore.ChatType.TYPE_SINGLE, sessionId, 10);
        assertEquals(1, stored.size());
        assertEquals("text-1", stored.get(0).getMsgId());
        assertEquals("hello", ((TextMsg) stored.get(0).getChatMessage().getMsgContent()).text);
        assertEquals(1, client.getMessageStore().getSession(sessionId).unReadCount);
    }

    @Test
    public void aSecondLoginOfTheUserKicksTheFirstConnectionOut() throws Exception {
        boolean[] loggedIn = {false};
        IMClient client = alice(loggedIn);
        // The other test may have left this client signed in: it signs in anew.
        ConnectionManager.getInstance().disconnect();
        client.login("alice", "device-a", "token-a");
        await(() -> loggedIn[0]);

        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(server.address().split(":")[1]))) {
            write(other.getOutputStream(), new SauthPacket("alice", "device-b", "token-b"));
            await(() -> !client.isConnected());
        }
    }

    @Test
    public void aDroppedConnectionSignsInAgainWhenTheNetworkComesBack() throws Exception {
        boolean[] loggedIn = {false};
        IMClient client = alice(loggedIn);
        ConnectionManager.getInstance().disconnect();
        // The reconnector registers its network receiver with the app that first asked for it: this test's app.
        ReConnector.InstanceHolder.instance = new ReConnector();
        client.login("alice", "device-a", "token-a");
        await(client::isReady);

        ConnectionManager.getInstance().disconnect();
        assertTrue(!client.isConnected());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        await(client::isReady);
    }

    @Test
    public void aSignInWithoutATokenIsRefusedBeforeItIsSentAndItsConnectionDropped() throws Exception {
        IMClient client = alice(new boolean[1]);
        ConnectionManager.getInstance().disconnect();
        List<Integer> errors = new CopyOnWriteArrayList<>();
        client.addLoginListener(new LoginListener() {
            public void onSuccess() { }
            public void onError(int code, String msg) { errors.add(code); }
            public void onDoing() { }
        });
        client.login("alice", "device-a", "");
        await(() -> !errors.isEmpty());
        // 1: the client's own check of its sign-in values
        assertEquals(1, (int) errors.get(0));
        await(() -> !client.isConnected());
    }

    private static void write(OutputStream out, BasePacket packet) throws Exception {
        byte[] body = packet.getBody();
        out.write(packet.getHeader(body.length));
        out.write(body);
        out.flush();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
