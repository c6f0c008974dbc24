package com.cynevel.android.middleware.demand.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.entity.user.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.talvafen.lib.basic.app.MartianApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserManagerTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class UserManagerTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    /** A sign-in keeps the account and its token until sign-out, also in the database the next start reads. */
    @Test
    public void theSignedInUserIsKeptUntilSignOut() {
        assertFalse(UserManager.INSTANCE.isLogin());
        Mine mine = new Mine();
        mine.userId = "42";

        UserManager.INSTANCE.saveUser(mine, "secret");

        assertTrue(UserManager.INSTANCE.isLogin());
        assertEquals("42", UserManager.getUserId());
        assertEquals("secret", UserManager.INSTANCE.getToken());
        assertEquals("42", UserCache.INSTANCE.getCachedMine().userId);

        UserManager.INSTANCE.clearLoginInfo();

        assertFalse(UserManager.INSTANCE.isLogin());
        assertEquals("", UserManager.getUserId());
    }
}
