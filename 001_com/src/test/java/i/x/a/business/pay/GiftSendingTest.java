package i.x.a.business.pay;

import static org.junit.Assert.assertEquals;

import com.cynevel.android.business.bean.SendGiftResult;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.talvafen.android.net.SoulNetworkSDK;
import testing.BackEndTest;
import stub.server.parts.PayHandler;

/** Sending a gift through PayRepository spends its price from the coin wallet, and is refused when coins are short. */
@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class GiftSendingTest extends BackEndTest {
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
            BackEndTest.await(() -> !heard.isEmpty());
            return heard.get(0);
        }
    }

    @Test
    public void aGiftSpendsItsPriceAndIsRefusedWhenCoinsAreShort() throws Exception {
        initNetwork();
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
        assertEquals("11001 not enough coins", refused.await());
        assertEquals(20, pay.coins);
    }
}
