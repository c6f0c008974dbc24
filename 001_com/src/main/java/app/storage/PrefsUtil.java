/*
 * Wraps one private SharedPreferences file for string reads, writes, removal and clearing. Every
 * write goes through EditorCommitter.applyEditor. It calls Editor.apply via reflection and falls
 * back to the blocking commit when apply is missing or its invocation throws.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 用于写入和读取 sp
 */
public class PrefsUtil {

    /**
     * Every method here uses this one file, opened in private mode.
     */
    public static final String PREFS_NAME = "soul_utility";

    public static boolean contains(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        return getPrefs(context).getAll();
    }

    // 需要谨慎使用
    public static void clearAll(Context context) {
        SharedPreferences prefs = getPrefs(context);
        Editor edit = prefs.edit();
        edit.clear();
        EditorCommitter.applyEditor(edit);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        try {
            // Returns "" for a missing key, and also when the read throws, e.g. when the value
            // stored under the key is not a String.
            return getPrefs(context).getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void putString(Context context, String key, String con) {
        // A null or empty key goes to remove instead of being written.
        if (TextUtils.isEmpty(key)) {
            remove(context, key);
        } else {
            //写入到 sp.
            SharedPreferences prefs = getPrefs(context);
            Editor edit = prefs.edit();
            edit.putString(key, con);
            EditorCommitter.applyEditor(edit);
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        Editor edit = prefs.edit();
        edit.remove(key);
        EditorCommitter.applyEditor(edit);
    }

    // 通过反射调用 apply，失败时退回到 commit
    public static class EditorCommitter {
        /**
         * Looked up once when the class initializes; null if Editor has no apply method.
         */
        public static final Method applyMethod = findApplyMethod();

        public static void applyEditor(Editor prefsEditor) {
            boolean success = false;
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background, while
                    // commit writes synchronously; if the reflective call throws, success stays
                    // false and the edit is committed instead.
                    applyMethod.invoke(prefsEditor);
                    success = true;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            if (!success) {
                prefsEditor.commit();
            }
        }

        public static Method findApplyMethod() {
            try {
                return Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
