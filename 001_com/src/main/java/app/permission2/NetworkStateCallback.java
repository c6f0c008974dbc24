package app.permission2;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.RequiresApi;

import i.s.a.g_2;

/**
 * ConnectivityManager.NetworkCallback exists only from API 21 (Lollipop), so this class must not
 * be used on older devices.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Each callback keeps the default handling and then only passes the event name to g_2.c. It
     * changes no connection state.
     */
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        g_2.c("onAvailable");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        g_2.c("onCapabilitiesChanged");
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        g_2.c("onLinkPropertiesChanged");
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        g_2.c("onLosing");
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);

        g_2.c("onLost");
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        g_2.c("onUnavailable");
    }
}
