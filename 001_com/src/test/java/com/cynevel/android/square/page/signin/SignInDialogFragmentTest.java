package com.cynevel.android.square.page.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CountDownLatch;

import com.cynevel.android.square.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import cn.talvafen.android.net.SoulNetworkSDK;
import stub.server.StubServer;
import testing.BackEndTest;
import stub.server.parts.SquareHandler;

@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class SignInDialogFragmentTest extends BackEndTest {
    @Test
    public void theWeekIsShownAndATapOnTodaySignsInAndCloses() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();

        SignInDialogFragment.Companion.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        SignInDialogFragment dialog = (SignInDialogFragment) fm.findFragmentByTag("SignInDialogFragment");
        ViewGroup days = dialog.requireView().findViewById(R.id.signInLayout);
        await(() -> days.getChildCount() > 0);
        assertEquals(7, days.getChildCount());
        assertTrue(days.getChildAt(0).isEnabled());
        assertFalse(days.getChildAt(1).isEnabled());

        days.getChildAt(0).performClick();
        await(() -> fm.findFragmentByTag("SignInDialogFragment") == null);
        assertNull(fm.findFragmentByTag("SignInDialogFragment"));
        assertTrue(square.signedDays[0]);
    }

    /** A sign-in status request that the server refuses closes the dialog, which the user can't close. */
    @Test
    public void aFailedStatusRequestClosesTheDialog() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        CountDownLatch asked = new CountDownLatch(1);
        server.on("GET", "sign-in/already", call -> {
            asked.await();
            throw new StubServer.Refusal(SquareHandler.CODE_REFUSED, "refused");
        });
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            FragmentManager fm = activity.getSupportFragmentManager();

            SignInDialogFragment.Companion.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fm.findFragmentByTag("SignInDialogFragment") instanceof SignInDialogFragment);
            asked.countDown();
            await(() -> fm.findFragmentByTag("SignInDialogFragment") == null);
            assertNull(fm.findFragmentByTag("SignInDialogFragment"));
        } finally {
            square.register(server);
        }
    }
}
