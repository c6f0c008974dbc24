/*
 * STAND-IN for the HTTPDNS service that maps a host to server addresses (IP and port) for a region; it
 * can't be had here, so every lookup fails and SoulNetworkSDK keeps the original host, as it does when the
 * service is down.
 */
package app.core.sdk.net.http.dns.resolver;

import cn.talvafen.android.net.SoulNetworkSDK;

public class IpResolver {
    public void resolve(String host, String region, SoulNetworkSDK.IpCallSingle callback) {
        callback.failed("no HTTPDNS service for " + host + " (" + region + ")");
    }
}
