package app.splash.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.PreferenceUtils;
import cn.talvafen.lib.basic.app.MartianApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the splash and the phone page keep between starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SplashPreferencesTest.App.class)
public class SplashPreferencesTest {

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @Test
    public void theUserChoicePageShowsOncePerInstall() {
        assertTrue(SplashPreferences.INSTANCE.shouldShowChoicePage());
        SplashPreferences.INSTANCE.markChoicePageShown();
        assertFalse(SplashPreferences.INSTANCE.shouldShowChoicePage());
    }

    @Test
    public void aSignInIsKeptUnderTheKeysThePhonePageRestoresFrom() {
        SplashPreferences.INSTANCE.saveLoginInfo("86", "13800138000", "token-1");
        assertEquals("86", PreferenceUtils.getStringByKeyOrDefault("preArea", ""));
        assertEquals("13800138000", PreferenceUtils.getStringByKeyOrDefault("prePhone", ""));
        assertEquals("token-1", PreferenceUtils.getStringByKeyOrDefault("token", ""));
    }
}
