/*
 * Lets the app supply the network layer with user id, token, region, language, DNS white list,
 * okhttp3 interceptors, an error handler and a domain map, all through one interface.
 */
package cn.talvafen.android.net;

import cn.talvafen.android.soulnet.NetErrorHandler;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public interface SoulApiConfig {

    String[] getDnsWhiteList();

    String getUserId();

    String getUserToken();

    String getUserRegion();

    String getUserLanguage();

    List<Interceptor> interceptors();

    NetErrorHandler getNetErrorHandler();

    Map<String, String> domainMap();

}
