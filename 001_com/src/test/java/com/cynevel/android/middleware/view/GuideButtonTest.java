package com.cynevel.android.middleware.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cynevel.android.middleware.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.talvafen.lib.basic.app.MartianApp;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = GuideButtonTest.App.class)
public class GuideButtonTest {

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @Test
    public void theButtonSaysNextUntilTheGuideIsDoneAndAClickReportsWhichStepItIs() {
        GuideButton button = new GuideButton(RuntimeEnvironment.getApplication());
        TextView state = button.findViewById(R.id.tvGuideState);
        assertEquals("OK", state.getText().toString());

        List<Boolean> reported = new ArrayList<>();
        button.setOnGuideListener((view, done) -> {
            reported.add(done);
            return Unit.INSTANCE;
        });
        button.setGuideDone(false);
        assertEquals("Next", state.getText().toString());
        button.performClick();
        button.setGuideDone(true);
        button.performClick();
        // The second click follows the first at once, so it is dropped.
        assertEquals(List.of(false), reported);
    }
}
