/*
 * Collects device details: the wlan0 hardware address, the battery level, a non-loopback IP
 * address and the text of a file named "sdi" in the shared Downloads collection. Each method
 * handles its own failures and returns a fallback: "02:00:00:00:00:00" or "" for the MAC, 0 for
 * the battery, "" for the IP and null for the file. readSdiFile first asks findDownloadUri for the
 * file's URI. That lookup runs only on Android Q and later, so on older versions readSdiFile also
 * returns null.
 */
package app.device;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class DeviceInfo2 {

    /**
     * Only an interface named wlan0, matched case-insensitively, is considered, and the first one
     * found decides the result.
     */
    public static String getWifiMacAddress() {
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
                    // Each byte becomes two upper-case hex digits plus a colon, giving e.g.
                    // "AA:BB:CC:DD:EE:FF" once the trailing colon is removed; a zero-length
                    // address yields "".
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no wlan0 interface exists or the enumeration throws.
        return "02:00:00:00:00:00";
    }

    public static int getBatteryProperty() {
        // Despite its name this local holds the result; it stays 0 below API 21 or if any
        // reflective step throws.
        int BATTERY_PROPERTY_CAPACITY = 0;
        try {
            Class<?> batteryManagerClz;
            Method getIntPropertyMethod;
            batteryManagerClz = Class.forName("android.os.BatteryManager");
            getIntPropertyMethod = Class.forName("android.os.BatteryManager").getMethod("getIntProperty", int.class);
            // The class and method lookups run on every level, but getIntProperty is invoked only
            // from API 21, on an instance made with the no-argument constructor.
            if (Build.VERSION.SDK_INT >= 21) {
                // 4 = BatteryManager.BATTERY_PROPERTY_CAPACITY
                BATTERY_PROPERTY_CAPACITY = (int) getIntPropertyMethod.invoke(batteryManagerClz.newInstance(), 4);
            }
        } catch (Exception ex) {
        }
        return BATTERY_PROPERTY_CAPACITY;
    }

    public static String getLocalIpAddress() {
        try {
            // Returns the first address, in enumeration order, that is neither loopback nor
            // link-local; this may be IPv4 or IPv6. If none exists or enumeration throws, the
            // method returns "".
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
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

    /**
     * Reads the whole file into memory in 1 KB chunks and decodes it with the platform default
     * charset; returns null if no URI is found or any step throws.
     */
    public static String readSdiFile(Context context) {
        String content;
        Uri uri = findDownloadUri(context);
        if (uri != null) {
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
                 OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];
                int len;
                while ((len = inputStream.read(bytes)) != -1) {
                    buffer.write(bytes, 0, len);
                }
                inputStream.close();
                content = new String(buffer.toByteArray());
                return content;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Uri findDownloadUri(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 在 Download 目录中查找名为 sdi 的文件
            String name = "sdi";
            String[] DOWNLOAD_PROJECTION = new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns._ID};
            // Matches the display name exactly against the fixed name.
            String selection = MediaStore.Files.FileColumns.DISPLAY_NAME + "=" + "'" + name + "'";

            try (Cursor uriCursor = context.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, DOWNLOAD_PROJECTION, selection, null, null)) {
                if (uriCursor == null) {
                    return null;
                }
                // The loop body returns on its first pass, so only the first matching row's _ID is
                // used to build the URI; no rows means null.
                while (uriCursor.moveToNext()) {
                    return ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, uriCursor.getInt(uriCursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
