package com.cynevel.android.main.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.cynevel.android.main.R;

import androidx.annotation.Nullable;

public class GrayService extends Service {
    /**
     * Shared with the literal 18 in GrayInnerService. Changing one without the other breaks the
     * pairing of the two notifications.
     */
    public static final int NOTIFICATION_ID = 18;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android 4.3 以下，直接启动带前台显示UI的服务
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            // Android 4.3 及以上，启动带前台显示UI的服务，同时启动一个同样ID的内部服务
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.logo);
            startForeground(NOTIFICATION_ID, builder.build());
            // Started only on API 18 and above, after this service is already in the foreground.
            startService(new Intent(this, GrayInnerService.class));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this service's foreground notification when it is destroyed.
        stopForeground(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
