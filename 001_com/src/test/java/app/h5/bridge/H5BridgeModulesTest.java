package app.h5.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.h5.R;
import com.cynevel.android.h5.ui.H5Activity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnodor.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.avatar.DataCenter;
import app.h5.H5ApplicationLike;
import app.pay2.GooglePlayClient;
import app.service.h5.H5ServiceProvider;
import app.service.registry.ServiceRegistry;
import app.share.ShareApplicationLike;
import app.square.SquareApplicationLike;
import stub.server.parts.PayHandler;
import stub.server.parts.UserHandler;
import testing.BackEndTest;

/**
 * A page's script drives the app through the bridge: the page module sets the title bar and shares a link, the
 * share module answers, the router opens and closes pages, the user module answers from the account and the
 * wallet (a payment stays unpaid), and the event module opens the app's screens.
 */
@Config(application = BackEndTest.App.class)
public class H5BridgeModulesTest extends BackEndTest {
    private static final String BUSINESS = "i.x.a.business.BusinessApplicationLike";

    @After
    public void unload() {
        for (String module : new String[]{H5ApplicationLike.class.getName(), BUSINESS, SquareApplicationLike.class.getName(),
                ShareApplicationLike.class.getName()}) {
            ServiceRegistry.unloadApplicationLike(module);
        }
        GooglePlayClient.Companion.release();
        DataCenter.INSTANCE.logout();
    }

    private static H5Activity open(String... modules) {
        SOLogUtil.INSTANCE.init("test", false);
        ServiceRegistry.loadApplicationLike(H5ApplicationLike.class.getName());
        for (String module : modules) {
            ServiceRegistry.loadApplicationLike(module);
        }
        Intent intent = H5ServiceProvider.getH5Service().getH5ActivityIntent("https://page.example/h5");
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    /** Calls an action as the page's script does and returns the answer the page gets back. */
    private static JsonObject call(H5Activity page, String action, String data) throws InterruptedException {
        BridgeWebView webView = page.findViewById(R.id.webView);
        String id = action + System.nanoTime();
        webView.invoke(action, data, id);
        String prefix = "window.JSBridge.onCallBack(\"" + id + "\",";
        await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith(prefix));
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(prefix));
        Gson gson = new Gson();
        return gson.fromJson(gson.fromJson(script.substring(prefix.length(), script.length() - 1), String.class), JsonObject.class);
    }

    /** Posts an action that answers nothing and lets the page run it. */
    private static void send(H5Activity page, String action, String data) {
        ((BridgeWebView) page.findViewById(R.id.webView)).invoke(action, data, "0");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageSetsItsTitleBarAndSharesALink() throws Exception {
        H5Activity page = open(ShareApplicationLike.class.getName());
        TextView title = page.findViewById(R.id.tvTitle);
        TextView right = page.findViewById(R.id.tvRight);

        send(page, "action_page_setNavigationTitle", "{\"title\":\"Rules\"}");
        send(page, "action_page_setNavigationRight", "{\"title\":\"Help\"}");
        assertEquals("Rules", title.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("Help", right.getText().toString());
        send(page, "action_page_hideNavigationRight", "{}");
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(0, call(page, "action_share_open", "{}").get("code").getAsInt());
        send(page, "action_page_share", "{\"platform\":\"MORE\",\"type\":\"LINK\",\"desc\":\"Come\",\"url\":\"https://page.example/h5\"}");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://page.example/h5"));
    }

    @Test
    public void theRouterOpensAPageAndGoesBack() throws Exception {
        H5Activity page = open();

        send(page, "action_router_navigateTo", "{\"url\":\"https://page.example/next?entry=gift\"}");
        Intent next = nextStarted();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("https://page.example/next"));
        assertEquals("gift", next.getStringExtra("entry"));
        send(page, "action_router_navigateBack", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void theUserModuleAnswersFromTheAccountAndTheWalletAndAPaymentStaysUnpaid() throws Exception {
        initNetwork();
        Mine mine = new Mine();
        mine.userId = "31";
        mine.signature = "Ann";
        mine.token = "token-31";
        DataCenter.onLogin(mine);
        PayHandler pay = server.handler("Pay");
        pay.coins = 45;
        // the page reads the wallet through the user part's endpoint
        ((UserHandler) server.handler("User")).coinTotal = 45;
        H5Activity page = open(BUSINESS);

        JsonObject user = new Gson().fromJson(call(page, "action_user_getUserInfo", "{}").get("data").getAsString(), JsonObject.class);
        assertEquals("Ann", user.get("signature").getAsString());
        assertEquals("45", call(page, "action_user_getSBNumber", "{}").get("data").getAsString());
        JsonObject paid = call(page, "action_user_pay", "{\"identity\":\"coins_60\",\"orderNo\":\"order-9\"}");
        assertEquals(-1, paid.get("code").getAsInt());
        assertEquals(45, pay.coins);
    }

    @Test
    public void theEventModuleOpensTheGiftPanelAndTheTagSquareAndClosesThePage() throws Exception {
        H5Activity page = open(BUSINESS, SquareApplicationLike.class.getName());

        send(page, "action_event_giftNotify", "{\"userId\":\"u2\",\"avatarUrl\":\"\",\"signature\":\"Bo\"}");
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("SoulGiftDialog"));
        send(page, "action_event_toSquare", "{\"tagName\":\"#sunset\",\"tagId\":\"7\"}");
        Intent square = nextStarted();
        assertTrue(square.getComponent().getClassName(), square.getComponent().getClassName().endsWith("TagSquareActivity"));
        send(page, "action_event_finish", "{}");
        assertTrue(page.isFinishing());
    }
}
