// Stand-in for Tencent's MMKV key-value store. The registry serves MMKV, but its store is native
// Android code (JNI) that cannot run on the JVM host this app runs on, so every instance it makes
// fails there. This one keeps each store in the app's SharedPreferences, with the members the app
// calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context appContext;
    private final SharedPreferences store;

    private MMKV(String id) {
        store = appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return getRootDir();
    }

    public static String getRootDir() {
        return appContext == null ? null : appContext.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("DefaultMMKV");
    }

    public static MMKV mmkvWithID(String id) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(id);
    }

    public long decodeLong(String key) {
        return store.getLong(key, 0L);
    }

    public String decodeString(String key) {
        return store.getString(key, null);
    }

    public boolean encode(String key, long value) {
        return store.edit().putLong(key, value).commit();
    }

    public MMKV putString(String key, String value) {
        store.edit().putString(key, value).apply();
        return this;
    }
}
