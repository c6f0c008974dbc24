package app.core.sdk.net.http.dns.resolver;

import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.android.net.winter.dns.Domain;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a host to its addresses on a background thread through the system resolver; the port
 * is left empty, so the caller keeps its own.
 */
public class IpResolver {
    public void resolve(final String host, final String region, final SoulNetworkSDK.IpCallSingle callback) {
        new Thread(() -> {
            try {
                List<Domain> domains = new ArrayList<>();
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    Domain domain = new Domain();
                    domain.setIp(address.getHostAddress());
                    domain.setPort("");
                    domains.add(domain);
                }
                callback.success(domains);
            } catch (Exception e) {
                callback.failed(e.getMessage());
            }
        }, "resolve-" + region).start();
    }
}
