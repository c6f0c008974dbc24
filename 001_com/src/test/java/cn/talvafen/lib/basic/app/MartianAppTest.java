package cn.talvafen.lib.basic.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MartianAppTest.App.class)
public class MartianAppTest {

    public static class App extends MartianApp {
        int initCount;
        int foregroundCount;
        int backgroundCount;

        @Override
        public void initApp() {
            initCount++;
        }

        @Override
        public void onAppForeground() {
            foregroundCount++;
        }

        @Override
        public void onAppBackground() {
            backgroundCount++;
        }
    }

    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    private App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    @Test
    public void onCreateKeepsTheInstanceAndRunsInitAppOnce() {
        assertSame(app(), MartianApp.getInstance());
        assertEquals(1, app().initCount);
    }

    @Test
    public void topActivityFollowsTheStackOfLiveActivities() {
        assertNull(app().getTopActivity());
        ActivityController<First> first = Robolectric.buildActivity(First.class).setup();
        ActivityController<Second> second = Robolectric.buildActivity(Second.class).setup();

        assertSame(second.get(), app().getTopActivity());
        assertTrue(app().isTopActivityClass(Second.class));
        assertTrue(app().isTopActivityName(Second.class.getName()));
        assertFalse(app().isActivityOnTop(First.class));
        assertTrue(app().hasActivity(First.class));

        second.pause().stop().destroy();
        assertSame(first.get(), app().getTopActivity());
        assertFalse(app().hasActivity(Second.class));
    }

    @Test
    public void foregroundAndBackgroundFollowTheStartedActivities() {
        ActivityController<First> first = Robolectric.buildActivity(First.class).setup();
        ActivityController<Second> second = Robolectric.buildActivity(Second.class).setup();
        assertEquals(1, app().foregroundCount);

        first.pause().stop();
        assertEquals(0, app().backgroundCount);
        second.pause().stop();
        assertEquals(1, app().backgroundCount);

        second.start();
        assertEquals(2, app().foregroundCount);
    }

    @Test
    public void killAppFinishesEveryActivity() {
        First first = Robolectric.buildActivity(First.class).setup().get();
        Second second = Robolectric.buildActivity(Second.class).setup().get();

        app().killApp();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertNull(app().getTopActivity());
    }

    @Test
    public void regionIsNullUntilOneIsStored() {
        assertNull(app().getRegion());
        app().getSharedPreferences("soul_share", 0).edit().putString("region", "US").commit();
        assertEquals("US", app().getRegion());
    }
}
