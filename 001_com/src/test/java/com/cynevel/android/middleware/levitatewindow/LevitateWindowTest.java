package com.cynevel.android.middleware.levitatewindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class LevitateWindowTest {

    /**
     * A floating ball that shows one text and counts what the window tells it.
     */
    public static class BallProvider implements ILevitateProvider {
        static boolean intercept;
        static int shows;
        static int dismisses;

        @Override
        public void onAttachToActivity(@NonNull Activity activity) {
        }

        @Override
        public void onDetachFromActivity(@NonNull Activity activity) {
        }

        @Override
        public void onDismiss() {
            dismisses++;
        }

        @Override
        public void onHide() {
        }

        @Override
        public void onShow() {
            shows++;
        }

        @Override
        public void onCreate(View floatingLayoutView) {
        }

        @Override
        public void inflateLevitateView(Context context, ViewGroup view, LevitateWindow window) {
            TextView ball = new TextView(context);
            ball.setText("ball");
            view.addView(ball);
        }

        @Override
        public void onTouchOutside(MotionEvent event) {
        }

        @Override
        public boolean interceptLevitateShow() {
            return intercept;
        }

        @Override
        public boolean alignHorizontal() {
            return true;
        }

        @Override
        public boolean isAllowDrag() {
            return true;
        }

        @Override
        public boolean hideDismissView() {
            return false;
        }

        @Override
        public void addBlackPage(String className) {
        }

        @Override
        public void removeBlackPage(String className) {
        }
    }

    private LevitateWindow window;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BallProvider.intercept = false;
        BallProvider.shows = 0;
        BallProvider.dismisses = 0;
        window = new LevitateWindow();
        window.setAppContext((Application) RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static Activity startActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static ViewGroup decorOf(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void floatsOverTheAttachedScreenFollowsTheNextAndGoesOnDismiss() {
        Activity first = startActivity();
        window.attachToActivity(first);
        window.showProviderSized(BallProvider.class, 1080, 1920);
        window.show();

        assertTrue(window.isShowing());
        assertTrue(window.isProviderShowing(BallProvider.class));
        assertSame(decorOf(first), window.levitateLayout.getParent());
        assertEquals("ball", ((TextView) window.levitateLayout.getChildAt(0)).getText().toString());
        assertEquals(1, BallProvider.shows);

        // The screen goes and another comes: the shown ball moves onto the new screen.
        window.detachFromActivity(first);
        assertNull(window.levitateLayout.getParent());
        Activity second = startActivity();
        window.attachToActivity(second);
        assertSame(decorOf(second), window.levitateLayout.getParent());

        window.dismiss();
        assertEquals(LevitateWindow.STATE_DISMISSED, window.getState());
        assertNull(window.levitateLayout.getParent());
        assertEquals(1, BallProvider.dismisses);
    }

    @Test
    public void hiddenBallStaysOnTheScreenUnseenAndShowBringsItBack() {
        Activity activity = startActivity();
        window.attachToActivity(activity);
        window.showProviderSized(BallProvider.class, 1080, 1920);
        window.show();

        window.hide();
        assertEquals(LevitateWindow.STATE_HIDDEN, window.getState());
        assertFalse(window.isShowing());
        assertEquals(View.GONE, window.levitateLayout.getVisibility());
        assertSame(decorOf(activity), window.levitateLayout.getParent());

        window.show();
        assertTrue(window.isShowing());
        assertEquals(View.VISIBLE, window.levitateLayout.getVisibility());
    }

    @Test
    public void onlyTheFirstScreenIsAttachedUntilItDetaches() {
        Activity first = startActivity();
        Activity second = startActivity();
        window.attachToActivity(first);
        window.attachToActivity(second);
        window.showProviderSized(BallProvider.class, 1080, 1920);
        window.show();

        assertSame(decorOf(first), window.levitateLayout.getParent());
        // A detach from a screen that is not attached changes nothing.
        window.detachFromActivity(second);
        assertSame(decorOf(first), window.levitateLayout.getParent());
    }

    @Test
    public void aProviderThatInterceptsIsNeitherShownNorAddedToTheScreen() {
        BallProvider.intercept = true;
        Activity activity = startActivity();
        window.showProviderSized(BallProvider.class, 1080, 1920);
        window.show();
        assertFalse(window.isShowing());

        window.attachToActivity(activity);
        assertNull(window.levitateLayout.getParent());
        assertEquals(0, BallProvider.shows);
    }

    @Test
    public void aWindowShownBeforeAnyScreenAppearsWhenOneIsAttached() {
        window.showProviderSized(BallProvider.class, 1080, 1920);
        window.show();
        assertTrue(window.isShowing());
        assertNull(window.levitateLayout.getParent());

        Activity activity = startActivity();
        window.attachToActivity(activity);
        assertSame(decorOf(activity), window.levitateLayout.getParent());
    }
}
