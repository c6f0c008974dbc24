/*
 * STAND-IN for the backup HTTPDNS service: fails like IpResolver.
 */
package app.core.sdk.net.http.dns.resolver;

public class BackupResolverImpl extends IpResolver implements BackupResolver {
}
