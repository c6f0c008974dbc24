/*
 * Turns phone-state broadcasts into FlashMode events on the event bus: ringing posts 1, off-hook
 * posts 2 and idle posts 3.
 */
package com.cynevel.android.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.util.event.EventBusUtils;
import app.camera.message.FlashMode;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state extra may be missing; the constant-first equals calls then all return false
        // and no event is posted.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            //响铃
            EventBusUtils.post(new FlashMode(1));
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            //通话
            EventBusUtils.post(new FlashMode(2));
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            //待机
            EventBusUtils.post(new FlashMode(3));
        }
        String mes = "PhoneStateReceiver onReceive state: " + state;
    }

}
