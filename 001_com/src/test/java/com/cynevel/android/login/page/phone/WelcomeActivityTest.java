package com.cynevel.android.login.page.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cynevel.android.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/** The welcome page: sign up and log in both open the phone login page; the policy line links its two documents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class WelcomeActivityTest {
    @Test
    public void signUpAndLogInOpenTheLoginPage() {
        WelcomeActivity page = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int id : new int[]{R.id.tvWelcomeSignup, R.id.tvWelcomeLogin}) {
            page.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        CharSequence policy = ((TextView) page.findViewById(R.id.tvWelcomePolice)).getText();
        assertTrue(policy instanceof Spanned);
        assertEquals(2, ((Spanned) policy).getSpans(0, policy.length(), ClickableSpan.class).length);
    }
}
