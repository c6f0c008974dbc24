package com.cynevel.android.login.page.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cynevel.android.login.R;
import com.cynevel.android.login.page.userinfo.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import stub.server.parts.LoginHandler;
import testing.BackEndTest;

/** The region step: the confirmed region is bound to the account once, and the profile step follows. */
@Config(application = BackEndTest.App.class)
public class SetRegionActivityTest extends BackEndTest {
    @Test
    public void theConfirmedRegionIsBoundAndTheProfileStepFollows() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        LoginHandler login = server.handler("Login");
        login.current = new LoginHandler.Account();
        RuntimeEnvironment.getApplication().getSharedPreferences("soul_share", 0).edit().putString("region", "JP").commit();
        SetRegionActivity page = Robolectric.buildActivity(SetRegionActivity.class).setup().get();

        page.findViewById(R.id.tv_next_set_region).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(() -> login.current.regionBound);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (started[0] = app.getNextStartedActivity()) != null;
        });
        Intent next = started[0];
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("JP", login.current.region);
        assertTrue(login.current.regionBound);
    }
}
