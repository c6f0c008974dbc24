/*
 * Reads and writes settings in one SharedPreferences file taken from the MartianApp instance. Keys
 * are plain strings or string resource IDs resolved through ResourceUtils, sometimes with a suffix
 * appended. Most typed getters return a fixed default or the caller's default on any exception.
 * Boxed setters remove the key on null, and string setters remove it on empty text. Every write,
 * removal and clear goes through EditorCompat.applyOrCommit.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.talvafen.lib.basic.app.MartianApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PreferenceUtils
{
    /**
     * Name of the single file behind every accessor here, so clear wipes all keys stored in it.
     */
    public static final String SHARED_PREFS_NAME = "soul_share";

    public static boolean getBooleanByResId(@androidx.annotation.StringRes int resId) {
        try {
            // The resource lookup sits inside the try, so an unknown resId also yields false
            // instead of throwing.
            return getPreferences().getBoolean(ResourceUtils.getString(resId), false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean getBooleanWithSuffix(@androidx.annotation.StringRes int resId, String suffix){
        // The resource is resolved outside any try, so an unknown resId throws here. If the
        // resource text is "night" and the suffix is "_2", the key read is "night_2".
        return getBooleanByKey(ResourceUtils.getString(resId)+suffix);
    }

    public static boolean getBooleanByResIdOrDefault(@androidx.annotation.StringRes int resId,boolean defaultV) {
        try {
            return getPreferences().getBoolean(ResourceUtils.getString(resId),defaultV);
        } catch (Exception e) {
            return defaultV;
        }
    }

    public static boolean getBooleanByKey(String key) {
        try {
            return getPreferences().getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean getBooleanByKeyOrDefault(String key,boolean defaultV) {
        try {
            return getPreferences().getBoolean(key, defaultV);
        } catch (Exception e) {
            return defaultV;
        }
    }

    public static float getFloatByResId(@androidx.annotation.StringRes int resId) {
        try {
            return getPreferences().getFloat(ResourceUtils.getString(resId), 0.0f);
        } catch (Exception e) {
            return 0f;
        }
    }

    public static int getIntByResId(@androidx.annotation.StringRes int resId) {
        try {
            // A value stored under this key with another type makes getInt throw
            // ClassCastException, which is caught and reported as 0.
            return getPreferences().getInt(ResourceUtils.getString(resId), 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getIntByResIdOrDefault(@androidx.annotation.StringRes int resId,int defaultV) {
        try {
            return getPreferences().getInt(ResourceUtils.getString(resId), defaultV);
        } catch (Exception e) {
            // Any exception returns 0 rather than defaultV; defaultV is used only when the key is
            // absent.
            return 0;
        }
    }

    public static int getIntByKey(String key) {
        try {
            return getPreferences().getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getIntByKeyOrDefault(String key,int defaultV) {
        try {
            return getPreferences().getInt(key, defaultV);
        } catch (Exception e) {
            // As in getIntByResIdOrDefault, a failed read returns 0, not defaultV.
            return 0;
        }
    }

    public static long getLongByResId(@androidx.annotation.StringRes int resId) {
        // Stays 0 unless getLong succeeds, so any exception, including a type mismatch, ends as 0.
        long result = 0;

        try {
            result = getPreferences().getLong(ResourceUtils.getString(resId), 0);
        } catch (Exception exception) {
        }

        return result;
    }

    public static long getLongByKey(String key) {
        long result = 0;

        try {
            result = getPreferences().getLong(key, 0);
        } catch (Exception exception) {
        }

        return result;
    }

    public static SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE. Android caches the SharedPreferences object per file
        // name, so calling this on every access does not reopen the file.
        return MartianApp.getInstance().getSharedPreferences(SHARED_PREFS_NAME, 0);
    }

    public static String getStringByResId(@androidx.annotation.StringRes int resId) {
        try {
            // A missing key reads as an empty string. A stored non-string value makes getString
            // throw ClassCastException, which is also mapped to an empty string.
            return getPreferences().getString(ResourceUtils.getString(resId), "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStringByResIdOrDefault(@androidx.annotation.StringRes int resId,String defaultV) {
        try {
            return getPreferences().getString(ResourceUtils.getString(resId), defaultV);
        } catch (Exception e) {
            // A failed read returns an empty string, not defaultV.
            return "";
        }
    }

    public static String getStringByKey(String key) {
        try {
            return getPreferences().getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStringByKeyOrDefault(String key,String defaultV) {
        try {
            return getPreferences().getString(key, defaultV);
        } catch (Exception e) {
            // A failed read likewise returns an empty string rather than defaultV.
            return "";
        }
    }

    public static void putBooleanByResId(@androidx.annotation.StringRes int resId, Boolean value) {
        // Null removes the key instead of storing anything, so later reads get their default
        // again.
        if (value == null) {
            removeByResId(resId);
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(ResourceUtils.getString(resId), value);
        EditorCompat.applyOrCommit(editor);
    }

    public static void putBooleanWithSuffix(@androidx.annotation.StringRes int resId,String suffix, Boolean value){
        // Builds the same key that getBooleanWithSuffix reads, the resource text plus the suffix,
        // then stores through putBoolean, so null removes the key.
        putBoolean(ResourceUtils.getString(resId)+suffix,value);
    }

    public static void putBoolean(String key, Boolean value) {
        if (value == null) {
            remove(key);
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        EditorCompat.applyOrCommit(editor);
    }

    public static void putFloatByResId(@androidx.annotation.StringRes int resId, Float value) {
        if (value == null) {
            removeByResId(resId);
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putFloat(ResourceUtils.getString(resId), value);
        EditorCompat.applyOrCommit(editor);
    }

    public static void putIntByResId(@androidx.annotation.StringRes int resId, Integer value) {
        if (value == null) {
            removeByResId(resId);
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(ResourceUtils.getString(resId), value);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * Takes a primitive parameter, so there is no null-removal path as there is in putIntByResId.
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        EditorCompat.applyOrCommit(editor);
    }

    public static void putLongByResId(@androidx.annotation.StringRes int resId, Long value) {
        if (value == null) {
            removeByResId(resId);
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(ResourceUtils.getString(resId), value);
        EditorCompat.applyOrCommit(editor);
    }

    public static void putLong(String key, long value) {
        // A null or empty key is sent to remove, and the value is never stored.
        if (TextUtils.isEmpty(key)) {
            remove(key);
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        EditorCompat.applyOrCommit(editor);
    }

    public static void putStringByResId(@androidx.annotation.StringRes int resId, String value) {
        // Null and empty strings both remove the key, so an empty string can never be stored; a
        // later read returns the caller's default.
        if (TextUtils.isEmpty(value)) {
            removeByResId(resId);
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(ResourceUtils.getString(resId), value);
        EditorCompat.applyOrCommit(editor);
    }

    public static void putString(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            remove(key);
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        EditorCompat.applyOrCommit(editor);
    }

    public static void removeByResId(@androidx.annotation.StringRes int resId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(ResourceUtils.getString(resId));
        EditorCompat.applyOrCommit(editor);
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * Clears the whole file, including keys that were not written through these helpers.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.clear();
        EditorCompat.applyOrCommit(editor);
    }

    public static boolean contains(Context context, String key) {
        return getPreferences().contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        return getPreferences().getAll();
    }

    /**
     * Chooses between Editor.apply and Editor.commit at run time, doing the method lookup only
     * once.
     */
    public static class EditorCompat {
        /**
         * Resolved when EditorCompat is first initialized and reused for every write; null if the
         * lookup failed.
         */
        public static final Method APPLY_METHOD = findApplyMethod();

        public static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException ex) {
                ex.printStackTrace();
            }

            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                // apply updates memory at once and persists in the background with no result. When
                // the method is null or the invocation fails, control falls through to commit,
                // which writes synchronously and returns success.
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
    }
}
