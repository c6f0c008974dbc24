package app.net.request;

import java.util.Map;

/**
 * One request for SoulNetworkSDK.sendRequest: url, HTTP method, parameters and optional headers.
 */
public class RequestModel {
    public String url;
    public String method;
    public Map<String, Object> params;
    public okhttp3.Headers headers;

    public RequestModel(String url, String method, Map<String, Object> params) {
        this.url = url;
        this.method = method;
        this.params = params;
    }
}
