package app.chatroom.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.talvafen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.talvafen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class ChatRoomFacadeTest {

    /** Records each call as "method arg0 arg1 ..."; a token request is answered with the room token. */
    private static <T> T recorder(Class<T> type, List<String> calls, ChatRoomFacade facade) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            if (args != null) {
                for (Object arg : args) {
                    call.append(' ').append(arg);
                }
            }
            calls.add(call.toString());
            if (method.getName().equals("onRequestLoginToken")) {
                facade.setLoginToken("7:100001");
            }
            return null;
        }));
    }

    @Test
    public void enteringARoomLogsInWithItsTokenAndTakingASeatGoesLive() {
        ChatRoomFacade facade = ChatRoomFacade.getInstance();
        // as the party room's audio core starts it: the RTC app id in the token place, no sign
        facade.initEngine(RuntimeEnvironment.getApplication(), ChatRoomFacade.EngineType.ENGINE_LOCAL,
                null, "100001", null, "party-app", null, false);
        List<String> roomCalls = new ArrayList<>();
        List<String> liveCalls = new ArrayList<>();
        facade.addRoomCallBack(recorder(IRoomCallback.class, roomCalls, facade));
        facade.addRoomLiveStatusCallBack(recorder(IRoomLiveStatusCallback.class, liveCalls, facade));

        facade.enterRoom("7", null, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(roomCalls.toString(), "onLoginEventOccur 0", roomCalls.get(0).substring(0, 19));
        assertEquals("onRequestLoginToken", roomCalls.get(1));
        assertTrue(roomCalls.toString(), roomCalls.stream().anyMatch(c -> c.startsWith("onLoginEventOccur 1 ")));
        assertEquals("7", facade.getRoomId());

        facade.takeSeat();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(liveCalls.toString(), liveCalls.stream().anyMatch(c -> c.startsWith("onLiveStatusChange 100001")));
        facade.leaveRoom();
    }
}
