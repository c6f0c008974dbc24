/*
 * Process-wide singleton that holds network configuration, produces request signatures through a
 * native library and sends HTTP requests with OkHttp. init stores the context, hosts and
 * credentials that the getters return, and the native signing call uses that stored context.
 * sendRequest looks up the URL's host in resolvedDomains, starts a resolve for unknown hostnames,
 * rewrites the URL to the first cached IP entry when one exists, then builds the method-specific
 * request and reports through INetCallBack. resolveHost and resolveHostConcurrent share
 * inFlightHosts so one host is not resolved twice at once.
 */
package cn.talvafen.android.net;

import android.content.Context;
import android.text.TextUtils;

import cn.talvafen.android.net.winter.api.INetCallBack;
import cn.talvafen.android.net.winter.dns.Domain;

import com.talnodor.rxretrofit.interfaces.ICodeVerify;

import androidx.annotation.NonNull;

import app.core.sdk.net.http.dns.resolver.BackupResolver;
import app.core.sdk.net.http.dns.resolver.BackupResolverImpl;
import app.core.sdk.net.http.dns.resolver.IpResolver;
import app.net.HttpClientProvider;
import app.net.request.RequestModel;
import app.net.util.ErrorCodes;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求入口，netSdk使用前，一定要先调用init方法，否则，获取host等信息都会有问题
 */
public class SoulNetworkSDK {

    /**
     * The holder is initialized on first access, so the single instance is created when
     * getInstance first reads it.
     */
    public static class InstanceHolder {
        public static SoulNetworkSDK instance = new SoulNetworkSDK();
    }

    static {
        // Loads the library backing genJNISign, GetSecretKey and getStorePassword during class
        // initialization; if loading throws, class initialization fails.
        System.loadLibrary("soul-netsdk");
    }

    /**
     * 生成签名
     */
    private native String genJNISign(Context context, String traceId,
                                     String timestamp, String secret,
                                     String nonce, String deviceId,
                                     String requestSign);

    public static SoulNetworkSDK getInstance() {
        return InstanceHolder.instance;
    }

    public String gatewayUrl;

    public boolean enabled = true;

    /**
     * 备用域名
     */
    public String backupHost;

    public Context context;

    public int sdkType;

    public String sessionToken;

    public String apiHost;

    public String channel;
    /**
     * userAgent信息
     */
    public String userAgent;

    public String appKey;

    public String appId;

    public int retryCount = 3;

    public ICodeVerify codeVerifier;

    /**
     * 解析完成的域名，用来对url进行重写
     * 记录域名和ip的key-value
     */
    public Map<String, List<Domain>> resolvedDomains = new HashMap<>();

    /**
     * 正在解析域名的清单，用来记录该域名是否在解析，避免重复请求，匹配逻辑使用string字符串相等性判断
     */
    public Map<String, Boolean> inFlightHosts = new HashMap<>();

    /**
     * Overwrites every field it takes, including enabled; backupHost, gatewayUrl, retryCount and
     * appId keep their values and need their own setters. Call it before sendRequest or any
     * getter, which otherwise return null or defaults.
     */
    public void init(Context context, int sdkType, boolean enabled,
                     String apiHost, String channel,
                     String sessionToken, String userAgent, String appKey, ICodeVerify codeVerifier) {
        this.context = context;
        this.sdkType = sdkType;
        this.enabled = enabled;
        this.apiHost = apiHost;
        this.channel = channel;
        this.sessionToken = sessionToken;
        this.userAgent = userAgent;
        this.appKey = appKey;
        this.codeVerifier = codeVerifier;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setBackupHost(String backupHost) {
        this.backupHost = backupHost;
    }

    public void setGatewayUrl(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 生成 high secret key
     */
    private native String GetSecretKey();

    private native String getStorePassword(String password);

    /**
     * 生成签名
     */
    public String generateSign(String traceId, String timestamp, String secret,
                               String nonce, String deviceId, String requestSign) {
        // An Exception from the native call becomes an empty string; an Error such as
        // UnsatisfiedLinkError is not caught and still propagates.
        try {
            return genJNISign(context, traceId, timestamp, secret, nonce,
                    deviceId, requestSign);
        } catch (Exception e) {
            return "";
        }
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Context getContext() {
        return context;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public int getSdkType() {
        return sdkType;
    }

    public String getApiHost() {
        return apiHost;
    }

    public String getBackupHost() {
        return backupHost;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public String fetchSecretKey() {
        return GetSecretKey();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String loadStoredPassword(String error) {
        return getStorePassword(error);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public ICodeVerify getCodeVerifier() {
        return codeVerifier;
    }

    /**
     * 发送网络请求
     *
     * @param request  请求request信息
     * @param callBack 网络请求回调
     */
    public void sendRequest(RequestModel request, INetCallBack callBack) {
        // A malformed URL gives an empty host, which is not an IP and so reaches resolveHost,
        // where empty hosts are ignored.
        String host = getHostFromUrl(request.url);
        // Only hostnames without a cache entry start a resolve. The rewrite below checks the cache
        // right after resolveHost returns, so a newly seen host keeps its hostname unless the
        // resolver already called success by then.
        if (!isIpAddress(host) && resolvedDomains.get(host) == null) {
            resolveHost(host, "REST_API", new IpCallSingle() {
                @Override
                public void success(List<Domain> domain) {
                    // A failed resolve caches nothing, so the next request for that host tries
                    // again unless a resolve is still in flight.
                    resolvedDomains.put(host, domain);
                }

                @Override
                public void failed(String error) {

                }
            });
        }
        // Only the first resolved entry is used. rebuildUrl keeps scheme, host, port, path and
        // query; GET params are appended afterwards.
        if (resolvedDomains.get(host) != null && resolvedDomains.get(host).size() > 0) {
            request.url = rebuildUrl(request.url, resolvedDomains.get(host).get(0).getIp(), resolvedDomains.get(host).get(0).getPort());
        }
        try {
            final Callback callback = new Callback() {
                @Override
                public void onFailure(@NonNull Call call, IOException e) {
                    String err = e == null ? "error":e.getMessage();
                    callBack.failed(ErrorCodes.toErrorCode(e), err);
                    if (null != call && !call.isCanceled()) {
                        call.cancel();
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, Response response) {
                    try {
                        // string() reads the whole body; JSON without an int code throws into the
                        // catch and is reported as a failure.
                        String result = response.body().string();
                        if (null == result) {
                            callBack.failed(-101, "fail~");
                            return;
                        }
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        // Any code other than 10001, including 30001 which HttpResult.success
                        // accepts, goes to failed with the server's message field; a missing
                        // message also throws into the catch.
                        if (10001 != code) {
                            callBack.failed(code, json.getString("message"));
                            return;
                        }
                        callBack.success(json);
                    } catch (Exception e) {
                        callBack.failed(ErrorCodes.toErrorCode(e), e.getMessage());
                    } finally {
                        // Runs after whichever callback path was taken and cancels the call if it
                        // is not already cancelled.
                        if (null != call && !call.isCanceled()) {
                            call.cancel();
                        }
                    }
                }
            };

            String api = request.url;
            String server = request.method;
            Map<String, Object> params = request.params;
            // GET and DELETE carry params in the query string; this comparison ignores case
            // because upper-casing happens only below. For example, /list with params page=2 and
            // ids=[7,8] becomes /list?page=2&ids=7&ids=8, in the map's key order.
            if (server.equalsIgnoreCase("GET") || server.equalsIgnoreCase("DELETE")){
                api = appendQueryParams(api,params);
            }
            if (!TextUtils.isEmpty(server)) {
                server = server.toUpperCase();
            }
            Request.Builder builder = new Request.Builder().url(api);
            // Any method other than POST, PUT or DELETE is sent as GET.
            switch (server) {
                case "POST":
                    // POST and PUT send params as a form body; null keys or values are skipped and
                    // each value is sent as String.valueOf.
                    FormBody.Builder post = new FormBody.Builder();
                    for (String key : params.keySet()) {
                        if (key != null && params.get(key) != null)
                            post.add(key, String.valueOf(params.get(key)));
                    }
                    builder.post(post.build());
                    break;
                case "PUT":
                    FormBody.Builder put = new FormBody.Builder();
                    for (String key : params.keySet()) {
                        if (key != null && params.get(key) != null)
                            put.add(key, String.valueOf(params.get(key)));
                    }
                    builder.put(put.build());
                    break;
                case "DELETE":
                    builder.delete();
                    break;
                case "GET":
                default:
                    builder.get();
                    break;
            }
            // Sets the request's header set on the builder when present; otherwise no headers are
            // added here.
            if (request.headers != null) {
                builder.headers(request.headers);
            }
            Request requestS = builder.build();
            // enqueue runs the callback on an OkHttp worker thread, so INetCallBack methods are
            // not called on the thread that called sendRequest.
            HttpClientProvider.getClient().newCall(requestS).enqueue(callback);
        } catch (Exception e) {
            // 请求构建失败时回调失败
            callBack.failed(ErrorCodes.toErrorCode(e), e.getMessage());
        }
    }

    public interface IpCallSingle {
        void success(List<Domain> ip);

        void failed(String error);
    }

    /**
     * 解析域名
     *
     * @param host
     * @param region
     * @param callback
     */
    public void resolveHost(final String host, final String region, final IpCallSingle callback) {
        // An empty host returns at once and never calls callback.
        if (!TextUtils.isEmpty(host)) {
            // A host already in flight also returns without calling callback, so only the caller
            // that started the resolve hears the result.
            if (inFlightHosts.containsKey(host)) {
                //说明已经有在发ip请求的地址 所以就不发了
                return;
            } else {
                //正式开启解析任务，所以记录一下，防止重复解析
                inFlightHosts.put(host, true);
                // The primary IpResolver runs first; the backup resolver is created up front but
                // used only if the primary reports failure.
                final IpResolver ipResolver = new IpResolver();
                final BackupResolver backupResolver = new BackupResolverImpl();
                ipResolver.resolve(host, region, new IpCallSingle() {
                    @Override
                    public void success(List<Domain> ip) {
                        inFlightHosts.remove(host);
                        callback.success(ip);
                    }

                    @Override
                    public void failed(String s) {
                        // The flag is cleared before the backup starts, so while the backup runs
                        // another call for the same host can start a new resolve.
                        inFlightHosts.remove(host);
                        //主解析失败，切换备用解析
                        backupResolver.resolve(host, region, new IpCallSingle() {
                            @Override
                            public void failed(String s) {
                                //备用方法都解析失败了，直接回调
                                inFlightHosts.remove(host);
                                callback.failed(s);
                            }

                            @Override
                            public void success(List<Domain> ip) {
                                inFlightHosts.remove(host);
                                callback.success(ip);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 同时调用备用解析与主解析进行并发寻址
     */
    public void resolveHostConcurrent(final String host, final String region, final IpCallSingle callback) {
        if (!TextUtils.isEmpty(host)) {
            if (inFlightHosts.containsKey(host)) {
                //说明已经有在发ip请求的地址 所以就不发了
                return;
            } else {
                //正式开启解析任务，所以记录一下，防止重复解析
                inFlightHosts.put(host, true);
                // Both resolvers start together and each calls callback when it finishes, so a
                // caller can receive two results, for example a failure after a success; the first
                // to finish clears the in-flight flag.
                BackupResolver backupResolver = new BackupResolverImpl();
                backupResolver.resolve(host, region, new IpCallSingle() {
                    @Override
                    public void success(List<Domain> ip) {
                        //请求成功之后，更新状态,并回调
                        inFlightHosts.remove(host);
                        callback.success(ip);

                    }

                    @Override
                    public void failed(String s) {
                        inFlightHosts.remove(host);
                        callback.failed(s);
                    }
                });
                final IpResolver ipResolver = new IpResolver();
                ipResolver.resolve(host, region, new IpCallSingle() {
                    @Override
                    public void success(List<Domain> ip) {
                        //请求成功之后，更新状态,并回调
                        inFlightHosts.remove(host);
                        callback.success(ip);
                    }

                    @Override
                    public void failed(String s) {
                        inFlightHosts.remove(host);
                        callback.failed(s);
                    }
                });
            }
        }
    }

    /**
     * Returns the URL's host, or an empty string when java.net.URL rejects the string, for example
     * one with no scheme.
     */
    public static String getHostFromUrl(String urlString) {
        String host = "";
        try {
            URL url = new URL(urlString);
            host = url.getHost();
        } catch (MalformedURLException ex) {

        }
        return host;
    }

    private boolean isIpAddress(String host) {
        if (host.length() < 7 || host.length() > 15) {
            return false;
        }
        Pattern pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
        Matcher matcher = pattern.matcher(host);
        return matcher.find();
    }

    public static String rebuildUrl(String urlString, String host, String port) {
        String rebuildUrl = "";
        try {
            URL url = new URL(urlString);
            String scheme = url.getProtocol();
            rebuildUrl = rebuildUrl + scheme;
            rebuildUrl = rebuildUrl + "://";
            rebuildUrl = rebuildUrl + host;
            if (url.getPort() > 0) {
                rebuildUrl = rebuildUrl + ":" + port;
            }
            rebuildUrl = rebuildUrl + url.getPath();
            if (url.getQuery() != null) {
                rebuildUrl = rebuildUrl + "?" + url.getQuery();
            }
        } catch (MalformedURLException ex) {

        }
        return rebuildUrl;
    }


    /**
     * get请求将请求参数带在url上
     *
     * @param url
     * @param params
     * @return
     */
    private String appendQueryParams(String url, Map<String, Object> params) {
        // Appends each non-null key and value as key=value, with ? before the first pair and &
        // between the rest; a List value repeats the key once per element, so an empty List adds
        // nothing. Values are written with their toString, unencoded.
        StringBuilder result = new StringBuilder(url);
        boolean firstQuery = true;
        for (String key : params.keySet()) {
            if (key != null && params.get(key) != null) {
                Object obj = params.get(key);
                if (obj instanceof List) {
                    List list = (List) obj;
                    for (int i = 0; i < list.size(); i++) {
                        if (firstQuery) {
                            firstQuery = false;
                            result.append("?");
                        } else {
                            result.append("&");
                        }
                        result.append(key);
                        result.append("=");
                        result.append(list.get(i));
                        result.toString();
                    }
                } else {
                    if (firstQuery) {
                        firstQuery = false;
                        result.append("?");
                    } else {
                        result.append("&");
                    }
                    result.append(key);
                    result.append("=");
                    result.append(obj);
                }

            }
        }
        return result.toString();
    }


    public interface IpCall {
        void success(JSONObject result);

        void failed(String error);
    }

}
