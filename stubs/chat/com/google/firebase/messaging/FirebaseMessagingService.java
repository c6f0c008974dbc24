/*
 * Stand-in for Firebase Cloud Messaging's service (push; the registry does not serve it): a plain
 * service whose hooks receive new tokens and messages. No push service runs here, so nothing
 * calls them.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
