package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.annotation.Config;
import testing.BackEndTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class PermissionManagerTest {

    private final List<String> events = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onAllGranted() {
            events.add("granted");
        }

        @Override
        public void onDenied(String permission) {
            events.add("denied " + permission);
        }
    };
    private Activity activity;
    private PermissionManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new PermissionManager();
    }

    @Test
    public void asksTheSystemAndReportsTheFirstDenial() {
        String[] wanted = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        manager.requestPermissions(activity, wanted, callback);
        assertArrayEquals(wanted, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        manager.onRequestPermissionsResult(wanted, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("denied " + Manifest.permission.RECORD_AUDIO), events);
        assertTrue(manager.callbacks.isEmpty());
        assertTrue(manager.pendingPermissions.isEmpty());
    }

    @Test
    public void grantedAndUnknownNamesNeedNoRequest() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        manager.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, "app.permission.UNKNOWN"}, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("granted"), events);
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertTrue(manager.hasPermission(activity, Manifest.permission.CAMERA));
    }

    /** Two askers wait on different permissions: a denial of one reaches only its asker, and the other still gets its grant. */
    @Test
    public void aResultReachesOnlyTheCallbackWaitingOnIt() {
        List<String> other = new ArrayList<>();
        PermissionCallback microphone = new PermissionCallback() {
            @Override
            public void onAllGranted() {
                other.add("granted");
            }

            @Override
            public void onDenied(String permission) {
                other.add("denied " + permission);
            }
        };
        manager.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, callback);
        manager.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, microphone);

        manager.onRequestPermissionsResult(new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        manager.onRequestPermissionsResult(new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("granted"), events);
        assertEquals(List.of("denied " + Manifest.permission.RECORD_AUDIO), other);
    }

    /** The share's request for storage goes to the top screen, and its answer reaches the consumer. */
    @Test
    public void storageIsAskedOfTheTopScreen() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        PermissionManager.requestPermission(answers::add);
        String[] storage = shadowOf(top).getLastRequestedPermission().requestedPermissions;
        PermissionManager.getInstance().onRequestPermissionsResult(storage, new int[storage.length]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), answers);
    }
}
