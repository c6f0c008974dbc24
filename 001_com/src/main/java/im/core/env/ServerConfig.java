package im.core.env;

import cn.talvafen.android.net.winter.dns.Domain;
import cn.talvafen.imlib.config.EnvironmentHanlder;

/**
 * Singleton holding the server configuration: default IP/port and retry count.
 */
public class ServerConfig implements Cloneable {

    public String hostLabel = "";
    /**
     * The logged-in user and the credentials of its IM session, set by IMClient.
     */
    public String userId = "";
    public String token = "";
    public String deviceId = "";
    public String channelName = "";
    public String regionCode = "";
    public EnvironmentHanlder environment;
    public Domain defaultDomain = new Domain();
    /**
     * SocketConnection also passes this value as the heartbeat interval, so 5 means a ping every 5
     * seconds.
     */
    public int maxRetries = 5;

    /**
     * Static, so the count is shared by every instance. It is incremented on each failed connect
     * and never reset here.
     */
    public static int retryCount = 0;

    /**
     * A setting ("host:port") that, when set, replaces the default address, e.g. a local server.
     */
    public static final String ADDRESS_PROPERTY = "talvafen.im.address";

    public ServerConfig() {
        defaultDomain.setIp("203.0.113.10");
        defaultDomain.setPort("8393");
        String local = System.getProperty(ADDRESS_PROPERTY);
        if (local != null) {
            defaultDomain.setIp(local.substring(0, local.lastIndexOf(':')));
            defaultDomain.setPort(local.substring(local.lastIndexOf(':') + 1));
        }
    }

    public static class ServerConfigHolder {
        public static ServerConfig instance = new ServerConfig();
    }

    public static ServerConfig getInstance() {
        return ServerConfigHolder.instance;
    }

    public void incrementRetry() {
        retryCount++;
    }

    public Domain getAddress() {
        //开发者自定义服务端
        if (environment != null && !environment.isOnline()) {
            return environment.getDefaultAddress();

        }
        return defaultDomain;

    }

    public void setEnvironment(EnvironmentHanlder environment) {
        this.environment = environment;
    }
}
