package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class LoggerTest {

    @Test
    public void eachRecordGoesOnlyToTheAdaptersThatTakeItsLevel() {
        List<String> errors = new ArrayList<>();
        LoggerConfig config = LoggerConfig.builder().showThreadInfo(false).methodCount(0).tag("Test").build();
        Logger.addAdapter(new LogAdapter(config) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return priority >= Log.ERROR;
            }

            @Override
            public void log(int priority, String tag, String message) {
                errors.add(message);
            }
        });

        Logger.debug("not taken");
        Logger.error(new IllegalStateException("broken"), "failed");
        Logger.e("");

        assertEquals(2, errors.size());
        assertTrue(errors.get(0).startsWith("failed\njava.lang.IllegalStateException: broken"));
        assertEquals("Empty message", errors.get(1));
    }
}
