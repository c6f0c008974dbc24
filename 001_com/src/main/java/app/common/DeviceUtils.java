/*
 * Gathers device and environment facts for the rest of the app: emulator heuristics, a
 * manufacturer check, a cached device id, the telephony id, Wi-Fi SSID, battery level, local IP
 * address and a memory and CPU snapshot. Several readers wrap platform calls in catch blocks and
 * fall back to a fixed value ("", "default", 0 or false) instead of throwing. getDeviceId reads
 * and writes a preference key so the UTDevice id is fetched once and reused.
 * collectPerformanceInfo publishes its result into DataCenter.deviceInfo, which getMemoryLevel
 * reads.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import app.avatar.DataCenter;
import app.util.PreferenceUtils;
import app.rx.consumer.RxUtils;

import cn.talvafen.baseutility.Utility;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.bean.DeviceInfo;
import com.ta.utdid2.device.UTDevice;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceUtils {
    /**
     * Returns true if any build-property test or the dial check matches; any exception thrown
     * while checking makes it return false rather than true.
     */
    public static boolean isEmulator() {
        try {
            Context context = MartianApp.getInstance();
            Intent intent = new Intent();
            intent.setData(Uri.parse("tel:123456"));
            intent.setAction("android.intent.action.DIAL");
            // 无法拨号也视为模拟器
            boolean canPhone = intent.resolveActivity(context.getPackageManager()) != null;
            // The SERIAL "unknown" test is applied only below Android O, while the SERIAL
            // "android" test applies on every version.
            boolean isEmulator = Build.FINGERPRINT.startsWith("generic") ||
                    Build.FINGERPRINT.toLowerCase().contains("vbox") ||
                    Build.FINGERPRINT.toLowerCase().contains("test-keys") ||
                    Build.MODEL.contains("google_sdk") ||
                    Build.MODEL.contains("Emulator") ||
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.SERIAL.equalsIgnoreCase("unknown")) ||
                    Build.SERIAL.equalsIgnoreCase("android") ||
                    Build.MODEL.contains("Android SDK built for x86") ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                    "google_sdk".equals(Build.PRODUCT) ||
                    ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android") ||
                    !canPhone;
            return isEmulator;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * An empty or null manufacturer returns false before toUpperCase is reached, so the match is
     * case-insensitive without risking a null call.
     */
    public static boolean isMeizuDevice() {
        if (TextUtils.isEmpty(Build.MANUFACTURER)) {
            return false;
        }
        return Build.MANUFACTURER.toUpperCase().contains("MEIZU");
    }


    public static String getSystemInfo() {
        return Utility.getInstance().getDeviceId();
    }

    /**
     * 查看连接的wifi ssid，获取失败返回空字符串
     */
    public static String getWifiSsid() {
        // If getConnectionInfo returns null, the next call throws and the catch leaves this
        // initial "" as the result.
        String ssid = "";
        try {
            Context context = MartianApp.getInstance().getApplicationContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            wifiInfo.toString();
            wifiInfo.getSSID();
            ssid = wifiInfo.getSSID();
        } catch (Exception ignored) {
        }
        return ssid;
    }

    /**
     * Same value as getDeviceId, including its caching.
     */
    public static String getDeviceInfo() {
        return getDeviceId();
    }

    /**
     * The first call stores the UTDevice id under the "talvafen_deviceId" preference and later
     * calls return that stored string without asking UTDevice again. An empty stored value counts
     * as missing, so an empty id is fetched again on the next call.
     */
    public static String getDeviceId() {
        String deviceId;
        //优先从缓存中拿
        deviceId = PreferenceUtils.getStringByKey("talvafen_deviceId");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = UTDevice.getUtdid(MartianApp.getInstance());
        //缓存deviceId
        PreferenceUtils.putString("talvafen_deviceId", deviceId);
        return deviceId;
    }

    /**
     * Returns the telephony device id only when READ_PHONE_STATE is granted and the id is
     * non-empty; a missing service, a denied permission, an empty id or an exception all yield
     * "default".
     */
    public static String getImei(Context context) {
        String imei = "default";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "default";
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                String deviceId = tm.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    imei = deviceId;
                }
            }
        } catch (Exception ignored) {
        }
        return imei;
    }

    public static int getBatteryLevel() {
        int batteryLevel = 0;
        // Below API 21 the reflective lookup is skipped and 0 is returned; 0 is also the result
        // for a null value or any reflection failure, so callers cannot tell those cases from a
        // reported 0.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Class<?> batteryManager = Class.forName("android.os.BatteryManager");
                Integer bLevel = (Integer) Class.forName("android.os.BatteryManager").
                        getMethod("getIntProperty", int.class).
                        invoke(batteryManager.newInstance(), 4);
                if (bLevel != null) {
                    batteryLevel = bLevel;
                }
            } catch (Exception ignored) {
            }
        }
        return batteryLevel;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added and the data is a "package:" URI built from the activity's
     * own package name, so the settings screen opens on this app's details page.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }


    /**
     * The work is handed to RxUtils.emitTrueDefault as a callback. Each metric is read in its own
     * try, so one failure leaves that field at 0 while the others are still filled. A fresh
     * DeviceInfo is assigned to DataCenter.deviceInfo only after all three reads.
     */
    public static void collectPerformanceInfo() {
        RxUtils.emitTrueDefault(aBoolean -> {
            float memoryUsage = 0;
            float availableMemory = 0;
            float processCpuRate = 0;
            try {
                availableMemory = app.util.DeviceUtils.getAvailableMemory();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                processCpuRate = app.util.DeviceUtils.getProcessCpuUsage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                memoryUsage = app.util.DeviceUtils.getMemoryUsage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            DeviceInfo info = new DeviceInfo();
            info.curProcessCpuRate = processCpuRate;
            info.availableMemory = availableMemory;
            info.usedPercentValue = memoryUsage;
            DataCenter.deviceInfo = info;
        });
    }

    /**
     * Returns 5 until collectPerformanceInfo has stored a snapshot, then defers to
     * DeviceInfo.getMemoryLevel.
     */
    public static int getMemoryLevel() {
        DeviceInfo deviceInfo = DataCenter.deviceInfo;
        if (deviceInfo == null) {
            return 5;
        }
        return deviceInfo.getMemoryLevel();
    }
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.toString();
        }
        return "";
    }
}
