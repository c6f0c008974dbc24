package com.cynevel.android.login.page.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.cynevel.android.entity.login.ThirdLoginError;
import com.cynevel.android.entity.login.ThirdLoginResult;
import com.cynevel.android.login.R;
import com.cynevel.android.third.login.LoginPlatformManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testing.BackEndTest;

/**
 * Third-party login from the welcome page: the options dialog hands the platform to the login view model; the
 * Twitter SDK is not started here and Google's sign-in returns no account, so no token reaches the server and the
 * page is told that sign-in failed.
 */
public class WelcomeThirdLoginTest extends BackEndTest {
    private WelcomeActivity page;

    @Test
    public void aTwitterSignInThatFailsShowsTheSdkError() throws Exception {
        pick(R.id.llThirdTwitter);
        assertTheSdkErrorShows();
    }

    /** Google's sign-in screen comes with Play services, which this host lacks: it hands back no account. */
    @Test
    public void aGoogleSignInThatReturnsNoAccountShowsTheSdkError() throws Exception {
        pick(R.id.llThirdGoogle);
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTheSdkErrorShows();
    }

    private void pick(int option) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        page = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        page.findViewById(R.id.tvWelcomeThird).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    private void assertTheSdkErrorShows() throws Exception {
        await(() -> page.getViewModel().getLoginResultLiveData().getValue() != null);
        ThirdLoginResult result = page.getViewModel().getLoginResultLiveData().getValue();
        assertTrue(result instanceof ThirdLoginError);
        assertEquals(page.getString(R.string.registerlogin_3rdparty_sdk_errormsg), ((ThirdLoginError) result).getMessage());
        assertTrue(server.<stub.server.parts.LoginHandler>handler("Login").accounts.isEmpty());
    }

    @After
    public void forgetThePlatform() {
        // "facebook" has no platform here: the manager lets go of the Twitter login and its activity.
        LoginPlatformManager.INSTANCE.getPlatform(page, "facebook");
    }
}
