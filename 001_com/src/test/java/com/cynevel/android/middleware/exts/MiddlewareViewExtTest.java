package com.cynevel.android.middleware.exts;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cynevel.android.middleware.base.BaseKotlinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class MiddlewareViewExtTest {

    public static class Page extends BaseKotlinActivity {
        View panel;

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onCreate2(android.os.Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(this);
            panel = new View(this);
            root.addView(panel, new FrameLayout.LayoutParams(100, 100));
            setContentView(root);
        }
    }

    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void aTouchOutsideTheViewHidesItAndOneInsideDoesNot() {
        Page page = Robolectric.buildActivity(Page.class).setup().visible().get();
        int[] hidden = {0};
        MiddlewareViewExtKt.autoHide(page.panel, page, () -> {
            hidden[0]++;
            return Unit.INSTANCE;
        });

        page.dispatchTouchEvent(down(50, 50));
        assertEquals(0, hidden[0]);
        page.dispatchTouchEvent(down(300, 300));
        assertEquals(1, hidden[0]);
    }
}
