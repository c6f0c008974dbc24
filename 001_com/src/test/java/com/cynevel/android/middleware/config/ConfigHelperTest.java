package com.cynevel.android.middleware.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.entity.user.Mine;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.avatar.DataCenter;
import cn.talvafen.android.net.SoulNetworkSDK;
import testing.BackEndTest;
import stub.server.parts.CoreHandler;

@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class ConfigHelperTest extends BackEndTest {
    private static void signIn(String userId) {
        Mine mine = new Mine();
        mine.userId = userId;
        mine.token = "token-" + userId;
        DataCenter.onLogin(mine);
    }

    /** The open response is fetched once, kept for the user who was signed in, and read back after a reset. */
    @Test
    public void theOpenConfigIsFetchedAndKeptForItsUser() throws Exception {
        initNetwork();
        CoreHandler core = server.handler("Core");
        core.openInfo.put("config", Map.of("showAdvert", true));
        signIn("7");
        ConfigHelper.INSTANCE.clear();

        ConfigHelper.init();
        await(() -> AsyncConfigHelper.cachedConfig != null);
        assertTrue(AsyncConfigHelper.isShowAdvert());

        ConfigHelper.INSTANCE.onLogout();
        assertTrue(AsyncConfigHelper.isShowAdvert());
        signIn("8");
        assertFalse(AsyncConfigHelper.isShowAdvert());
    }
}
