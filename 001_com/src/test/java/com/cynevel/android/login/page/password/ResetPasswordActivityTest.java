package com.cynevel.android.login.page.password;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.userinfo.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.me.UserApplicationLike;
import app.service.registry.ServiceRegistry;
import app.util.PreferenceUtils;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.LoginHandler;
import testing.BackEndTest;

/** The new-password page that a checked reset code opens: the password is replaced through the user service, and the account signs in with it. */
@Config(application = BackEndTest.App.class)
public class ResetPasswordActivityTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(UserApplicationLike.class.getName());
    }

    @Test
    public void theNewPasswordReplacesTheOldOneAndSignsIn() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        PreferenceUtils.putString("preArea", "1");
        PreferenceUtils.putString("prePhone", "5550501");
        LoginHandler login = server.handler("Login");
        LoginHandler.Account account = new LoginHandler.Account();
        account.area = "1";
        account.phone = "5550501";
        account.password = "oldpass1";
        login.accounts.put("1-5550501", account);

        ResetPasswordActivity.Companion.launch("1", "5550501");
        ResetPasswordActivity page = Robolectric.buildActivity(ResetPasswordActivity.class, nextStarted()).setup().get();
        ((EditText) page.findViewById(R.id.etPwd)).setText("newpass1");
        page.findViewById(R.id.next).performClick();

        assertEquals(UserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("newpass1", account.password);
        assertEquals(account, login.current);
    }
}
