package i.x.a.business.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynevel.android.business.bean.SendGiftResult;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ResponseCodeVerifier;
import app.net.ApiFactory;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.PayHandler;

/** Sending a gift through PayRepository spends its price from the coin wallet, and is refused when coins are short. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GiftSendingTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class GiftSendingTest {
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

    static class Answer<T> implements IHttpCallback<T> {
        final List<Object> heard = new ArrayList<>();

        @Override
        public void onNext(T t) {
            heard.add(t);
        }

        @Override
        public void onError(int code, String msg) {
            heard.add(code + " " + msg);
        }

        Object await() throws InterruptedException {
            for (int i = 0; i < 500 && heard.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return heard.get(0);
        }
    }

    @Test
    public void aGiftSpendsItsPriceAndIsRefusedWhenCoinsAreShort() throws Exception {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
        PayHandler pay = server.handler("Pay");
        pay.coins = 50;
        pay.commodities.add(Map.of("id", "1", "itemIdentity", "rose", "itemPriceModel", Map.of("payPrice", "30")));

        Answer<SendGiftResult> sent = new Answer<>();
        PayRepository.INSTANCE.sendGift2("u2", "rose", "POST", "p1", "k1", sent);
        assertEquals(1, ((SendGiftResult) sent.await()).giveResult.count);
        Answer<Integer> total = new Answer<>();
        PayRepository.INSTANCE.loadSoulCoinTotal(total);
        assertEquals(20, total.await());

        Answer<SendGiftResult> refused = new Answer<>();
        PayRepository.INSTANCE.sendGift2("u2", "rose", "POST", "p1", "k2", refused);
        assertEquals("10003 not enough coins", refused.await());
        assertEquals(20, pay.coins);
    }
}
