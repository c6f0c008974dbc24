package com.cynevel.android.login.page.invitation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.MeasureGuideActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.api.ResponseCodeVerifier;
import app.net.ApiFactory;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;

/** The measure guide opens the invitation page; a code the server does not know is refused and the page stays usable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InvitationCodeTest.App.class)
public class InvitationCodeTest {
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
    public void anUnknownCodeIsRefused() throws Exception {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
        MeasureGuideActivity guide = Robolectric.buildActivity(MeasureGuideActivity.class).setup().get();
        guide.findViewById(R.id.inviteCode).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(InvitationCodeActivity.class.getName(), next.getComponent().getClassName());

        InvitationCodeActivity page = Robolectric.buildActivity(InvitationCodeActivity.class, next).setup().get();
        ((EditText) page.findViewById(R.id.codeInput)).setText("NOPE42");
        page.findViewById(R.id.next).performClick();
        for (int i = 0; i < 500 && !"invalid invitation code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("invalid invitation code", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.next).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lotLoading).getVisibility());
    }
}
