/*
 * Returns a context pinned to a locale. The caller's Resources configuration is updated in place,
 * then captured by an anonymous ContextThemeWrapper that writes it over each override
 * configuration.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.Locale;

public class ContextLocaleWrapper {
    // Applies the locale to the resources and keeps it on any override configuration of the wrapper.
    public static Context wrapContext(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration2 = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // API 24 and later go through setLocale; older levels assign the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration2.setLocale(locale);
        } else {
            configuration2.locale = locale;
        }
        resources.updateConfiguration(configuration2, displayMetrics);
        return new ContextThemeWrapper(context, (Resources.Theme) null) {
            @Override
            public void applyOverrideConfiguration(Configuration configuration) {
                if (configuration != null) {
                    // setTo copies every field, so any other settings the caller put in this
                    // override are lost.
                    configuration.setTo(configuration2);
                }
                super.applyOverrideConfiguration(configuration);
            }
        };
    }
}
