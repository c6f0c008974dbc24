/*
 * Classifies the device's current connection, using either a caller's Context or the SDK
 * singleton's context. getNetworkTypeName and getDetailedNetworkType both return one of the NET_
 * labels. The first decides by the active network's subtype, while the second checks the type
 * name, a system proxy host and the telephony network type through isCellular3GOrBetter. The
 * remaining methods answer narrower questions: the raw type code, a three-way simple label, and
 * whether any network or a Wi-Fi network is active.
 */
package app.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.talvafen.android.net.SoulNetworkSDK;

public class NetworkUtils {
    public static final String NET_WIFI = "WIFI";
    public static final String NET_3G = "3G";
    public static final String NET_2G = "2G";
    public static final String NET_WAP = "WAP";
    public static final String NET_DISCONNECT = "DISCONNECT";
    public static final String NET_4G = "4G";
    public static final String NET_UNKNOWN = "UNKNOWN";

    /**
     * get network type
     *
     * @param context The context
     * @return network type
     */
    public static String getNetworkTypeName(Context context) {
        // Stays DISCONNECT when there is no active network or the active one is not connected.
        String typeName = NET_DISCONNECT;

        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni != null && ni.isConnected()) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {

                typeName = NET_WIFI;

            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {

                // The platform subtype name is kept so the default branch can inspect it, and it
                // is returned as is for subtypes that no case or name match covers.
                typeName = ni.getSubtypeName();

                switch (ni.getSubtype()) {

                    case TelephonyManager.NETWORK_TYPE_UMTS:

                    case TelephonyManager.NETWORK_TYPE_HSUPA:

                    case TelephonyManager.NETWORK_TYPE_HSDPA:

                    case TelephonyManager.NETWORK_TYPE_HSPA:

                    case TelephonyManager.NETWORK_TYPE_EVDO_0:

                    case TelephonyManager.NETWORK_TYPE_EVDO_A:

                    case TelephonyManager.NETWORK_TYPE_EHRPD:

                    case TelephonyManager.NETWORK_TYPE_EVDO_B:

                    case TelephonyManager.NETWORK_TYPE_HSPAP:

                        typeName = NET_3G;
                        break;


                    case TelephonyManager.NETWORK_TYPE_GPRS:

                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        typeName = NET_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        typeName = NET_4G;
                        break;
                    default:
                        // Radios that report an unlisted subtype code but carry one of these names
                        // still count as 3G; the comparison ignores case.
                        if (typeName.equalsIgnoreCase("TD-SCDMA") || typeName.equalsIgnoreCase("WCDMA")
                                || typeName.equalsIgnoreCase("CDMA2000")) {
                            typeName = NET_3G;
                        }
                        break;
                }

            } else {

                // Connected networks that are neither Wi-Fi nor mobile are reported as UNKNOWN.
                typeName = NET_UNKNOWN;

            }
        }

        return typeName;
    }


    public static int getNetworkType(Context context) {
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Unlike getNetworkTypeName, this tolerates a missing manager. A missing manager and no
        // active network both yield -1; otherwise the ConnectivityManager type constant is
        // returned.
        final NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();

        return ni == null ? -1 : ni.getType();
    }

    public static String getSimpleNetworkType(){
        ConnectivityManager manager = (ConnectivityManager) SoulNetworkSDK.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if(networkInfo == null) {
            return "None";
        } else {
            // Any active type other than 1 is labelled "Mobile", whether or not the network is
            // connected.
            return 1 == networkInfo.getType() ? "Wifi" : "Mobile";
        }
    }

    public static String getDetailedNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            String netType = NET_DISCONNECT;
            if (connectivityManager == null) {
                return netType;
            }
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                String typeName = activeNetInfo.getTypeName();
                if (NET_WIFI.equalsIgnoreCase(typeName)) {
                    netType = NET_WIFI;
                } else if ("MOBILE".equalsIgnoreCase(typeName)) {
                    // A set system proxy host marks a WAP connection and returns before the
                    // generation check runs.
                    if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
                        return NET_WAP;
                    }
                    if (isCellular3GOrBetter(context)) {
                        netType = NET_3G;
                    } else {
                        netType = NET_2G;
                    }
                } else {
                    netType = NET_UNKNOWN;
                }
            }
            return netType;
        } catch (Exception e) {
            // Any failure reading connectivity or telephony state is reported as 3G instead of
            // being propagated.
            return NET_3G;
        }
    }

    /**
     * Returns true only for the listed raw codes from getNetworkType(). A missing TelephonyManager
     * or any other code means false, which getDetailedNetworkType reports as 2G.
     */
    public static boolean isCellular3GOrBetter(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        switch(tm.getNetworkType()) {
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
                return true;
            default:
                return false;
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager)SoulNetworkSDK.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager)SoulNetworkSDK.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Checks only that an active network of type 1 exists, without the isConnected test that
        // isNetworkConnected applies.
        return networkInfo != null && 1 == networkInfo.getType();
    }
}
