package com.cynevel.android.middleware.demand.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import cn.talvafen.lib.basic.app.MartianAppTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = MartianAppTest.App.class)
public class AttributionHelperTest {

    @Test
    public void signUpReachesEveryChannelWithItsMethod() {
        AttributionHelper.INSTANCE.init(RuntimeEnvironment.getApplication());
        AttributionHelper.INSTANCE.onUserRegister(RegisterFromType.EMAIL);

        String facebook = ShadowLog.getLogsForTag("AppEventsLogger").toString();
        assertTrue(facebook, facebook.contains("fb_registration_method=email"));
        String firebase = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        assertTrue(firebase, firebase.contains("adjust_complete_registration") && firebase.contains("language="));
    }

    /** One sign-up is one registration on Facebook, not two. */
    @Test
    public void signUpIsCountedOnceOnFacebook() {
        AttributionHelper.INSTANCE.init(RuntimeEnvironment.getApplication());
        AttributionHelper.INSTANCE.onUserRegister(RegisterFromType.PHONE);

        assertEquals(1, ShadowLog.getLogsForTag("AppEventsLogger").stream()
                .filter(log -> log.msg.startsWith("fb_mobile_complete_registration")).count());
    }
}
