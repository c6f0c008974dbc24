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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.buildconfig.login.LoginApplicationLike;
import app.h5.H5ApplicationLike;
import app.sdk.constants.H5Urls;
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

    /** "Code not received" opens the feedback page on that question. */
    @Test
    public void theCodeNotReceivedEntryOpensTheFeedbackPage() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        H5ApplicationLike h5 = new H5ApplicationLike();
        h5.onCreate();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeValidActivity.class)
                    .putExtra("area", "1").putExtra("phone", "5550302");
            CodeValidActivity page = Robolectric.buildActivity(CodeValidActivity.class, intent).setup().get();
            tap(page.findViewById(R.id.tvNoReceived));
            String url = nextStarted().getStringExtra("url");
            assertTrue(url, url.startsWith(H5Urls.Companion.getFeedbackUrl()) && url.contains("questionType=1002"));
        } finally {
            h5.onStop();
        }
    }
}
