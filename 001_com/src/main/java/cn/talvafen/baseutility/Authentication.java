/*
 * Builds a device identifier from whichever hardware and platform IDs are available and hands the
 * joined string to the native "utility" library, which produces and checks the final ID.
 * generateDeviceId collects the candidates through the Utility singleton and DeviceInfo2, drops
 * empty or placeholder values, and passes the concatenation to cGenerateDeviceId. checkDeviceId
 * forwards straight to the native check.
 */
package cn.talvafen.baseutility;

import android.content.Context;
import android.text.TextUtils;

import app.device.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Authentication {

    static {
        // Loaded in a static block so the native methods are bound before any instance can call
        // them.
        System.loadLibrary("utility");
    }

    public native String cGenerateDeviceId(String keystr, boolean isNew);

    public native int cCheckDeviceId(String keystr);

    public native int cCheckSimulator();

    public native String cGetDeviceId();

    public native String cGetMeituanID();

    /**
     * Callers in Utility accept an ID only when this returns 0.
     */
    public int checkDeviceId(String deviceId) {
        return cCheckDeviceId(deviceId);
    }

    public String generateDeviceId(Context context, boolean newId) {
        StringBuilder ids = new StringBuilder();
        List<String> idList = new ArrayList<>();

        String imei = Utility.getInstance().getImei(context);
        if (!TextUtils.isEmpty(imei)) idList.add(imei);

        String serialNumber = Utility.getInstance().getSerialNumber();
        if (!TextUtils.isEmpty(serialNumber) && !"unknown".equals(serialNumber)) {
            idList.add(serialNumber);
        }

        String macAddress = DeviceInfo2.getWifiMacAddress();
        if (!TextUtils.isEmpty(macAddress) && !"02:00:00:00:00:00".equals(macAddress)) {
            idList.add(macAddress);
        }

        String androidId = Utility.getInstance().getAndroidId();
        if (!TextUtils.isEmpty(androidId)) idList.add(androidId);

        String oaid = Utility.getInstance().getOaid();
        if (!TextUtils.isEmpty(oaid) && !"00000000-0000-0000-0000-000000000000".equals(oaid)
                && !"00000000000000000000000000000000".equals(oaid)) {
            idList.add(oaid);
        }

        String smId = Utility.getInstance().getSmDeviceId();
        if (!TextUtils.isEmpty(smId)) idList.add(smId);

        // With fewer than two real IDs a random UUID is appended, so the key is never empty. For
        // example, a device giving only an Android ID yields androidId followed by a UUID, which
        // differs on each call.
        if (idList.size() < 2) {
            idList.add(UUID.randomUUID().toString());
        }

        // IDs are joined without separators in a fixed order: IMEI, serial, MAC, Android ID, OAID,
        // then the SmAntiFraud ID.
        for (String id : idList) {
            ids.append(id);
        }
        return cGenerateDeviceId(String.valueOf(ids), newId);
    }
}
