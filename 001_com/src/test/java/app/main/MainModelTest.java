package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.NotifySettings;
import app.net.ApiFactory;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.MainHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainModelTest.App.class)
public class MainModelTest {
    private static StubServer server;

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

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
    public void theScopeOnTheServerTurnsOffOnlyItsOwnNotifySetting() throws Exception {
        MainHandler main = server.handler("Main");
        main.receiveScope = 2;
        NotifySettings.setNotifyOpen("ALL_RECEIVE", 0);

        new MainModel().refreshReceiveSettings();
        for (int i = 0; i < 500 && NotifySettings.getNotifyOpen("CHAT_ONLY") == 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, NotifySettings.getNotifyOpen("ALL_RECEIVE"));
        assertEquals(0, NotifySettings.getNotifyOpen("CHAT_ONLY"));
        assertEquals(1, NotifySettings.getNotifyOpen("BELL_AND_CHAT"));
    }
}
