/*
 * Saves and reads the wall-clock time, in milliseconds, of the last permission request, using one
 * key in the app's default shared preferences.
 */
package app.permission2;

import android.preference.PreferenceManager;

import cn.talvafen.lib.basic.app.MartianApp;

public class PermissionPrefs {

    /**
     * apply writes to disk in the background, but the new value is visible to getPermissionTime
     * straight away.
     */
    public static void savePermissionTime() {
        PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance())
                .edit()
                .putLong("get_permission_time", System.currentTimeMillis())
                .apply();
    }

    /**
     * Returns 0 when no time has been saved yet.
     */
    public static long getPermissionTime() {
        return PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance())
                .getLong("get_permission_time", 0);
    }

}
