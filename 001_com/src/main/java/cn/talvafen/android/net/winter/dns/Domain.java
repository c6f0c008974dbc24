package cn.talvafen.android.net.winter.dns;

/**
 * A server address: an IP and its port, as resolved for a host or configured for the IM socket.
 */
public class Domain {
    private String ip;
    private String port;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
