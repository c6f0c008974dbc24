package com.cynevel.android.middleware.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynevel.android.entity.user.Mine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.api.ResponseCodeVerifier;
import app.avatar.DataCenter;
import app.net.ApiFactory;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.CoreHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigHelperTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class ConfigHelperTest {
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

    private static void signIn(String userId) {
        Mine mine = new Mine();
        mine.userId = userId;
        mine.token = "token-" + userId;
        DataCenter.onLogin(mine);
    }

    /** The open response is fetched once, kept for the user who was signed in, and read back after a reset. */
    @Test
    public void theOpenConfigIsFetchedAndKeptForItsUser() throws Exception {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
        CoreHandler core = server.handler("Core");
        core.openInfo.put("config", Map.of("showAdvert", true));
        signIn("7");
        ConfigHelper.INSTANCE.clear();

        ConfigHelper.init();
        for (int i = 0; i < 500 && AsyncConfigHelper.cachedConfig == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AsyncConfigHelper.isShowAdvert());

        ConfigHelper.INSTANCE.onLogout();
        assertTrue(AsyncConfigHelper.isShowAdvert());
        signIn("8");
        assertFalse(AsyncConfigHelper.isShowAdvert());
    }
}
