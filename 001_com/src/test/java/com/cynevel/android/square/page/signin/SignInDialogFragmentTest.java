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

import com.cynevel.android.square.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.api.ResponseCodeVerifier;
import app.net.ApiFactory;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.SquareHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignInDialogFragmentTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class SignInDialogFragmentTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiFactory.BASE_URL_PROPERTY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theWeekIsShownAndATapOnTodaySignsInAndCloses() throws Exception {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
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
}
