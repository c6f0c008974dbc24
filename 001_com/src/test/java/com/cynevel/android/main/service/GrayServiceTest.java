package com.cynevel.android.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class GrayServiceTest {

    @Test
    public void grayServiceGoesForegroundAndItsInnerServiceGivesTheSlotUpAndStops() throws Exception {
        GrayService gray = Robolectric.buildService(GrayService.class).create().get();
        assertEquals(GrayService.NOTIFICATION_ID, shadowOf(gray).getLastForegroundNotificationId());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GrayInnerService.class.getName(), started.getComponent().getClassName());

        GrayInnerService inner = Robolectric.buildService(GrayInnerService.class, started).create().get();
        ShadowService shadow = shadowOf(inner);
        assertEquals(GrayService.NOTIFICATION_ID, shadow.getLastForegroundNotificationId());
        long deadline = System.currentTimeMillis() + 5000;
        while (!shadow.isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(shadow.isStoppedBySelf());
        assertTrue(shadow.isForegroundStopped());
    }
}
