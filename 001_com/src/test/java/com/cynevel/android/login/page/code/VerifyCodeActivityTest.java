package com.cynevel.android.login.page.code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.password.PasswordRegisterActivity;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import stub.server.parts.LoginHandler;
import testing.BackEndTest;

/** The code page opens once an SMS code is sent; the right code of a new number leads on to setting its password. */
@Config(application = BackEndTest.App.class)
public class VerifyCodeActivityTest extends BackEndTest {
    @Test
    public void theSentCodeVerifiesTheNumberForRegistering() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        LoginHandler login = server.handler("Login");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        VerifyCodeActivity.Companion.launchByPhone("1", "5550201", VerifyCodeType.PHONE_REGISTER);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = app.getNextStartedActivity()) != null);
        assertEquals(VerifyCodeActivity.class.getName(), started[0].getComponent().getClassName());

        VerifyCodeActivity page = Robolectric.buildActivity(VerifyCodeActivity.class, started[0]).setup().get();
        ((EditText) page.findViewById(R.id.etVerifyCode)).setText(login.outbox.get("1-5550201").code);
        started[0] = null;
        await(() -> (started[0] = app.getNextStartedActivity()) != null);
        assertEquals(PasswordRegisterActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("5550201", started[0].getStringExtra("key_phone_number"));
        assertEquals(true, login.verified.contains("1-5550201"));
    }
}
