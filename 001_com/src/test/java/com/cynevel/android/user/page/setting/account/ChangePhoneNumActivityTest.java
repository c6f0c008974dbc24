package com.cynevel.android.user.page.setting.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cynevel.android.login.page.code.VerifyCodeActivity;
import com.cynevel.android.login.page.code.VerifyCodeType;
import com.cynevel.android.login.util.LoginHelper;
import com.cynevel.android.user.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.buildconfig.login.LoginApplicationLike;
import app.service.registry.ServiceRegistry;
import stub.server.parts.LoginHandler;
import testing.BackEndTest;

public class ChangePhoneNumActivityTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(LoginApplicationLike.class.getName());
    }

    /** The page starts from the stored number; a new number typed there gets its code and the code page for changing. */
    @Test
    public void aNewNumberGetsTheCodePageForChanging() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(LoginApplicationLike.class.getName());
        LoginHelper.INSTANCE.savePhoneInfo("CA", "1", "5550401");
        ChangePhoneNumActivity.Companion.start();
        ChangePhoneNumActivity page = Robolectric.buildActivity(ChangePhoneNumActivity.class, nextStarted()).setup().get();
        EditText phone = page.findViewById(R.id.etLoginPhone);
        assertEquals("5550401", phone.getText().toString());
        assertEquals("+1", ((TextView) page.findViewById(R.id.tvLoginArea)).getText().toString());

        phone.setText("5550402");
        page.findViewById(R.id.btnChangePhoneSend).findViewById(R.id.tvSend).performClick();
        Intent code = nextStarted();
        assertEquals(VerifyCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(VerifyCodeType.CHANGE_PHONE, code.getSerializableExtra("key_verify_code_type"));
        assertEquals("5550402", code.getStringExtra("key_phone_number"));
        LoginHandler login = server.handler("Login");
        assertEquals(true, login.outbox.containsKey("1-5550402"));
    }
}
