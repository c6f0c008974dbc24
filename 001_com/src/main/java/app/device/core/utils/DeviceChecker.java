package app.device.core.utils;

import android.content.Context;
import android.os.Build;

import cn.talvafen.baseutility.utils.IEmulatorCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceChecker {
    public static boolean checkEmulator(Context context, IEmulatorCallback callback) {
        String fingerprint = String.valueOf(Build.FINGERPRINT).toLowerCase();
        boolean emulator = fingerprint.startsWith("generic") || fingerprint.contains("vbox")
                || String.valueOf(Build.MODEL).contains("Emulator") || String.valueOf(Build.MODEL).contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE) || "google_sdk".equals(Build.PRODUCT);
        if (callback != null) callback.onResult(emulator);
        return emulator;
    }

    /** The device's facts under the keys "0", "1", ... that Utility packs into its ssi signature. */
    public static JSONObject collectInfo(Context context) {
        String[] facts = {Build.BRAND, Build.MODEL, Build.MANUFACTURER, Build.DEVICE, Build.PRODUCT, Build.HARDWARE,
                Build.BOARD, Build.FINGERPRINT, Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT),
                String.valueOf(Runtime.getRuntime().availableProcessors()), String.valueOf(Build.TIME)};
        JSONObject info = new JSONObject();
        for (int i = 0; i < facts.length; i++) {
            try {
                info.put(String.valueOf(i), facts[i] == null ? "" : facts[i]);
            } catch (JSONException ignored) {
            }
        }
        return info;
    }
}
