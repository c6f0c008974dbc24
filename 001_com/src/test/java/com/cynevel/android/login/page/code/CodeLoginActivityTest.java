package com.cynevel.android.login.page.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.userinfo.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.h5.H5ApplicationLike;
import app.sdk.constants.H5Urls;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.LoginHandler;
import testing.BackEndTest;

/** Code login (the password page's "log in with a code"): the page asks for a code; the code, typed, signs the account in, and a profile not yet filled leads to the profile steps. */
@Config(application = BackEndTest.App.class)
public class CodeLoginActivityTest extends BackEndTest {
    @Test
    public void theSentCodeSignsInAndAnEmptyProfileLeadsToTheProfileSteps() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        LoginHandler login = server.handler("Login");
        LoginHandler.Account account = new LoginHandler.Account();
        account.area = "1";
        account.phone = "5550401";
        login.accounts.put("1-5550401", account);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeLoginActivity.class)
                .putExtra("area", "1").putExtra("phone", "5550401");
        CodeLoginActivity page = Robolectric.buildActivity(CodeLoginActivity.class, intent).setup().get();
        await(() -> login.outbox.containsKey("1-5550401"));
        // Typed key by key: the page submits once the code is whole, not at an earlier length.
        EditText field = page.findViewById(R.id.etCode);
        for (char digit : login.outbox.get("1-5550401").code.toCharArray()) {
            field.append(String.valueOf(digit));
        }

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        await(() -> (started[0] = app.getNextStartedActivity()) != null);
        assertEquals(UserInfoActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(account, login.current);
    }

    /** The page tells the user once the server has sent the code. */
    @Test
    public void theSentCodeIsShownAsSent() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeLoginActivity.class)
                .putExtra("area", "1").putExtra("phone", "5550402");
        CodeLoginActivity page = Robolectric.buildActivity(CodeLoginActivity.class, intent).setup().get();
        String sent = page.getString(R.string.login_send_to, "5550402");
        await(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, ShadowToast.getTextOfLatestToast());
    }

    /** "Code not received" opens the feedback page on that question. */
    @Test
    public void theCodeNotReceivedEntryOpensTheFeedbackPage() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        H5ApplicationLike h5 = new H5ApplicationLike();
        h5.onCreate();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeLoginActivity.class)
                    .putExtra("area", "1").putExtra("phone", "5550403");
            CodeLoginActivity page = Robolectric.buildActivity(CodeLoginActivity.class, intent).setup().get();
            tap(page.findViewById(R.id.tvNoReceived));
            String url = nextStarted().getStringExtra("url");
            assertTrue(url, url.startsWith(H5Urls.Companion.getFeedbackUrl()) && url.contains("questionType=1002"));
        } finally {
            h5.onStop();
        }
    }
}
