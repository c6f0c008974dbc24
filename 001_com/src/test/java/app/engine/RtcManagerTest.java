package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import io.agora.rtc2.IRtcEngineEventHandler;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RtcManagerTest {

    @Test
    public void joinAndLeaveOnTheWorkerThreadReachTheListeners() throws Exception {
        CountDownLatch joined = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        String[] joinedAs = new String[1];
        RtcManager manager = RtcManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), 42, "app-id");
        manager.getEventManager().addListener(new RtcEventListener() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                joinedAs[0] = channel + "/" + uid;
                joined.countDown();
            }

            @Override
            public void onUserOffline(int uid, int reason) {
            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
                left.countDown();
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            }
        });

        manager.joinChannel("call-1", null, "TYPE_COMMUNICATION");
        assertTrue(joined.await(5, TimeUnit.SECONDS));
        assertEquals("call-1/42", joinedAs[0]);
        assertEquals(1, manager.getChannelOptions().clientRoleType);

        manager.leaveChannel();
        assertTrue(left.await(5, TimeUnit.SECONDS));
    }
}
