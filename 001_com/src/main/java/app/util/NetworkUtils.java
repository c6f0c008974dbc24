/*
 * Classifies the device's current connection by querying ConnectivityManager's active NetworkInfo
 * into string labels such as WIFI, 3G or DISCONNECT, or into raw type codes. For mobile links it
 * also uses the telephony subtype. Nothing is cached: each method fetches the system service
 * again, so a result reflects the moment of the call. getNetworkType maps subtypes directly to a
 * generation. getDetailedNetworkType instead reports WAP when a proxy host is set and otherwise
 * defers to is3GNetwork. The no-argument methods take their Context from MartianApp.getInstance(),
 * so that instance must exist before they are called.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.talvafen.lib.basic.app.MartianApp;

public class NetworkUtils {
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_WAP = "WAP";
    public static final String NETWORK_UNKNOWN = "UNKNOWN";
    public static final String NETWORK_DISCONNECT = "DISCONNECT";

    /**
     * The result starts as DISCONNECT, so a missing or unconnected active network returns it
     * untouched. Wi-Fi gives WIFI, and any other non-mobile type, for example Ethernet, gives
     * UNKNOWN. Mobile is mapped by subtype, and LTE is the only subtype that yields 4G.
     */
    public static String getNetworkType(Context context) {
        String networkType = NETWORK_DISCONNECT;

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            // stays NETWORK_DISCONNECT
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = NETWORK_WIFI;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Seeded with the subtype name so the default branch can inspect it. A subtype not
            // listed below is returned as this raw name, except that the names TD-SCDMA, WCDMA and
            // CDMA2000 become 3G.
            networkType = networkInfo.getSubtypeName();
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkType = NETWORK_3G;
                    break;

                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = NETWORK_2G;
                    break;

                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = NETWORK_4G;
                    break;
                default:
                    // Unknown subtypes keep their subtype name unless it names a 3G technology
                    if(networkType.equalsIgnoreCase("TD-SCDMA") || networkType.equalsIgnoreCase("WCDMA") || networkType.equalsIgnoreCase("CDMA2000")) {
                        networkType = NETWORK_3G;
                    }
            }
        } else {
            networkType = NETWORK_UNKNOWN;
        }

        return networkType;
    }

    /**
     * Returns the raw ConnectivityManager type code of the active network, or -1 when there is no
     * manager or no active network. Connection state is not checked, so a network that is active
     * but still connecting reports its type.
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager == null ? null :
                connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return -1;
        }
        return activeNetworkInfo.getType();
    }

    /**
     * Three-way label: None without an active network, Wifi for TYPE_WIFI, and Mobile for every
     * other type, including non-cellular ones such as Ethernet.
     */
    public static String getNetworkTypeName() {
        ConnectivityManager cm = (ConnectivityManager)
                MartianApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return "None";
        }
        if (ConnectivityManager.TYPE_WIFI == activeNetInfo.getType()) {
            return "Wifi";
        }
        return "Mobile";
    }

    /**
     * Starts from 3G and matches on getTypeName strings rather than type codes. Mobile links with
     * a non-empty default proxy host are labelled WAP; others use is3GNetwork, which counts LTE as
     * 3G, so this method gives 3G for LTE and never returns 4G.
     */
    public static String getDetailedNetworkType(Context context) {
        String networkType = NetworkUtils.NETWORK_3G;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connectivityManager) {
                NetworkInfo activeNet = connectivityManager.getActiveNetworkInfo();
                if (activeNet != null && activeNet.isConnected()) {
                    final String type = activeNet.getTypeName();
                    if ("WIFI".equalsIgnoreCase(type)) {
                        networkType = NetworkUtils.NETWORK_WIFI;
                    } else if ("MOBILE".equalsIgnoreCase(type)) {
                        String host = Proxy.getDefaultHost();
                        if (TextUtils.isEmpty(host)) {
                            networkType = is3GNetwork(context) ? NetworkUtils.NETWORK_3G : NetworkUtils.NETWORK_2G;
                        } else {
                            networkType = NetworkUtils.NETWORK_WAP;
                        }
                    } else {
                        networkType = NetworkUtils.NETWORK_UNKNOWN;
                    }
                } else {
                    networkType = NetworkUtils.NETWORK_DISCONNECT;
                }
            } else {
                networkType = NetworkUtils.NETWORK_DISCONNECT;
            }
        } catch (Exception e) {
            // Any exception while querying, such as a SecurityException, yields 3G rather than
            // DISCONNECT.
            networkType = NetworkUtils.NETWORK_3G;
        }
        return networkType;
    }

    /**
     * Whether the telephony network is 3G or faster.
     */
    public static boolean is3GNetwork(Context context) {
        // Reads the telephony network type directly, whichever network is active, so it can return
        // true while the device is on Wi-Fi. IDEN and every unlisted or unknown type fall to
        // default and give false.
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == telephonyManager) {
            return false;
        }

        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;

            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            default:
                return false;
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MartianApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Checks only the type, not isConnected. An active Wi-Fi network that is still connecting
     * therefore counts here, unlike in isNetworkConnected.
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) MartianApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null
                && ConnectivityManager.TYPE_WIFI == networkInfo.getType());
    }
}
