/*
 * Identifies the vendor ROM and the device maker from system properties and Build fields.
 * getRomName loads the system build.prop file and tests MIUI keys first, then EMUI keys. Only
 * after both fail does it look for flyme in the display id, which it reads through reflection on
 * android.os.SystemProperties. The other checks read one property by running the getprop command,
 * or inspect Build.MANUFACTURER.
 */
package app.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.Properties;

public class RomUtils {
    /**
     * String labels returned by getRomName; the annotation is kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RomType {
        String ROM_FLYME = "sys_flyme";
        String ROM_MIUI = "sys_miui";
        String ROM_EMUI = "sys_emui";
        String ROM_OTHER = "sys_other";
    }

    /**
     * The presence of any one of these keys in build.prop, whatever its value, marks the ROM as
     * MIUI.
     */
    public static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    public static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    public static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";

    public static final String EMUI_API_LEVEL_PROP = "ro.build.hw_emui_api_level";
    public static final String EMUI_VERSION_PROP = "ro.build.version.emui";
    public static final String HUAWEI_SYSTEM_VERSION_PROP = "ro.confg.hw_systemversion";

    /**
     * Falls back to ROM_OTHER when no key matches. It also does so when build.prop cannot be
     * opened or read, because the IOException skips the Flyme check as well.
     */
    public static String getRomName() {
        String result = RomType.ROM_OTHER;

        try {
            Properties property = new Properties();
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                property.load(in);
            } finally {
                // Closing in finally releases the file even when load throws.
                in.close();
            }
            if (property.getProperty(MIUI_VERSION_CODE_PROP, null) != null
                    || property.getProperty(MIUI_VERSION_NAME_PROP, null) != null
                    || property.getProperty(MIUI_STORAGE_PROP, null) != null) {
                result = RomType.ROM_MIUI;
            } else if (property.getProperty(EMUI_API_LEVEL_PROP, null) != null
                    || property.getProperty(EMUI_VERSION_PROP, null) != null
                    || property.getProperty(HUAWEI_SYSTEM_VERSION_PROP, null) != null) {
                result = RomType.ROM_EMUI;
            } else if (getDisplayId().toLowerCase().contains("flyme")) {
                result = RomType.ROM_FLYME;
            }

        } catch (IOException e) {
        }

        return result;
    }


    /**
     * Retrieves the BUILD display id, defaults to empty string if not found.
     *
     * @return The display ID, or ""
     */
    public static String getDisplayId() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method getMethod = c.getMethod("get", String.class, String.class);

            // get is static, so the Class passed as receiver is ignored. Any reflection failure
            // returns an empty string.
            return (String) getMethod.invoke(c, "ro.build.display.id", "");
        } catch (final Exception e) {
        }
        return "";
    }

    /**
     * Uses 'getprop' to get the value of a given system property.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Returns the first output line of the getprop command. It returns null when starting
            // or reading the process throws IOException, and also when the command prints nothing.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static boolean hasSmartBar() {
        try {
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            // getMethod never returns null, so the result is true exactly when Build declares a
            // public hasSmartBar method and false when the lookup throws.
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMiui() {
        // Unlike getRomName, this tests only the version name property and reads it through
        // getprop rather than build.prop.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isMeizu() {
        if (TextUtils.isEmpty(Build.MANUFACTURER)) {
            return false;
        }
        // Case-insensitive substring match on the manufacturer name.
        return Build.MANUFACTURER.toUpperCase().contains("MEIZU");
    }

    public static boolean isSamsung() {
        if (TextUtils.isEmpty(Build.MANUFACTURER)) {
            return false;
        }
        return Build.MANUFACTURER.toUpperCase().contains("SAMSUNG");
    }
}
