package com.cynevel.android.user.page.setting.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynevel.android.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
