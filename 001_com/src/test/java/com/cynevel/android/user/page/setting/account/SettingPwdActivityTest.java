package com.cynevel.android.user.page.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.cynevel.android.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stub.server.parts.UserHandler;
import testing.BackEndTest;

public class SettingPwdActivityTest extends BackEndTest {
    /** Two differing new passwords are refused on the page; matching ones change the password on the server. */
    @Test
    public void onlyAMatchingNewPasswordIsSent() throws Exception {
        initNetwork();
        UserHandler handler = server.handler("User");
        handler.password = "old123";
        SettingPwdActivity page = Robolectric.buildActivity(SettingPwdActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.setting_one_pwd)).setText("old123");
        ((EditText) page.findViewById(R.id.setting_two_pwd)).setText("new456");
        ((EditText) page.findViewById(R.id.setting_three_pwd)).setText("new457");
        page.findViewById(R.id.setting_sure).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals("old123", handler.password);

        ((EditText) page.findViewById(R.id.setting_three_pwd)).setText("new456");
        page.findViewById(R.id.setting_sure).performClick();
        await(() -> "new456".equals(handler.password));
        assertEquals("new456", handler.password);
    }
}
