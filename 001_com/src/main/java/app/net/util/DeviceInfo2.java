/*
 * Reads two device values for the network layer, each falling back to a fixed string instead of
 * throwing: the telephony device id, or "default", and the current Wi-Fi SSID, or an empty string.
 * getWifiSsid takes its context from the SDK singleton, while getImei uses the caller's context.
 */
package app.net.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import cn.talvafen.android.net.SoulNetworkSDK;

public class DeviceInfo2 {
    public static String getImei(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == tm) {
                return "default";
            }

            // Without READ_PHONE_STATE the id is never read and "default" comes back.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                String device_id = tm.getDeviceId();
                if (!TextUtils.isEmpty(device_id)) return device_id;
            }

            return "default";
        } catch (Exception ex) {
            return "default";
        }

    }

    public static String getWifiSsid() {
        try {
            WifiManager ssManager = (WifiManager) SoulNetworkSDK
                    .getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (null == ssManager) {
                return "";
            }

            WifiInfo wifiinfo = ssManager.getConnectionInfo();
            wifiinfo.toString();
            wifiinfo.getSSID();

            // Any exception, such as a null connection info, lands in the catch and yields an
            // empty string.
            return wifiinfo.getSSID();
        } catch (Exception ex) {
            return "";
        }
    }

}
