package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class ClickUtilsTest {

    @Test
    public void onlyARepeatOnTheSameViewOfTheSamePageIsFast() {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setId(1);
        View other = new View(RuntimeEnvironment.getApplication());
        other.setId(2);
        Object page = new Object();

        assertFalse(ClickUtils.isFastClick(page, button, 1000));
        assertTrue(ClickUtils.isFastClick(page, button, 1000));
        assertFalse(ClickUtils.isFastClick(page, other, 1000));
        assertFalse(ClickUtils.isFastClick(new Object(), other, 1000));
        assertFalse(ClickUtils.isFastClick(page, other, 0));
    }
}
