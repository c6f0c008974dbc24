/*
 * Gathers device and network facts into a JSON object keyed by decimal index, then packs them into
 * a BaseInfo pair. The pair is a decimal bit mask of the keys that had values, and a URL-encoded
 * JSON array of those values. buildInfoJson pulls values from device and env sources plus the
 * network helpers here. createBaseInfo walks keys 0 to MAX_KEY_INDEX in order, so mask bits and
 * array entries stay aligned. The network helpers query the system services afresh on each call
 * and keep no state.
 */
package cn.talvafen.android.param;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import envinfo.EnvInfoSource;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import deviceinfo.DeviceInfoSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于计算状态指纹等信息
 */
public class BaseInfoUtils {
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_WAP = "WAP";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_DISCONNECT = "DISCONNECT";
    public static final String NETWORK_UNKNOWN = "UNKNOWN";
    /**
     * Highest key read by createBaseInfo, inclusive, so the mask has 15 bits and always fits in a
     * long.
     */
    public static final int MAX_KEY_INDEX = 14;




    /**
     * A key absent from the JSON throws JSONException and counts as empty, and each filled value
     * is appended to data in key order, so data is shorter than 15 when keys are missing.
     */
    public static BaseInfo createBaseInfo(Context context) {
        JSONObject jsonObject = buildInfoJson(context);
        StringBuilder sb = new StringBuilder();
        JSONArray data = new JSONArray();
        for (int i = 0; i <= MAX_KEY_INDEX; i++) {
            try {
                // Spaces and newlines are stripped before the emptiness test, so a value made only
                // of whitespace yields bit 0 and no array entry.
                String value = jsonObject.getString(String.valueOf(i)).replaceAll(" ", "").replaceAll("\n", "").trim();
                if (!TextUtils.isEmpty(value)) {
                    sb.append(1);
                    try {
                        // The hex timestamp always stays a string. Other strings made only of
                        // digits or a leading minus become JSON numbers, and the rest stay strings;
                        // for example an operator of "-1" becomes the number -1.
                        if (DI.KEY_TIMESTAMP.equals(String.valueOf(i))) {
                            data.put(value);
                        } else {
                            data.put(Long.parseLong(value));
                        }
                    } catch (NumberFormatException e) {
                        data.put(value);
                    }
                } else {
                    sb.append(0);
                }
            } catch (JSONException e) {
                sb.append(0);
            }
        }
        // bit mask of the filled keys, key 0 as lowest bit
        String ssiKeyHex = String.valueOf(Long.valueOf(sb.reverse().toString(), 2));
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.ssiKey = ssiKeyHex;

        try {
            // Only filled values are in the array, so a reader needs ssiKey to know which key each
            // entry came from; if UTF-8 encoding fails, the raw JSON text is used unencoded.
            baseInfo.ssiValue = URLEncoder.encode(String.valueOf(data), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            baseInfo.ssiValue = String.valueOf(data);
        }
        return baseInfo;
    }


    /**
     * Source-retained, so it only groups the key constants; buildInfoJson never puts keys 2 and 3,
     * so their mask bits are always 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DI {
        String KEY_TIMESTAMP = "0";
        String KEY_OPERATOR = "1";
        String KEY_4 = "4";
        String KEY_5 = "5";
        String KEY_6 = "6";
        String KEY_7 = "7";
        String KEY_8 = "8";
        String KEY_9 = "9";
        String KEY_10 = "10";
        String KEY_11 = "11";
        String KEY_12 = "12";
        String KEY_13 = "13";
        String KEY_14 = "14";
    }

    /**
     * 创建基准参数
     */
    public static JSONObject buildInfoJson(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // Millis are stored as lowercase hex, so this entry differs for calls in different
        // milliseconds and so does the resulting ssiValue.
        map.put(DI.KEY_TIMESTAMP, Long.toHexString(System.currentTimeMillis()));
        map.put(DI.KEY_OPERATOR, getNetworkOperator2(context));
        map.put(DI.KEY_4, DeviceInfoSource.getParam4());
        map.put(DI.KEY_5, DeviceInfoSource.getParam5());
        map.put(DI.KEY_6, DeviceInfoSource.getParam6());
        map.put(DI.KEY_7, DeviceInfoSource.getParam7());
        map.put(DI.KEY_8, DeviceInfoSource.getParam8());
        map.put(DI.KEY_9, DeviceInfoSource.getParam9());
        map.put(DI.KEY_10, DeviceInfoSource.getParam10(context));
        map.put(DI.KEY_11, DeviceInfoSource.getParam11(context));
        map.put(DI.KEY_12, EnvInfoSource.instance.getParam12());
        map.put(DI.KEY_13, getNetworkType(context));
        map.put(DI.KEY_14, Locale.getDefault().toString());
        return new JSONObject(map);
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        try {
            String netType = NETWORK_DISCONNECT;

            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return netType;
            }
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return netType;
            }
            //判断当前网络是否已经连接
            String typeName = networkInfo.getTypeName();
            if (NETWORK_WIFI.equalsIgnoreCase(typeName)) {
                netType = NETWORK_WIFI;
            } else if ("MOBILE".equalsIgnoreCase(typeName)) {
                String proxyHost = Proxy.getDefaultHost();
                boolean isWapNet = !TextUtils.isEmpty(proxyHost);
                if (isWapNet) {
                    netType = NETWORK_WAP;
                } else if (isHighSpeedNetwork(context)) {
                    netType = NETWORK_3G;
                } else {
                    netType = NETWORK_2G;
                }
            } else {
                netType = NETWORK_UNKNOWN;
            }
            return netType;
        } catch (Exception e) {
            // Any exception while querying reports 3G instead of reaching the caller.
            return NETWORK_3G;
        }
    }

    /**
     * 判断是否是高速网络
     */
    @SuppressLint("MissingPermission")
    public static boolean isHighSpeedNetwork(Context context) {
        TelephonyManager mTelephony = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephony == null) {
            return false;
        }
        switch (mTelephony.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
        }
        return false;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        return !TextUtils.isEmpty(operator);
    }

    /**
     * Returns "-1" when hasSimCard sees an empty SIM operator, and otherwise the network operator
     * string as TelephonyManager reports it.
     */
    public static String getNetworkOperator2(Context context) {
        if (!hasSimCard(context)) {
            return "-1";
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperator();
    }

}
