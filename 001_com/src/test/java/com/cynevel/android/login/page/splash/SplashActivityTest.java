package com.cynevel.android.login.page.splash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.phone.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.BackEndTest;

/** A fresh install: the splash opens the user-choice page, whose button opens the phone login page. */
public class SplashActivityTest extends BackEndTest {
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
