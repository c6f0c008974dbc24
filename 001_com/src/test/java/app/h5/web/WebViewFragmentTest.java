package app.h5.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cynevel.android.planet.R;
import com.cynevel.android.planet.measure.MeasurePageActivity;
import com.talnodor.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.h5.H5ApplicationLike;
import app.planet.PlanetAppLike;
import app.sdk.constants.H5Urls;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;

/** The measure page embeds its H5 test as a web fragment: the page's script shows the bar's share button, and a tap on it goes back to the page. */
@Config(application = BackEndTest.App.class)
public class WebViewFragmentTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(PlanetAppLike.class.getName());
        ServiceRegistry.unloadApplicationLike(H5ApplicationLike.class.getName());
    }

    @Test
    public void theEmbeddedPageShowsTheShareButtonAndHearsItsTap() {
        ServiceRegistry.loadApplicationLike(PlanetAppLike.class.getName());
        ServiceRegistry.loadApplicationLike(H5ApplicationLike.class.getName());
        MeasurePageActivity host = Robolectric.buildActivity(MeasurePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment test = null;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewFragment && test == null) {
                test = (WebViewFragment) fragment;
            }
        }
        BridgeWebView webView = test.webView;
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith(H5Urls.Companion.getInterestUrl()));

        // as the page's script calls it through window.JSBridge
        webView.invoke("action_page_setNavigationRight", "{\"imageUrl\":\"https://img.example/share.png\"}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        View share = host.findViewById(R.id.toolbar_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript(),
                shadowOf(webView).getLastEvaluatedJavascript().contains(BaseWebFragment.ACTION_NAVIGATION_RIGHT_CLICK));
    }
}
