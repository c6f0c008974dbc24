/*
 * Reads and writes on/off settings keyed by string resource IDs through PreferenceUtils; a switch
 * that was never stored reads as on. SettingKeys names the three allowed keys and, having SOURCE
 * retention, only guides tooling and lint.
 */
package app.common;

import com.cynevel.android.middleware.R;

import app.util.PreferenceUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通用的设置获取和更新
 */
public class SettingsUtils {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingKeys {
        @androidx.annotation.StringRes
        int optVoiceRes = R.string.sp_OPT_VOICE;
        @androidx.annotation.StringRes
        int msgVoiceRes = R.string.sp_MSG_VOICE;
        @androidx.annotation.StringRes
        int vibrateRes = R.string.sp_VIBRATE;
    }

    /**
     * 获取对应键的设置是否开启
     *
     * @param keyResId 资源ID
     */
    public static boolean getSwitch(@SettingKeys int keyResId) {
        // The default of true means a missing preference counts as enabled.
        return PreferenceUtils.getBooleanByResIdOrDefault(keyResId, true);
    }


    /**
     * 设置对应键的设置是否开启
     *
     * @param keyResId 资源ID
     */
    public static void setSwitch(@SettingKeys int keyResId, boolean on) {
        PreferenceUtils.putBooleanByResId(keyResId, on);
    }
}
