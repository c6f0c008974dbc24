package app.service.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class ServiceRegistryTest {

    public static class CountingModule implements IApplicationLike {
        static int created;
        static int stopped;

        @Override
        public void onCreate() {
            created++;
            ServiceRegistry.getInstance().putService("counting", this);
        }

        @Override
        public void onStop() {
            stopped++;
            ServiceRegistry.getInstance().removeService("counting");
        }
    }

    private static final String NAME = CountingModule.class.getName();

    @Before
    public void reset() {
        ServiceRegistry.applicationLikes.clear();
        CountingModule.created = 0;
        CountingModule.stopped = 0;
    }

    @Test
    public void loadsAModuleByNameOnceAndUnloadsIt() {
        ServiceRegistry.loadApplicationLike(NAME);
        ServiceRegistry.loadApplicationLike(NAME);
        assertEquals(1, CountingModule.created);
        assertSame(ServiceRegistry.applicationLikes.get(NAME), ServiceRegistry.getInstance().getService("counting"));

        ServiceRegistry.unloadApplicationLike(NAME);
        assertEquals(1, CountingModule.stopped);
        assertFalse(ServiceRegistry.applicationLikes.containsKey(NAME));
        assertNull(ServiceRegistry.getInstance().getService("counting"));
    }

    @Test
    public void ignoresEmptyAndUnknownNames() {
        ServiceRegistry.loadApplicationLike("");
        ServiceRegistry.loadApplicationLike("no.such.Module");
        assertTrue(ServiceRegistry.applicationLikes.isEmpty());
    }
}
