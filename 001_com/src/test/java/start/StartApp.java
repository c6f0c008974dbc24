package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import app.api.ApiClient;
import stub.chat.ImStubServer;
import stub.server.StubServer;

/**
 * The start command (README): the host creates the manifest's Application, then this launches the manifest's
 * launcher activity and prints what the screen shows, following each screen that the launcher opens. The app's back end
 * (stubs/server) and the IM stand-in run on 127.0.0.1 and both settings point at this machine before the Application
 * is created. Frames run only as the clock moves: the planet tab's tag cloud turns for ever.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static StubServer server;
    static ImStubServer im;

    @BeforeClass
    public static void startServers() throws Exception {
        server = StubServer.start();
        System.setProperty("talvafen.api.url", server.baseUrl());
        ApiClient.CDN_BASE_URL = server.baseUrl() + "/cdn/";
        im = ImStubServer.start();
        System.setProperty("talvafen.im.address", im.address());
        ShadowChoreographer.setPaused(true);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        server.stop();
        im.close();
        ShadowChoreographer.setPaused(false);
        System.clearProperty("talvafen.api.url");
        System.clearProperty("talvafen.im.address");
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            System.out.println("The manifest has no launcher activity yet.");
            return;
        }
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        for (int screens = 0; activity != null && screens < 5; screens++) {
            Activity next = follow();
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView(), "  ");
            activity = next;
        }
    }

    /** The next screen that the app opens, started; null when none opens while the clock moves 10 s. */
    static Activity follow() throws Exception {
        for (int i = 0; i < 500; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<?> type = Class.forName(next.getComponent().getClassName());
                Activity page = Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return page;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return null;
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
