package com.cynevel.android.main.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cynevel.android.main.databinding.MainActMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.ScreenUtils;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class CtrTouchDrawerLayoutTest {

    private static MotionEvent down(float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, y, 0);
    }

    private static MotionEvent twoFingerMove(float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 300;
        coords[0].y = y;
        coords[1].x = 320;
        coords[1].y = y;
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void openDrawerLeavesTheScreenBandsAndTwoFingerMovesToTheChildren() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainActMainBinding binding = MainActMainBinding.inflate(activity.getLayoutInflater());
        CtrTouchDrawerLayout layout = binding.rootLayout;
        View drawer = new View(activity);
        layout.addView(drawer, new DrawerLayout.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        int height = ScreenUtils.getScreenHeight();
        float middle = height / 2f;

        // closed: the drawer layout lets a tap through
        assertFalse(layout.onInterceptTouchEvent(down(middle)));

        layout.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // the drawer layout works out its scrim as its parent draws it
        layout.computeScroll();
        // open: a tap on the content is taken (to close the drawer) ...
        assertTrue(layout.onInterceptTouchEvent(down(middle)));
        // ... but not in the top 80 dp, the bottom 140 dp, nor a move of two fingers
        assertFalse(layout.onInterceptTouchEvent(down(ScreenUtils.dpToPx(80) - 1)));
        assertFalse(layout.onInterceptTouchEvent(down(height - ScreenUtils.dpToPx(140) + 1)));
        assertFalse(layout.onInterceptTouchEvent(twoFingerMove(middle)));
    }
}
