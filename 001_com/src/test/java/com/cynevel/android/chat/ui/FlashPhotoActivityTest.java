package com.cynevel.android.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cynevel.android.chat.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.BackEndTest;

/** A flash photo stays under its blur until the press on it has been held for a second. */
public class FlashPhotoActivityTest extends BackEndTest {

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0));
    }

    @Test
    public void aShortPressKeepsThePhotoHiddenAndAHeldPressRevealsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashPhotoActivity.class)
                .putExtra("img_url", "file:///sdcard/flash.jpg")
                .putExtra("is_received", true);
        FlashPhotoActivity activity = Robolectric.buildActivity(FlashPhotoActivity.class, intent).setup().get();
        View touchArea = activity.findViewById(R.id.view_touch);

        touch(touchArea, MotionEvent.ACTION_DOWN);
        touch(touchArea, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, activity.blurLayout.getVisibility());

        touch(touchArea, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, activity.blurLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.blur_mask).getVisibility());
    }
}
