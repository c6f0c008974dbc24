package com.cynevel.android.user.page.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cynevel.android.entity.login.BindPhoneNumResult;
import com.cynevel.android.login.page.code.VerifyCodeActivity;
import com.cynevel.android.login.util.LoginHelper;
import com.cynevel.android.login.util.MD5Utils;
import com.cynevel.android.user.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.buildconfig.login.LoginApplicationLike;
import app.me.UserApplicationLike;
import app.service.registry.ServiceRegistry;
import app.util.HexUtils;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.LoginHandler;
import testing.BackEndTest;

public class BindPhoneNumActivityTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(LoginApplicationLike.class.getName());
        ServiceRegistry.unloadApplicationLike(UserApplicationLike.class.getName());
    }

    /**
     * A new number typed on the page gets its code, is bound to the signed-in account (the success dialog says so, and its OK
     * leaves the page), and its password is set on the page that follows, which shows its title, hint and button.
     */
    @Test
    public void aNewNumberIsBoundAndGetsItsPassword() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        ServiceRegistry.loadApplicationLike(LoginApplicationLike.class.getName());
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        LoginHandler login = server.handler("Login");
        LoginHandler.Account me = new LoginHandler.Account();
        login.current = me;
        LoginHelper.INSTANCE.savePhoneInfo("CA", "1", "");

        BindPhoneNumActivity.Companion.start(BindPhoneNumResult.NEED_SET_PWD);
        BindPhoneNumActivity page = Robolectric.buildActivity(BindPhoneNumActivity.class, nextStarted()).setup().get();
        ((EditText) page.findViewById(R.id.etLoginPhone)).setText("5550301");
        page.findViewById(R.id.btnLoginSend).findViewById(R.id.tvSend).performClick();
        Intent started = nextStarted();
        assertEquals(VerifyCodeActivity.class.getName(), started.getComponent().getClassName());

        VerifyCodeActivity code = Robolectric.buildActivity(VerifyCodeActivity.class, started).setup().get();
        ((EditText) code.findViewById(com.cynevel.android.login.R.id.etVerifyCode)).setText(login.outbox.get("1-5550301").code);
        await(() -> code.getSupportFragmentManager().findFragmentByTag("BindPhoneNumSuccDialog") != null);
        assertEquals("5550301", me.phone);
        DialogFragment done = (DialogFragment) code.getSupportFragmentManager().findFragmentByTag("BindPhoneNumSuccDialog");
        assertEquals(code.getString(R.string.user_bind_phone_succ_greet), text(done.requireView(), R.id.tv_greet));
        assertEquals(code.getString(R.string.user_bind_phone_succ_subtitle), text(done.requireView(), R.id.tv_subtitle));
        TextView ok = done.requireView().findViewById(R.id.tvOk);
        assertEquals(code.getString(R.string.common_button_ok), ok.getText().toString());
        assertTrue(ok.getWidth() > 0);
        ok.performClick();
        assertTrue(code.isFinishing());

        started = nextStarted();
        assertEquals(SettingPhonePwdSetActivity.class.getName(), started.getComponent().getClassName());
        SettingPhonePwdSetActivity password = Robolectric.buildActivity(SettingPhonePwdSetActivity.class, started).setup().get();
        assertEquals(code.getString(R.string.login_password_setting), text(password.getWindow().getDecorView(), R.id.tvPwdTitle));
        assertEquals(code.getString(R.string.login_reset_password_hint), ((EditText) password.findViewById(R.id.etPwdLogin)).getHint().toString());
        assertEquals(code.getString(R.string.common_confirm), text(password.findViewById(R.id.btnPwdSend), R.id.tvSend));
        ((EditText) password.findViewById(R.id.etPwdLogin)).setText("abc123");
        password.findViewById(R.id.btnPwdSend).findViewById(R.id.tvSend).performClick();
        await(() -> !me.password.isEmpty());
        assertEquals(HexUtils.encodeHexString(MD5Utils.INSTANCE.md5("abc123")), me.password);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
