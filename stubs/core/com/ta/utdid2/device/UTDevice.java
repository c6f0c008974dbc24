// Stand-in for the UTDID device-id SDK (served by no registry this project reaches): the device's id is a
// random UUID made on first use and kept in the app's preferences.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {

    private static final String PREFS = "utdid";
    private static final String KEY = "utdid";

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
