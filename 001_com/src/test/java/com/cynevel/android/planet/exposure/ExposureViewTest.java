package com.cynevel.android.planet.exposure;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynevel.android.planet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import testing.BackEndTest;

/** The boost button counts down a running boost and falls back to "Boost" when the times make no sense. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class ExposureViewTest {

    @Test
    public void aRunningBoostShowsItsBarAndBadTimesFallBackToIdle() {
        ExposureView view = new ExposureView(RuntimeEnvironment.getApplication());
        ProgressBar bar = view.findViewById(R.id.pbExposure);
        TextView label = view.findViewById(R.id.tvExposure);

        view.setExposureTime(60_000, 120_000);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // More time left than the boost lasts: the view goes back to idle.
        view.setExposureTime(180_000, 120_000);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("Boost", label.getText().toString());
    }
}
