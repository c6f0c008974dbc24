package app.h5.bridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynevel.android.h5.R;
import com.cynevel.android.h5.ui.H5Activity;
import com.talnodor.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.h5.H5ApplicationLike;
import app.service.h5.H5ServiceProvider;
import stub.server.parts.PublishHandler;
import testing.BackEndTest;

public class NetworkBridgeModuleTest extends BackEndTest {
    @Test
    public void aPageNetworkRequestReachesTheServerAndItsAnswerGoesBackToThePage() throws Exception {
        initNetwork();
        H5ApplicationLike h5 = new H5ApplicationLike();
        h5.onCreate();
        try {
            Intent intent = H5ServiceProvider.getH5Service().getH5ActivityIntent("https://page.example/h5");
            H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
            BridgeWebView webView = page.findViewById(R.id.webView);

            // as the page's script calls it through window.JSBridge
            webView.invoke("action_network_request", "{\"url\":\"" + server.baseUrl()
                    + "/tag/add\",\"method\":\"get\",\"data\":{\"tagName\":\"sunset\"}}", "7");
            await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith("window.JSBridge.onCallBack(\"7\""));

            PublishHandler publish = server.handler("Publish");
            assertTrue(publish.tags.contains("sunset"));
            String answer = shadowOf(webView).getLastEvaluatedJavascript();
            assertTrue(answer, answer.startsWith("window.JSBridge.onCallBack(\"7\"") && answer.contains("10001"));
        } finally {
            h5.onStop();
        }
    }
}
