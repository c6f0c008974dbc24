/*
 * Broadcast receiver that only writes logs: the context class for every broadcast, and one more
 * line when the action is GIFT_RECEIVER.
 */
package com.cynevel.android.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger;

public class GiftReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e("context = " + context.getClass());
        // Comparing from the constant side means a null action just fails the check.
        if ("GIFT_RECEIVER".equals(intent.getAction())) {
            Logger.e("receive a broadcast");
        }
    }
}
