package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class AppForegroundTrackerTest {

    @Test
    public void lastStopReportsBackgroundAndNextStartReportsWakeUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SoulAnalyticsV2.initialize(app, "app", "1.0", "1", "device", "test", false);
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        SoulAnalyticsV2.getInstance().setOnEventStore(table -> {
            if (!"App_HeartBeat".equals(table.jsonData.optString("eid"))) {
                events.add(table.jsonData.optString("eid"));
            }
        });
        AppForegroundTracker.startedActivityCount = 0;
        AppForegroundTracker.inBackground = false;
        AppForegroundTracker.registerLifecycleCallbacks(app, true);

        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertTrue(AppForegroundTracker.inBackground);
        assertEquals("PV_BACKGROUND", events.poll(5, TimeUnit.SECONDS));

        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(AppForegroundTracker.inBackground);
        assertEquals("App_WakeUp", events.poll(5, TimeUnit.SECONDS));
    }
}
