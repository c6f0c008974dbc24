package app.core.sdk.net.http.dns.resolver;

/**
 * The backup resolver: the system resolver again, asked a second time.
 */
public class BackupResolverImpl extends IpResolver implements BackupResolver {
}
