package app.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.common.NotifySettings;
import testing.BackEndTest;
import stub.server.parts.MainHandler;

public class MainModelTest extends BackEndTest {
    @Test
    public void theScopeOnTheServerTurnsOffOnlyItsOwnNotifySetting() throws Exception {
        MainHandler main = server.handler("Main");
        main.receiveScope = 2;
        NotifySettings.setNotifyOpen("ALL_RECEIVE", 0);

        new MainModel().refreshReceiveSettings();
        await(() -> NotifySettings.getNotifyOpen("CHAT_ONLY") != 1);
        assertEquals(1, NotifySettings.getNotifyOpen("ALL_RECEIVE"));
        assertEquals(0, NotifySettings.getNotifyOpen("CHAT_ONLY"));
        assertEquals(1, NotifySettings.getNotifyOpen("BELL_AND_CHAT"));
    }
}
