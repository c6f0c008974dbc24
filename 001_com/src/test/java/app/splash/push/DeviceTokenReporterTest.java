package app.splash.push;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stub.server.parts.LoginHandler;
import testing.BackEndTest;

/** A push token that the app receives is uploaded with the device brand. */
@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class DeviceTokenReporterTest extends BackEndTest {
    @Test
    public void aReceivedTokenIsUploaded() throws Exception {
        initNetwork();
        List<Map<String, Object>> uploaded = server.<LoginHandler>handler("Login").deviceTokens;
        new DeviceTokenReporter.TokenCompleteListener().onComplete(Tasks.forResult("push-token-1"));
        await(() -> !uploaded.isEmpty());

        assertEquals("push-token-1", uploaded.get(0).get("deviceToken"));
        assertEquals(Build.BRAND, uploaded.get(0).get("brand"));
    }
}
