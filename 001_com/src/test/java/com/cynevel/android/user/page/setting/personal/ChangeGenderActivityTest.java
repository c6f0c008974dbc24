package com.cynevel.android.user.page.setting.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cynevel.android.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.parts.LoginHandler;
import testing.BackEndTest;

public class ChangeGenderActivityTest extends BackEndTest {
    /** Switching to male and confirming the tip saves gender 1 and hands that flag back. */
    @Test
    public void confirmingMaleSavesItAndHandsTheFlagBack() throws Exception {
        initNetwork();
        signInAs("7");
        addAccount(7, "star gazer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeGenderActivity.class)
                .putExtra(ChangeGenderActivity.EXTRA_CHOSE_GENDER, false);
        ChangeGenderActivity page = Robolectric.buildActivity(ChangeGenderActivity.class, intent).setup().get();

        page.findViewById(R.id.tv_men_change_gender).performClick();
        page.findViewById(R.id.tv_confirm_change_gender).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(page::isFinishing);
        assertEquals(1, server.<LoginHandler>handler("Login").byId("7").gender);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("key_new_gender", -1));
    }
}
