/*
 * Reads and writes on/off flags for notice sounds and vibration in shared preferences, keyed by
 * string resource ids.
 */
package com.cynevel.android.middleware.utils;

import androidx.annotation.StringRes;

import com.cynevel.android.middleware.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util.PreferenceUtils;

public class NoticeSettings {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        @StringRes
        int OPT_VOICE_KEY = R.string.sp_OPT_VOICE;

        @StringRes
        int MSG_VOICE_KEY = R.string.sp_MSG_VOICE;

        @StringRes
        int VIBRATE_KEY = R.string.sp_VIBRATE;
    }

    public static void setNoticeEnabled(@Key int key, boolean enabled){
        PreferenceUtils.putBooleanByResId(key,enabled);
    }

    public static boolean isNoticeEnabled(@Key int key){
        // A flag that was never written reads as true, so every notice starts enabled.
        return PreferenceUtils.getBooleanByResIdOrDefault(key,true);
    }
}
