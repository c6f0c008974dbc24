package com.cynevel.android.middleware.demand.voice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by {@link VoiceRtcEngine} while a voice call is on, so that the app keeps running with
 * the screen off; stopped when the call ends.
 */
public class ScreenService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
