/*
 * STAND-IN (with IpResolver): the backup HTTPDNS lookup.
 */
package app.core.sdk.net.http.dns.resolver;

import cn.talvafen.android.net.SoulNetworkSDK;

/**
 * Resolves a host when the primary resolver fails.
 */
public interface BackupResolver {
    void resolve(String host, String region, SoulNetworkSDK.IpCallSingle callback);
}
