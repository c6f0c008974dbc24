package com.cynevel.android.login.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.login.page.phone.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.ResponseCodeVerifier;
import app.avatar.DataCenter;
import app.buildconfig.login.LoginApplicationLike;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;

/** Signing out (a login-required answer, or the settings' log-out through the login service): the session is cleared and the welcome page opens a new task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class SignOutTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(LoginApplicationLike.class.getName());
    }

    @Test
    public void aLoginRequiredAnswerClearsTheSessionOntoTheWelcomePage() {
        ServiceRegistry.loadApplicationLike(LoginApplicationLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);

        assertFalse(new ResponseCodeVerifier().checkValid(20001));

        assertEquals("", DataCenter.getUserId());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
