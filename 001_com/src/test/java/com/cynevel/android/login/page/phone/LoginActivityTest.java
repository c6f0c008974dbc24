package com.cynevel.android.login.page.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.code.CodeValidActivity;
import com.cynevel.android.login.page.password.PasswordLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stub.server.parts.LoginHandler;
import testing.BackEndTest;

/** The phone login page: a registered number goes on to the password page, a new one gets an SMS code and the code page. */
public class LoginActivityTest extends BackEndTest {
    private static Intent next(LoginActivity page, String phone) throws InterruptedException {
        ((EditText) page.findViewById(R.id.etPhone)).setText(phone);
        page.findViewById(R.id.tvNext).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        await(() -> (started[0] = app.getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aRegisteredNumberGoesToThePasswordPageAndANewOneToTheCodePage() throws Exception {
        initNetwork();
        LoginHandler login = server.handler("Login");
        LoginHandler.Account account = new LoginHandler.Account();
        account.area = "1";
        account.phone = "5550001";
        login.accounts.put("1-5550001", account);

        Intent registered = next(Robolectric.buildActivity(LoginActivity.class).setup().get(), "5550001");
        assertEquals(PasswordLoginActivity.class.getName(), registered.getComponent().getClassName());

        Intent fresh = next(Robolectric.buildActivity(LoginActivity.class).setup().get(), "5550002");
        assertEquals(CodeValidActivity.class.getName(), fresh.getComponent().getClassName());
        assertNotNull(login.outbox.get("1-5550002"));
    }
}
