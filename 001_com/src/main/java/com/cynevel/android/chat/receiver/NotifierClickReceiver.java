/*
 * Handles a notification-click broadcast by unwrapping the activity intent carried in its extras.
 * That intent is launched only if it resolves to an activity in the one expected package, and each
 * launch is logged as a click event with its trackId.
 */
package com.cynevel.android.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.EventTracker;

public class NotifierClickReceiver extends BroadcastReceiver {
    public static final String REAL_INTENT = "realIntent";

    public static final String ACTION_NOTIFICATION_CLICKED = "action_notification_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        android.content.Intent realIntent = intent.getParcelableExtra(REAL_INTENT);
        // Both conditions must hold: a wrapped intent is present and the action matches. Otherwise
        // the broadcast is ignored.
        if (realIntent != null && ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            //檢驗包名
            ComponentName info = realIntent.resolveActivity(context.getPackageManager());
            if (info != null && "com.cynevel.android.international".equals(info.getPackageName())) {
                // NEW_TASK is required because the receiver's context is not an activity.
                realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(realIntent);
                String trackId = realIntent.getStringExtra("trackId");
                // A missing or empty trackId is reported as "-100".
                EventTracker.trackClickPairs("App_PushMessageClick", "trackId", TextUtils.isEmpty(trackId) ? "-100" : trackId);
            }
        }
    }

}
