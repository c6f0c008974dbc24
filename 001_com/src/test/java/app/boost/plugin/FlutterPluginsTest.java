package app.boost.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.entity.user.Mine;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import app.model.event.CommonEventBus;
import com.cynevel.android.middleware.event.multi.SOEventCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.avatar.DataCenter;
import app.flutter.bridge.FlutterRouter;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/** The start gives the Flutter engine the app's plug-ins: a request the Dart side sends on the network channel reaches the back end, the message channel answers with the signed-in user, the codec channel encodes and an event sent on the event channel reaches the app's subscribers. */
@Config(application = BackEndTest.App.class)
public class FlutterPluginsTest extends BackEndTest {
    @After
    public void logout() {
        DataCenter.INSTANCE.logout();
    }

    @Test
    public void theDartSidesCallsReachTheAppsPlugins() throws Exception {
        initNetwork();
        Mine mine = new Mine();
        mine.userId = "31";
        mine.signature = "Ann";
        DataCenter.onLogin(mine);
        ((PayHandler) server.handler("Pay")).coins = 45;
        FlutterRouter.INSTANCE.initFlutterBoost();
        BinaryMessenger dart = FlutterBoost.instance().getEngine().getDartExecutor();
        List<Object> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object answer) {
                answers.add(answer);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add("error " + code);
            }

            @Override
            public void notImplemented() {
                answers.add("not implemented");
            }
        };

        dart.send("channel_network", new MethodCall("action_network_request", Map.of("path", "pay/coin/total", "method", "get")), result);
        await(() -> !answers.isEmpty());
        JsonObject response = new Gson().fromJson((String) answers.get(0), JsonObject.class);
        assertEquals(0, response.get("code").getAsInt());
        assertTrue(response.toString(), response.get("data").getAsString().contains("45"));
        dart.send("soul_channel_message", new MethodCall("getUserInfo", null), result);
        assertTrue(String.valueOf(answers.get(1)), String.valueOf(answers.get(1)).contains("Ann"));
        dart.send("soul_channel_codec", new MethodCall("urlEncode", "a b&c"), result);
        assertEquals("a+b%26c", answers.get(2));
        List<Object> heard = new ArrayList<>();
        SOEventCallback listener = (name, params) -> heard.add(name + " " + params);
        CommonEventBus.INSTANCE.subscribe("vip_paid", listener);
        try {
            dart.send("soul_channel_event", new MethodCall("sendEvent", Map.of("eventName", "vip_paid", "params", "{\"level\":\"gold\"}")), result);
            assertEquals("success", answers.get(3));
            await(() -> !heard.isEmpty());
            assertEquals(List.of("vip_paid {level=gold}"), heard);
        } finally {
            CommonEventBus.INSTANCE.unsubscribe("vip_paid", listener);
        }
    }
}
