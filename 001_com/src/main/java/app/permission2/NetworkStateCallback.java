/*
 * Logs connectivity events once it is registered as a ConnectivityManager network callback. The
 * RequiresApi mark limits it to Lollipop and above, where this callback type exists.
 */
package app.permission2;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.log.Logger;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Each callback keeps the default handling and then only passes the event name to Logger.debug. It
     * changes no connection state.
     */
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        Logger.debug("onAvailable");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // This event can arrive many times for the same network, so this line may log often.
        super.onCapabilitiesChanged(network, networkCapabilities);
        Logger.debug("onCapabilitiesChanged");
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        Logger.debug("onLinkPropertiesChanged");
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        // maxMsToLive, the time in milliseconds the network is expected to last, is not logged.
        super.onLosing(network, maxMsToLive);
        Logger.debug("onLosing");
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);

        Logger.debug("onLost");
    }

    @Override
    public void onUnavailable() {
        // This is logged only when ConnectivityManager reports that a requested network could not
        // be provided.
        super.onUnavailable();
        Logger.debug("onUnavailable");
    }
}
