package com.cynevel.android.user.page.setting.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.user.R;
import com.cynevel.android.user.page.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.PreferenceUtils;
import stub.server.parts.UserHandler;
import testing.BackEndTest;

public class LanguageSettingActivityTest extends BackEndTest {
    /** Done is off until another language is picked; picking Japanese saves it here and on the server. */
    @Test
    public void pickingJapaneseSavesIt() throws Exception {
        initNetwork();
        PreferenceUtils.putString("language", "EN");
        UserHandler handler = server.handler("User");
        LanguageSettingActivity page = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        assertFalse(page.findViewById(R.id.done).isEnabled());

        page.findViewById(R.id.setting_language_ja).performClick();
        assertTrue(page.findViewById(R.id.done).isEnabled());
        page.findViewById(R.id.done).performClick();
        await(() -> handler.language != null);
        assertEquals("ja", handler.language);
        assertEquals("JA", PreferenceUtils.getStringByKey("language"));
        assertTrue(page.isFinishing());
    }

    /** A language picked from the Settings' General page rebuilds the Settings and General pages that the user goes back to. */
    @Test
    public void aPickedLanguageRebuildsTheSettingsPagesBehindIt() throws Exception {
        initNetwork();
        PreferenceUtils.putString("language", "EN");
        User user = new User();
        user.userId = "7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("KEY_USER", user);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        SettingActivity settingsShown = settings.get();
        settingsShown.findViewById(R.id.itemAdditional).performClick();
        ActivityController<GeneralActivity> general = Robolectric.buildActivity(GeneralActivity.class, nextStarted()).setup();
        GeneralActivity generalShown = general.get();
        generalShown.findViewById(R.id.itemLanguage).performClick();
        LanguageSettingActivity page = Robolectric.buildActivity(LanguageSettingActivity.class, nextStarted()).setup().get();

        page.findViewById(R.id.setting_language_ja).performClick();
        page.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settingsShown.isDestroyed());
        assertTrue(generalShown.isDestroyed());
        assertNotSame(settingsShown, settings.get());
        assertNotSame(generalShown, general.get());
    }
}
