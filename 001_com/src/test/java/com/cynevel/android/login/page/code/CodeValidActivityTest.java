package com.cynevel.android.login.page.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.password.ResetPasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.buildconfig.login.LoginApplicationLike;
import app.service.login.LoginServiceProvider;
import app.service.registry.ServiceRegistry;
import app.util.PreferenceUtils;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.LoginHandler;
import testing.BackEndTest;

/** Code validation: the login service's reset sends a code to the saved number; the code page checks it and the new-password page follows. */
@Config(application = BackEndTest.App.class)
public class CodeValidActivityTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(LoginApplicationLike.class.getName());
    }

    @Test
    public void aCheckedResetCodeOpensTheNewPasswordPage() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        ServiceRegistry.loadApplicationLike(LoginApplicationLike.class.getName());
        PreferenceUtils.putString("preArea", "1");
        PreferenceUtils.putString("prePhone", "5550301");
        LoginHandler login = server.handler("Login");

        LoginServiceProvider.getLoginService().resetPassword();
        Intent codePage = nextStarted();
        assertEquals(CodeValidActivity.class.getName(), codePage.getComponent().getClassName());

        CodeValidActivity page = Robolectric.buildActivity(CodeValidActivity.class, codePage).setup().get();
        ((EditText) page.findViewById(R.id.etCode)).setText(login.outbox.get("1-5550301").code);
        Intent next = nextStarted();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.verified.contains("1-5550301"));
        assertTrue(page.isFinishing());
    }
}
