package com.cynevel.android.login.page.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.userinfo.UserInfoActivity;
import com.cynevel.android.login.util.BlockAccountTipsDialog;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;

import app.avatar.DataCenter;
import stub.server.parts.LoginHandler;
import testing.BackEndTest;

/** The password pages that a checked code leads to: register sets the new account's password, reset replaces it; both sign in. */
@Config(application = BackEndTest.App.class)
public class PasswordPagesTest extends BackEndTest {
    private static Intent phone(Class<? extends Activity> page, String phone) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("key_is_email", false)
                .putExtra("key_phone_area", "1").putExtra("key_phone_number", phone);
    }

    private static Intent submit(Activity page, String password) throws InterruptedException {
        ((EditText) page.findViewById(R.id.etPwdLogin)).setText(password);
        page.findViewById(R.id.tvSend).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        await(() -> (started[0] = app.getNextStartedActivity()) != null);
        return started[0];
    }

    private static String md5(String text) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
    }

    @Test
    public void registerSetsThePasswordOfTheVerifiedPhoneAndResetReplacesIt() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        LoginHandler login = server.handler("Login");
        login.verified.add("1-5550101");
        Intent next = submit(Robolectric.buildActivity(PasswordRegisterActivity.class,
                phone(PasswordRegisterActivity.class, "5550101")).setup().get(), "secret1");
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        LoginHandler.Account account = login.accounts.get("1-5550101");
        assertEquals(md5("secret1"), account.password);
        assertEquals(account, login.current);

        login.verified.add("1-5550101");
        String oldToken = account.token;
        next = submit(Robolectric.buildActivity(PasswordResetActivity.class,
                phone(PasswordResetActivity.class, "5550101")).setup().get(), "secret2");
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(md5("secret2"), account.password);
        assertEquals(false, account.token.equals(oldToken));
    }

    /** A blocked account that signs in after its reset is told that it is blocked, and no session is kept. */
    @Test
    public void aBlockedAccountIsToldSoAndStaysSignedOut() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        LoginHandler login = server.handler("Login");
        LoginHandler.Account account = new LoginHandler.Account();
        account.area = "1";
        account.phone = "5550102";
        account.blocked = true;
        login.accounts.put("1-5550102", account);
        login.verified.add("1-5550102");

        PasswordResetActivity page = Robolectric.buildActivity(PasswordResetActivity.class,
                phone(PasswordResetActivity.class, "5550102")).setup().get();
        ((EditText) page.findViewById(R.id.etPwdLogin)).setText("secret3");
        page.findViewById(R.id.tvSend).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof BlockAccountTipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(account.token);
        assertEquals("", DataCenter.getToken());
    }
}
