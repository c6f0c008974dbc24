package com.cynevel.android.h5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cynevel.android.h5.R;
import com.cynevel.component.componentlib.service.h5.H5Service;
import com.talnodor.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.camera.message.CameraMessage;
import app.h5.H5ApplicationLike;
import app.service.h5.H5ServiceProvider;
import app.util.event.EventBusUtils;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = H5ActivityTest.App.class)
public class H5ActivityTest {

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @Test
    public void aPageBridgeCallReachesItsHandlerAndTheAnswerGoesBack() {
        new H5ApplicationLike().onCreate();
        H5Service service = H5ServiceProvider.getH5Service();
        Intent intent = service.getH5ActivityIntent("https://page.example/h5");
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        BridgeWebView webView = page.findViewById(R.id.webView);

        // as the page's script calls it through window.JSBridge
        webView.invoke("action_device_clipboard", "{\"text\":\"invite code 42\"}", "1");
        webView.invoke("action_app_getMode", "", "2");
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("window.JSBridge.onCallBack(\"2\"") && answer.contains("light"));
    }

    /** A coin purchase made elsewhere, while the page waits in the back stack with no pay dialog of its own, still ends in the success note. */
    @Test
    public void aPurchaseMadeElsewhereShowsTheSuccessNoteOnAnOpenPage() {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "", "agent", "key", null);
        new H5ApplicationLike().onCreate();
        Intent intent = H5ServiceProvider.getH5Service().getH5ActivityIntent("https://page.example/h5");
        Robolectric.buildActivity(H5Activity.class, intent).setup();

        EventBusUtils.post(new CameraMessage(1001, 30));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.h5_pay_suc), ShadowToast.getTextOfLatestToast());
    }
}
