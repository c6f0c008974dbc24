package cn.talvafen.android.lib.analyticsV2;

import android.content.Context;

import app.util.NetworkUtils;

public class AnalyticsUtils {
    /**
     * @return true when the device has a connected network
     */
    public static boolean isNetworkConnected(Context context) {
        return !NetworkUtils.NETWORK_DISCONNECT.equals(NetworkUtils.getNetworkType(context));
    }
}
