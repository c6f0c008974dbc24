package com.cynevel.android.user.page.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.user.R;
import com.cynevel.android.user.page.setting.account.AccountSafeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.BackEndTest;

public class SettingActivityTest extends BackEndTest {
    /** The settings page opens account & security for the user it was given, and hands that user back on leaving. */
    @Test
    public void theSettingsOpenAccountSafetyForTheirUserAndHandTheUserBack() {
        User user = new User();
        user.userId = "7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("KEY_USER", user);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        page.findViewById(R.id.itemAccountSafe).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("KEY_USER_ID"));

        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("7", ((User) shadowOf(page).getResultIntent().getSerializableExtra("KEY_USER")).userId);
    }
}
