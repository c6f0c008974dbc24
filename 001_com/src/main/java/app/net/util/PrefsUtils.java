package app.net.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.talvafen.android.net.SoulNetworkSDK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PrefsUtils {
    public static final String PREFS_NAME = "soul_share";

    public static class EditorCompat {
        public static final Method APPLY_METHOD = lookupApplyMethod();

        /**
         * Applies the editor through apply() when available, otherwise commits it.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }

        public static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public PrefsUtils() {
        super();
    }

    /**
     * Removes all the records from the shared preferences.
     *
     * @param context The application context
     */
    public static void clearPrefs(Context context) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        EditorCompat.applyEditor(editor);
    }

    /**
     * Checks if a preference record with the given key is stored.
     *
     * @param context The application context
     * @param key     The preference key to check
     */
    public static boolean containsKey(Context context, String key) {
        return getPrefs().contains(key);
    }

    /**
     * Returns all the available entries as SharedPreferences key-value pairs.
     *
     * @param context The application context
     */
    public static Map<String, ?> getAllPrefs(Context context) {
        return getPrefs().getAll();
    }

    /**
     * Reads a long value from the shared preferences.
     *
     * @param key The preference key to be used
     * @return The recorded long value or {@code 0} if it is missing or an error occurred.
     */
    public static long getLongPref(String key) {
        long r = 0L;
        try {
            r = getPrefs().getLong(key, 0L);
        } catch (Exception e) {
        }
        return r;
    }

    public static SharedPreferences getPrefs() {
        return SoulNetworkSDK.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes a long value to the shared preferences.
     *
     * @param key   The preference key to be used
     * @param value The value to be recorded
     */
    public static void putLongPref(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            removePref(key);
            return;
        }

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        EditorCompat.applyEditor(editor);
    }

    /**
     * Removes a preference record from the shared preferences.
     *
     * @param key The preference key to be removed
     */
    public static void removePref(String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }
}
