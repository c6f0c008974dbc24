package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.middleware.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import cn.talvafen.lib.basic.app.MartianApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsUtilsTest.App.class)
public class SettingsUtilsTest {

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @Test
    public void aSwitchIsOnUntilTurnedOffAndIsKeptUnderItsResourceText() {
        assertTrue(SettingsUtils.getSwitch(SettingsUtils.SettingKeys.vibrateRes));

        SettingsUtils.setSwitch(SettingsUtils.SettingKeys.vibrateRes, false);

        assertFalse(SettingsUtils.getSwitch(SettingsUtils.SettingKeys.vibrateRes));
        assertFalse(PreferenceUtils.getBooleanByKeyOrDefault("sp_VIBRATE", true));
        assertTrue(SettingsUtils.getSwitch(SettingsUtils.SettingKeys.msgVoiceRes));
    }

    @Test
    public void aValueOfAnotherTypeReadsAsTheDefault() {
        PreferenceUtils.putString("sp_OPT_VOICE", "on");

        assertTrue(SettingsUtils.getSwitch(SettingsUtils.SettingKeys.optVoiceRes));
        assertFalse(PreferenceUtils.getBooleanByResId(R.string.sp_OPT_VOICE));
    }

    @Test
    public void aPluralWithoutArgumentsShowsItsQuantity() {
        assertEquals("3 minutes ago", ResourceUtils.getQuantityString(R.plurals.square_time_min, 3));
        assertEquals("1 minute ago", ResourceUtils.getQuantityString(R.plurals.square_time_min, 1, 1));
    }
}
