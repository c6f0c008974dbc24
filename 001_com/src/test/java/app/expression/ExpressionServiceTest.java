package app.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper;
import com.cynevel.component.componentlib.service.expression.ExpressionService;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.ResponseCodeVerifier;
import app.net.ApiFactory;
import app.service.expression.ExpressionServiceProvider;
import app.service.registry.ServiceRegistry;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.CoreHandler;

/** The expression module, loaded as the start loads it, serves the keyboard emojis and the shop's emoji set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExpressionServiceTest.App.class)
public class ExpressionServiceTest {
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

    @Test
    public void theModuleServesTheEmojisWhileItIsLoaded() throws Exception {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
        CoreHandler core = server.handler("Core");
        Map<String, Object> smile = new LinkedHashMap<>();
        smile.put("emojiName", "smile");
        smile.put("imageUrl", server.baseUrl() + "/smile.png");
        smile.put("free", true);
        core.emojiSet.add(smile);

        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        ExpressionService service = ExpressionServiceProvider.getExpressionService();

        JSONArray emojis = new JSONArray(service.getKeyboardEmojiData());
        assertEquals(EmojiList.emojis.length, emojis.length());
        assertEquals(EmojiList.emojis[0].getIcon(), emojis.getJSONObject(0).getInt("icon"));

        List<Boolean> loaded = new ArrayList<>();
        service.loadSoulEmojiConfig((success, message) -> loaded.add(success));
        for (int i = 0; i < 500 && loaded.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, loaded.get(0));
        assertEquals("[smile]", service.getSoulEmojiConfig().getEmojiList().get(0).getEmojiName());
        assertTrue(SoulEmojiHelper.isOnlyEmoji("[smile][smile]"));
        assertFalse(SoulEmojiHelper.isOnlyEmoji("[smile] hi"));
        assertFalse(SoulEmojiHelper.isOnlyEmoji("[frown]"));

        service.userLogout();
        assertFalse(SoulEmojiHelper.isEmojiKey("[smile]"));

        ServiceRegistry.unloadApplicationLike(ExpressionAppLike.class.getName());
        assertNull(ExpressionServiceProvider.getExpressionService());
    }
}
