package app.h5.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.avatar.DataCenter;
import app.h5.H5ApplicationLike;
import app.pay2.GooglePlayClient;
import app.service.h5.H5ServiceProvider;
import app.service.registry.ServiceRegistry;
import app.share.ShareApplicationLike;
import app.square.SquareApplicationLike;
import stub.server.parts.CoreHandler;
import stub.server.parts.PayHandler;
import testing.BackEndTest;
import testing.MediaStoreProvider;

/**
 * A page's script drives the app through the bridge: the page module sets the title bar and shares a link, the
 * share module answers, the network module uploads an image, the router opens and closes pages, the user module
 * answers from the account and the wallet (a payment stays unpaid, on a later page too), the media module saves an
 * image to the camera album, and the event module opens the app's screens.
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

    /** The page that open made last. */
    private static ActivityController<H5Activity> opened;

    private static H5Activity open(String... modules) {
        SOLogUtil.INSTANCE.init("test", false);
        ServiceRegistry.loadApplicationLike(H5ApplicationLike.class.getName());
        for (String module : modules) {
            ServiceRegistry.loadApplicationLike(module);
        }
        Intent intent = H5ServiceProvider.getH5Service().getH5ActivityIntent("https://page.example/h5");
        opened = Robolectric.buildActivity(H5Activity.class, intent);
        return opened.setup().get();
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
        H5Activity page = open(BUSINESS);

        JsonObject user = new Gson().fromJson(call(page, "action_user_getUserInfo", "{}").get("data").getAsString(), JsonObject.class);
        assertEquals("Ann", user.get("signature").getAsString());
        assertEquals("45", call(page, "action_user_getSBNumber", "{}").get("data").getAsString());
        JsonObject paid = call(page, "action_user_pay", "{\"identity\":\"coins_60\",\"orderNo\":\"order-9\"}");
        assertEquals(-1, paid.get("code").getAsInt());
        // the Google Play client answered (billing unavailable, 3, shifted by 180): the Huawei client stays unmade
        assertEquals("183", paid.get("data").getAsString());
        assertEquals(45, pay.coins);

        // leaving the page frees its billing client: the next page opens and pays the same way
        opened.destroy();
        page = Robolectric.buildActivity(H5Activity.class, page.getIntent()).setup().get();
        assertEquals("183", call(page, "action_user_pay", "{\"identity\":\"coins_60\",\"orderNo\":\"order-10\"}").get("data").getAsString());
    }

    /** The device's media store: each inserted item is a file at its relative path under external storage. */
    public static class MediaFiles extends MediaStoreProvider {
        static final List<File> items = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            items.add(new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + values.getAsString("_display_name")));
            return ContentUris.withAppendedId(uri, items.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = items.get((int) ContentUris.parseId(uri));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (MediaStore.MediaColumns.DATA.equals(projection[0]) && TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{items.get((int) ContentUris.parseId(uri)).getPath()});
            }
            return cursor;
        }
    }

    @Test
    public void theMediaModuleSavesThePagesImageToTheCameraAlbum() throws Exception {
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        MediaFiles.items.clear();
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        HttpServer cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/cat.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        cdn.start();
        try {
            H5Activity page = open();
            String url = "http://127.0.0.1:" + cdn.getAddress().getPort() + "/cat.png";
            assertEquals(0, call(page, "action_media_saveImageToPhotosAlbum", "{\"url\":\"" + url + "\"}").get("code").getAsInt());
            File saved = MediaFiles.items.get(0);
            assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), saved.getParentFile());
            assertTrue(saved.getName(), saved.getName().endsWith(".png"));
            assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        } finally {
            cdn.stop(0);
        }
    }

    @Test
    public void theNetworkModuleUploadsThePagesImageAndAnswersItsAddress() throws Exception {
        initNetwork();
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        MediaFiles.items.clear();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        CoreHandler core = server.handler("Core");
        core.objects.clear();
        H5Activity page = open();

        JsonObject answer = call(page, "action_network_uploadFile",
                "{\"base64\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}");
        assertEquals(0, answer.get("code").getAsInt());
        String key = core.objects.keySet().iterator().next();
        assertTrue(key, key.endsWith(MediaFiles.items.get(0).getName()));
        assertEquals(server.baseUrl() + "/" + CoreHandler.BUCKET + "/" + key, answer.get("data").getAsString());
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
