/*
 * Exposes native routines from the soulpower library and builds a cached device string of the form
 * model|versionName|deviceId. Only getSecureToken makes sure that string is built before its
 * native call. getSoulPowerfulString returns whatever is cached, which stays null until
 * initDeviceInfo has run with a non-null context.
 */
package cn.talvafen.android.soulpower;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.talvafen.baseutility.Utility;

public class SoulPowerful {
    public native static String g(Context context, String url, String data, String timestamp, String nonce, String id, String pwd);
    public native static String h(Context context, int token, String appid, String did);
    public native static String e(Context context);
    public native static String d();
    public native static String c(String plain);
    public native static String f(byte[] content, long timestamp);
    public native static String i();
    public native static String j();

    static {
        // Runs at first class initialisation, before any native method declared above can be
        // called.
        System.loadLibrary("soulpower");
    }
    /**
     * In this class it is written only by initDeviceInfo, and once it is non-empty it is not
     * rebuilt for the life of the process.
     */
    public static String deviceInfo = null;

    public static String getDeviceInfo(Context context) {
        return e(context);
    }

    public static String getPowerToken() {
        return d();
    }

    public static String getSessionToken() {
        return j();
    }

    public static String getSoulPowerfulString() {
        return deviceInfo;
    }

    public static String getSoulKey() {
        return i();
    }

    /**
     * initDeviceInfo runs first so the cached device string exists before the native call; no
     * other wrapper here does this.
     */
    public static String getSecureToken(Context context, int scene, String appId, String unique_did) {
        initDeviceInfo(context);
        return h(context, scene, appId, unique_did);
    }

    // builds "model|versionName|deviceId" once
    public static void initDeviceInfo(Context context) {
        // An existing non-empty value wins, so later calls with a different context change
        // nothing; a null context leaves the cache as it was.
        if (deviceInfo != null && deviceInfo.length() > 0) {
            return;
        }

        if (context == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();

        //Model
        String model = Build.MODEL;
        // Example: a model of "Pixel 5" is appended as "Pixel5".
        model = model.replaceAll(" ", "");
        model = model.replaceAll("\n", "");
        model = model.trim();
        builder.append(model);
        builder.append("|");

        //Version
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            builder.append(packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the version part is left empty, so the string still has three fields, as
            // in "Pixel5||" followed by the device id.
            builder.append("");
        }

        builder.append("|");

        //DeviceID
        String deviceId = Utility.getInstance().getDeviceId();
        // The device id is appended as returned; a null id becomes the text "null".
        builder.append(deviceId);

        deviceInfo = builder.toString();
    }

    public static String hashString(String content) {
        return c(content);
    }

    public static String encodeWithTimestamp(byte[] data, long timestamp) {
        return f(data, timestamp);
    }

    public static String buildSignature(Context context, String appId, String did, String un, String uid, String url, String bodyString) {
        return g(context, appId, did, un, uid, url, bodyString);
    }
}
