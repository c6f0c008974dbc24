package com.cynevel.android.datepicker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import i.x.wheel.adapter.ListWheelAdapter;
import i.x.wheel.scroll.InertiaScrollTask;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class WheelViewTest {

    private WheelView wheel;
    private final List<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new ListWheelAdapter<>(Arrays.asList("1990", "1991", "1992", "1993", "1994", "1995")));
        wheel.addOnItemSelectedListener(selected::add);
    }

    private void awaitSelection() throws InterruptedException {
        for (int i = 0; i < 300 && selected.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aDragSettlesOnTheNearestItemAndTellsTheListener() throws InterruptedException {
        wheel.setCurrentItem(1);
        wheel.totalScrollY = (int) (wheel.itemHeight * 1.7f);

        wheel.smoothScroll(WheelView.ACTION.DAGGLE);
        awaitSelection();

        assertEquals(Arrays.asList(3), selected);
        float rest = wheel.totalScrollY % wheel.itemHeight;
        assertTrue(rest <= 1 || wheel.itemHeight - rest <= 1);
        assertEquals("1993", wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }

    @Test
    public void theSettlingStopsAtTheFirstItemOfAWheelThatDoesNotLoop() {
        wheel.setCurrentItem(0);
        InertiaScrollTask task = new InertiaScrollTask(wheel, -30);

        task.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, wheel.totalScrollY);
        assertEquals(Arrays.asList(0), selected);
    }

    @Test
    public void aLoopingWheelWrapsPastItsEnds() {
        wheel.setCyclic(true);
        wheel.setCurrentItem(0);
        wheel.totalScrollY = (int) (-2 * wheel.itemHeight);

        assertEquals(4, wheel.getCurrentItem());
    }
}
