package cn.talvafen.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.net.request.RequestModel;
import cn.talvafen.android.net.winter.api.INetCallBack;
import stub.server.StubServer;
import stub.server.parts.CoreHandler;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class SoulNetworkSDKTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static class Answer implements INetCallBack {
        final CountDownLatch done = new CountDownLatch(1);
        JSONObject result;
        int code;
        String message;

        @Override
        public void success(JSONObject result) {
            this.result = result;
            done.countDown();
        }

        @Override
        public void failed(int code, String message) {
            this.code = code;
            this.message = message;
            done.countDown();
        }
    }

    private static Answer send(String method, String path, Map<String, Object> params) throws InterruptedException {
        Answer answer = new Answer();
        SoulNetworkSDK.getInstance().sendRequest(new RequestModel(server.baseUrl() + "/" + path, method, params), answer);
        assertTrue(answer.done.await(10, TimeUnit.SECONDS));
        return answer;
    }

    @Test
    public void getAndPostParametersReachTheServerAndTheBodyComesBack() throws Exception {
        CoreHandler core = server.handler("Core");
        core.sensitiveWords.add("spam");
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("source", "USER_SIGNATURE");
        check.put("content", "no spam here");
        Answer checked = send("get", "sensitive/words/check", check);
        assertFalse(checked.result.getJSONObject("data").getBoolean("pass"));

        Map<String, Object> block = new LinkedHashMap<>();
        block.put("targetUserId", "u7");
        block.put("ignored", null);
        Answer blocked = send("POST", "block/add", block);
        assertEquals(10001, blocked.result.getInt("code"));
        assertTrue(core.blocks.contains("u7"));
    }

    @Test
    public void refusalsAndBodiesThatAreNoResultFail() throws Exception {
        Answer refused = send("POST", "block/add", new LinkedHashMap<>());
        assertEquals(10002, refused.code);
        assertEquals("targetUserId is required", refused.message);
        assertNull(refused.result);

        Answer notJson = send("GET", "no/such/endpoint", new LinkedHashMap<>());
        assertEquals(-101, notJson.code);
    }
}
