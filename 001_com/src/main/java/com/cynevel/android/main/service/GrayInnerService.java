package com.cynevel.android.main.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cynevel.android.main.R;

import androidx.annotation.Nullable;

import app.rx.consumer.RxUtils;

import java.util.concurrent.TimeUnit;

/**
 * Short-lived service that takes the foreground slot under id 18 and gives it up after 100 ms. Id
 * 18 is the same value as GrayService.NOTIFICATION_ID.
 */
public class GrayInnerService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.logo);
        // This literal must stay equal to GrayService.NOTIFICATION_ID. The later cancel(18) also
        // removes the notification posted under that id.
        startForeground(18, builder.build());
        // 延迟取消前台服务
        RxUtils.emitTrueDelayedDefault(aBoolean -> {
            stopForeground(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(18);
            }
            stopSelf();
        }, 100, TimeUnit.MILLISECONDS);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
