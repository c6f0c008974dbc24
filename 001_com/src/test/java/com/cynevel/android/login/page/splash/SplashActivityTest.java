package com.cynevel.android.login.page.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.phone.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import testing.BackEndTest;

/** A fresh install: the splash opens the user-choice page, whose button opens the phone login page. */
public class SplashActivityTest extends BackEndTest {
    private static Intent nextStarted() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        await(() -> (started[0] = app.getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aFreshInstallGoesThroughTheUserChoicePageToTheLoginPage() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent choice = nextStarted();
        assertEquals(UserChoiceActivity.class.getName(), choice.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(UserChoiceActivity.class, choice).setup().get();
        page.findViewById(R.id.tvStart).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
