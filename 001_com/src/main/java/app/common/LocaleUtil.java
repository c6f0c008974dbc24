/*
 * Reads the build channel and the device locale. Language, country and layout direction come from
 * the first entry of the default LocaleList on Android N and later, and from Locale.getDefault()
 * on older versions. getDisplayLength measures text in full-width units.
 */
package app.common;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import app.util.DownloadUtils2;

import java.util.Locale;

public class LocaleUtil {
    public static String getChannel() {
        // isHuawei compares this value exactly against the lowercase "huawei".
        return DownloadUtils2.getValue("SOUL_CHANNEL");
    }

    public static boolean isHuawei() {
        return "huawei".equals(getChannel());
    }

    public static String getLanguageCode() {
        String lang = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = LocaleList.getDefault().get(0).getLanguage().toLowerCase();
        } else {
            lang = Locale.getDefault().getLanguage().toLowerCase();
        }
        // Only Korean and Japanese are passed through; any other language gives "en".
        if ("ko".equals(lang) || "ja".equals(lang)) {
            return lang;
        }
        return "en";
    }

    public static String getCountryCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0).getCountry();
        }
        return Locale.getDefault().getCountry();
    }

    public static Locale getLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        }
        return Locale.getDefault();
    }

    /**
     * Whether the current locale is written right to left.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(getLocale()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * A character below U+0100 is counted with half the width of a wider character
     *
     * @return The display width in full-width units, with a leftover half-width character rounded up
     */
    public static int getDisplayLength(String v) {
        // Half-width characters pair up across the whole string, even when wide characters lie
        // between them. "ab中" gives 2, "abc" gives 2, and "a中b" also gives 2, because b completes
        // the pair that a opened. A null v throws.
        char[] cs = v.toCharArray();
        int length = 0;
        int count = 0;
        for (char c : cs) {
            if (c < 256) {
                count++;
                if (count % 2 == 1) {
                    length++;
                }
            } else {
                length++;
            }
        }
        return length;
    }

}
