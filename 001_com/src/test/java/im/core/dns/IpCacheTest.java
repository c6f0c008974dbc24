package im.core.dns;

import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.android.net.winter.dns.Domain;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class IpCacheTest {
    private final SoulNetworkSDK sdk = SoulNetworkSDK.getInstance();

    @After
    public void restore() {
        SoulNetworkSDK.InstanceHolder.instance = sdk;
        IpCache.ipRequesting = false;
        IpCache.ipReady = false;
    }

    /** Each request keeps the addresses it resolves, whichever of the two resolvers answers first. */
    @Test
    public void eachRequestKeepsTheAddressesItResolves() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        request("10.0.0.1", false);
        request("10.0.0.2", true);
        assertTrue(MMKV.defaultMMKV().decodeString(IpCache.getIpCacheKey()).contains("10.0.0.2"));
    }

    /** Runs one request whose one resolver answers ip and whose other fails, the answer first or last. */
    private static void request(String ip, boolean answerFirst) throws InterruptedException {
        Domain domain = new Domain();
        domain.setIp(ip);
        domain.setPort("9000");
        CountDownLatch done = new CountDownLatch(1);
        SoulNetworkSDK.InstanceHolder.instance = new SoulNetworkSDK() {
            @Override
            public void resolveHostConcurrent(String host, String region, IpCallSingle callback) {
                if (answerFirst) {
                    callback.success(Collections.singletonList(domain));
                }
                callback.failed("backup down");
                if (!answerFirst) {
                    callback.success(Collections.singletonList(domain));
                }
                done.countDown();
            }
        };
        IpCache.requestIps();
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
