package com.cynevel.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.main.MainApplicationLike;

import com.cynevel.android.chat.receiver.NotifierClickReceiver;
import com.cynevel.android.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * A data push from FCM is shown as a notification; a tap on it goes through the click receiver, which opens
 * the screen that the push names (the main screen when it names none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aDataPushIsShownAndItsTapOpensTheMainScreen() throws Exception {
        MainApplicationLike main = new MainApplicationLike();
        main.onCreate();
        try {
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            service.onMessageReceived(new RemoteMessage("fcm", Map.of("params", "{\"title\":\"Hi\",\"content\":\"A new post\"}"), null));

            Context app = RuntimeEnvironment.getApplication();
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = shadowOf(manager).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
            assertEquals("Hi", shadowOf(notification).getContentTitle().toString());
            assertEquals("A new post", shadowOf(notification).getContentText().toString());

            Intent click = shadowOf(notification.contentIntent).getSavedIntent();
            new NotifierClickReceiver().onReceive(app, click);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(1, opened.getIntExtra("home_index", 0));

            // A tap whose wrapped screen is not this app's opens nothing.
            new NotifierClickReceiver().onReceive(app, new Intent(NotifierClickReceiver.ACTION_NOTIFICATION_CLICKED)
                    .putExtra(NotifierClickReceiver.REAL_INTENT, new Intent().setClassName("other.app", "other.app.Screen")));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            main.onStop();
        }
    }
}
