package im.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.talvafen.lib.basic.app.MartianApp;

/**
 * The IM library's stored values: login token and device id, the last acknowledged message, and
 * the progress marks of the message store.
 */
public class ImPreferences {

    public static SharedPreferences prefs() {
        return MartianApp.getContext().getSharedPreferences("im_prefs", Context.MODE_PRIVATE);
    }

    public static void putToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static void putDeviceId(String deviceId) {
        prefs().edit().putString("device_id", deviceId).apply();
    }

    public static String getDeviceId() {
        return prefs().getString("device_id", "");
    }

    public static void putAckInfo(String msgId, String timestamp) {
        prefs().edit().putString("ack_msg_id", msgId).putString("ack_timestamp", timestamp).apply();
    }

    public static String getAckMsgId() {
        return prefs().getString("ack_msg_id", "");
    }

    public static String getAckTimestamp() {
        return prefs().getString("ack_timestamp", "");
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }
}
