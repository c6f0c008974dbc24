package com.cynevel.android.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.camera.message.FlashMode;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class PhoneStateReceiverTest {
    public final List<Integer> modes = new ArrayList<>();

    @Subscribe
    public void onFlashMode(FlashMode mode) {
        modes.add(mode.mode);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void broadcast(String state) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        if (state != null) {
            intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void manifestReceiverPostsTheCallStateAndIgnoresUnknownStates() {
        broadcast(TelephonyManager.EXTRA_STATE_RINGING);
        broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK);
        broadcast(TelephonyManager.EXTRA_STATE_IDLE);
        broadcast("UNKNOWN");
        broadcast(null);
        assertEquals(List.of(1, 2, 3), modes);
    }
}
