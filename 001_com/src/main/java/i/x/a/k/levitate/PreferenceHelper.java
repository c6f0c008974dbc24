/*
 * Reads and writes single values in a named private SharedPreferences file, using the text of a
 * string resource as each key. The two-argument constructor and create(context, name) choose the
 * file; the one-argument forms use "sp".
 */
package i.x.a.k.levitate;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

public class PreferenceHelper {
    public Context context;
    public String name;

    public PreferenceHelper(Context context) {
        this(context, "sp");
    }

    public PreferenceHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Keys come from resource text, so two resource ids whose strings match address the same
     * entry.
     */
    private String getKey(@StringRes int resStringId) {
        return this.context.getString(resStringId);
    }

    public static PreferenceHelper create(Context context, String name) {
        return new PreferenceHelper(context, name);
    }

    public static PreferenceHelper create(Context context) {
        return new PreferenceHelper(context);
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        // The file is looked up again on every read and write.
        return this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
    }

    /**
     * A missing key yields false here, 0 from getInt and an empty string from getString.
     */
    public boolean getBoolean(@StringRes int resStingId) {
        return getPreferences().getBoolean(getKey(resStingId), false);
    }

    public int getInt(@StringRes int resStringId) {
        return getPreferences().getInt(getKey(resStringId), 0);
    }

    public String getString(@StringRes int resStringId) {
        return getPreferences().getString(getKey(resStringId), "");
    }

    /**
     * Each put opens its own editor and applies one value: apply updates the in-memory map at once
     * and writes to disk in the background.
     */
    public void putBoolean(@StringRes int resStingId, boolean value) {
        getEditor().putBoolean(getKey(resStingId), value).apply();
    }

    public void putInt(@StringRes int resStingId, int value) {
        getEditor().putInt(getKey(resStingId), value).apply();
    }

    public void putString(@StringRes int resStingId, String value) {
        getEditor().putString(getKey(resStingId), value).apply();
    }
}
