package com.cynevel.android.user.page.setting.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.user.R;
import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.PushMessage;
import com.lufficc.lightadapter.view.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.Socket;

import app.chat.conversation.ImNotifier;
import app.h5.H5ApplicationLike;
import app.im.IMClient;
import app.im.net.ConnectionManager;
import app.im.packet.SauthPacket;
import app.sdk.constants.H5Urls;
import app.service.registry.ServiceRegistry;
import i.x.a.chat.ChatApplicationLike;
import im.core.env.ServerConfig;
import stub.chat.ImStubServer;
import stub.server.parts.UserHandler;
import testing.BackEndTest;

public class HelpAndSupportActivityTest extends BackEndTest {
    /** A newer version on the server marks the update row, and the customer service row opens that page. */
    @Test
    public void aNewerVersionIsMarkedAndCustomerServiceOpens() throws Exception {
        initNetwork();
        UserHandler handler = server.handler("User");
        handler.newestVersionCode = Integer.MAX_VALUE;
        HelpAndSupportActivity.Companion.start();
        HelpAndSupportActivity page = Robolectric.buildActivity(HelpAndSupportActivity.class, nextStarted()).setup().get();
        View dot = page.findViewById(R.id.itemAppUpdate).findViewById(R.id.itemRedDot);
        await(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());

        page.findViewById(R.id.itemCustomerService).performClick();
        Intent next = nextStarted();
        assertEquals(CustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(CustomerServiceActivity.class, next).setup();
    }

    /** The feedback row opens the feedback page. */
    @Test
    public void theFeedbackRowOpensTheFeedbackPage() throws Exception {
        initNetwork();
        H5ApplicationLike h5 = new H5ApplicationLike();
        h5.onCreate();
        try {
            HelpAndSupportActivity.Companion.start();
            HelpAndSupportActivity page = Robolectric.buildActivity(HelpAndSupportActivity.class, nextStarted()).setup().get();
            tap(page.findViewById(R.id.itemFeedback));
            String url = nextStarted().getStringExtra("url");
            assertTrue(url, url.startsWith(H5Urls.Companion.getFeedbackUrl()));
        } finally {
            h5.onStop();
        }
    }

    /** A support reply that the IM server pushes from the system account shows on the open customer service page. */
    @Test
    @Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
    public void aSupportReplyPushedOverImShowsOnTheOpenPage() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(ChatApplicationLike.class.getName());
        ImStubServer im = ImStubServer.start();
        System.setProperty(ServerConfig.ADDRESS_PROPERTY, im.address());
        try (Socket support = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            // as the app's start: its IM client signed in, the notifier listening
            ServerConfig.getInstance().getAddress().setPort(im.address().split(":")[1]);
            IMClient client = IMClient.getInstance();
            client.init(RuntimeEnvironment.getApplication(), "7");
            ImNotifier.getInstance().init();
            ConnectionManager.getInstance().disconnect();
            client.login("7", "device", "token");
            await(client::isReady);
            CustomerServiceActivity.Companion.start();
            CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class, nextStarted()).setup().get();
            RecyclerView replies = ((SuperRecyclerView) page.findViewById(R.id.srvMessages)).getRecyclerView();

            OutputStream out = support.getOutputStream();
            SauthPacket login = new SauthPacket("0", "desk", "token-0");
            byte[] body = login.getBody();
            out.write(login.getHeader(body.length));
            out.write(body);
            byte[] push = CommandMessage.newBuilder().setType(CommandMessage.Type.PUSH).setCmdId("reply-1")
                    .setPushMessage(PushMessage.newBuilder().setText("Your report is fixed").putExtMap("type", "FEEDBACK")).build().toByteArray();
            out.write(new byte[]{5, 2, (byte) (push.length >> 8), (byte) push.length, 0});
            out.write(push);
            out.flush();
            await(() -> replies.getChildCount() == 1);

            assertEquals("Your report is fixed", ((TextView) replies.getChildAt(0).findViewById(R.id.content)).getText().toString());
        } finally {
            ConnectionManager.getInstance().disconnect();
            im.close();
            System.clearProperty(ServerConfig.ADDRESS_PROPERTY);
            ServiceRegistry.unloadApplicationLike(ChatApplicationLike.class.getName());
        }
    }
}
