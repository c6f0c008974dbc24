/*
 * Finds the Wi-Fi MAC address with one of three methods chosen by API level: WifiInfo below 23,
 * the sysfs address file at 23, and the wlan0 network interface at 24 and above. The helpers use
 * "02:00:00:00:00:00" as their "unknown" marker. getMacAddress turns that marker, or any
 * exception, into "" for the caller.
 */
package app.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacAddressUtil {
    /**
     * Returns the file's first line, or the marker if the file can't be opened or read; an empty
     * file makes readLine return null.
     */
    public static String readWlanAddressFile() {
        String address = "02:00:00:00:00:00";
        String cmdString = "/sys/class/net/wlan0/address";
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(cmdString)))) {
            address = reader.readLine();
        } catch (IOException ignore) {

        }
        return address;
    }

    public static String getMacAddress(Context context) {
        String macAddress = "02:00:00:00:00:00";

        try {
            // Only API 23 reads the file; every later level goes through the interface.
            if (Build.VERSION.SDK_INT < 23) {
                macAddress = getWifiInfoMac(context);
            } else if (Build.VERSION.SDK_INT < 24) {
                macAddress = readWlanAddressFile();
            } else {
                macAddress = getInterfaceMac();
            }
        } catch (Exception ignore) {

        }
        // Other values, including null or "" from the helpers, are passed through unchanged.
        return "02:00:00:00:00:00".equals(macAddress) ? "" : macAddress;
    }

    /**
     * Returns the marker when there is no context or no WifiManager, but "" when getConnectionInfo
     * throws or returns null; a non-empty address is upper-cased using the English locale.
     */
    public static String getWifiInfoMac(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager localManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (localManager == null)
            return "02:00:00:00:00:00";
        String macAddress;
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = localManager.getConnectionInfo();
        } catch (Exception localException) {
        }
        if (wifiInfo == null) {
            return "";
        }
        macAddress = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * Builds the same colon-separated upper-case hex as DeviceInfo2.getWifiMacAddress but swallows
     * exceptions silently; a null hardware address gives "", and no wlan0 gives the marker.
     */
    public static String getInterfaceMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ignore) {
        }
        return "02:00:00:00:00:00";
    }
}
