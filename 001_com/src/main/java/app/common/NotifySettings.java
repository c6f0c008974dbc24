/*
 * Stores notification switches as ints in the private "notify_open" preferences file, and both
 * readers turn any stored non-zero value into 1.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.talvafen.lib.basic.app.MartianApp;

public class NotifySettings {

    public static int getNotifyOpen(String key) {
        SharedPreferences spf = MartianApp.getInstance().getSharedPreferences("notify_open", Context.MODE_PRIVATE);
        int result;
        // An unset ALL_RECEIVE counts as off, while every other unset key counts as on. A null key
        // throws here.
        if (key.equals("ALL_RECEIVE")) {
            result = spf.getInt(key, 0);
            return result == 0 ? 0 : 1;
        } else {
            result = spf.getInt(key, 1);
            return result == 0 ? 0 : 1;
        }
    }

    public static int getNotifyFlag(String key) {
        SharedPreferences spf = MartianApp.getInstance().getSharedPreferences("notify_open", Context.MODE_PRIVATE);
        // Unlike getNotifyOpen, every unset key reads as 0 here.
        return spf.getInt(key, 0) == 0 ? 0 : 1;
    }

    public static void setNotifyOpen(String key, int open) {
        // The value is stored as given, and apply writes it to disk asynchronously.
        MartianApp.getInstance()
                .getSharedPreferences("notify_open", Context.MODE_PRIVATE)
                .edit().
                putInt(key, open).apply();
    }
}
