package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnodor.rxretrofit.interfaces.ICodeVerify;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

import cn.talvafen.android.net.HttpResult;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.android.net.ab.ABResult;
import cn.talvafen.android.net.ab.IPhotonApi;
import stub.server.StubServer;
import testing.BackEndTest;
import stub.server.parts.CoreHandler;

@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class ApiFactoryTest extends BackEndTest {
    /** Records what reaches the callback, and the codes that the verifier checked. */
    static class Recorder<T> implements IHttpCallback<T>, ICodeVerify {
        final List<Object> results = new ArrayList<>();
        final List<Integer> checked = new ArrayList<>();
        int errorCode;
        String errorMessage;

        @Override
        public void onNext(T t) {
            results.add(t);
        }

        @Override
        public void onError(int code, String msg) {
            errorCode = code;
            errorMessage = msg;
            results.add(code);
        }

        @Override
        public boolean checkValid(int code) {
            checked.add(code);
            return code == 10001;
        }

        @Override
        public String formatCodeMessage(int code, String message) {
            return "[" + code + "] " + message;
        }

        void await() throws InterruptedException {
            BackEndTest.await(() -> !results.isEmpty());
        }
    }

    interface Probe {
        @GET("probe/refused")
        Observable<HttpResult<Object>> refused();

        @GET("probe/other-success")
        Observable<HttpResult<String>> otherSuccess();

        @GET("probe/missing")
        Observable<HttpResult<Object>> missing();
    }

    private static <T> Recorder<T> verifying() {
        Recorder<T> recorder = new Recorder<>();
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", recorder);
        return recorder;
    }

    @Test
    public void experimentConfigComesBackThroughTheCallback() throws Exception {
        Recorder<ABResult> recorder = verifying();
        CoreHandler core = server.handler("Core");
        core.experiments.put("feed_style", "B");
        ApiFactory factory = new ApiFactory("api.example");
        factory.request(factory.create(IPhotonApi.class).listConfig(), recorder, false);
        recorder.await();
        assertEquals(1, recorder.results.size());
        assertEquals("B", ((ABResult) recorder.results.get(0)).getCnf().get("feed_style").getVal());
        assertNull(recorder.errorMessage);
    }

    @Test
    public void failuresReachTheCallbackAsCodesCheckedByTheVerifier() throws Exception {
        server.on("GET", "probe/refused", call -> {
            throw new StubServer.Refusal(20001, "login required");
        });
        server.on("GET", "probe/other-success", call -> {
            throw new StubServer.Refusal(30001, "accepted");
        });
        ApiFactory factory = new ApiFactory("api.example");
        Probe probe = factory.create(Probe.class);

        Recorder<Object> refused = verifying();
        factory.request(probe.refused(), refused, false);
        refused.await();
        assertEquals(20001, refused.errorCode);
        assertEquals("[20001] login required", refused.errorMessage);
        assertEquals(List.of(20001), refused.checked);

        Recorder<String> otherSuccess = verifying();
        factory.request(probe.otherSuccess(), otherSuccess, false);
        otherSuccess.await();
        assertNull(otherSuccess.errorMessage);
        assertEquals(1, otherSuccess.results.size());

        Recorder<Object> missing = verifying();
        factory.request(probe.missing(), missing, false);
        missing.await();
        assertEquals(-103, missing.errorCode);

        System.setProperty(ApiFactory.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        try {
            Recorder<Object> unreachable = verifying();
            factory.request(factory.create(Probe.class).refused(), unreachable, false);
            unreachable.await();
            assertEquals(-105, unreachable.errorCode);
        } finally {
            System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl());
        }
    }
}
