package app.post.vote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.cynevel.android.middleware.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class TimeSelectorPopupTest {

    @Test
    public void okReportsTheTimeTheWheelsWereSetToAndCancelReportsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[][] picked = new int[1][];

        TimeSelectorPopup popup = new TimeSelectorPopup(activity);
        popup.setupSelector(2024, 1, 29, 13, 45);
        popup.setPickerListener((year, month, day, hour, minute) -> picked[0] = new int[]{year, month, day, hour, minute});
        popup.showAtBottom(activity.getWindow().getDecorView());
        popup.getContentView().findViewById(R.id.time_selector_cancel).performClick();
        assertNull(picked[0]);

        popup.showAtBottom(activity.getWindow().getDecorView());
        popup.getContentView().findViewById(R.id.time_selector_ok).performClick();
        // 29 February stays: 2024 is a leap year.
        assertArrayEquals(new int[]{2024, 1, 29, 13, 45}, picked[0]);
        assertFalse(popup.isShowing());
    }
}
