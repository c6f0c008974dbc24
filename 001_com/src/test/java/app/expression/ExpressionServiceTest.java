package app.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper;
import com.cynevel.component.componentlib.service.expression.ExpressionService;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.service.expression.ExpressionServiceProvider;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;
import stub.server.parts.CoreHandler;

/** The expression module, loaded as the start loads it, serves the keyboard emojis and the shop's emoji set. */
public class ExpressionServiceTest extends BackEndTest {
    @Test
    public void theModuleServesTheEmojisWhileItIsLoaded() throws Exception {
        initNetwork();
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
        await(() -> !loaded.isEmpty());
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
