package com.cynevel.android.chat.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.permission.PermissionManager;
import testing.BackEndTest;

/**
 * With the app's notifications off, the prompt asks once per process to turn them on; its confirm asks for the
 * notification permission and, refused, opens the app's notification settings.
 */
@Config(application = BackEndTest.App.class)
public class NotificationHelperTest extends BackEndTest {
    @Test
    public void notificationsOffArePromptedOnceAndARefusedPermissionOpensTheSettings() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        NotificationHelper.INSTANCE.showPermissionDialog();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.activity_allow_notifications_popup_content),
                ((TextView) prompt.findViewById(R.id.tvTitle)).getText().toString());
        NotificationHelper.INSTANCE.showPermissionDialog();
        assertSame(prompt, ShadowDialog.getLatestDialog());

        prompt.findViewById(R.id.tvRight).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        // the user refuses the permission that the prompt asked for
        PermissionManager.getInstance().onRequestPermissionsResult(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
