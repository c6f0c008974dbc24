/*
 * Builds the URL that web pages open with. It appends the caller's parameters, plus user id,
 * token, app version, channel, language, region, theme and package values, as a query string.
 * buildUrl assembles the map and tries appendParams first; if that throws, it falls back to
 * Uri.Builder with the same map.
 */
package app.jsbridge;

import android.net.Uri;
import android.text.TextUtils;

import app.avatar.DataCenter;
import app.common.LocaleUtil;
import app.util.DownloadUtils2;
import app.util.PreferenceUtils;

import cn.talvafen.lib.basic.app.MartianApp;

import app.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlBuilder {

    public static String buildUrl(String url, Map<String, String> params) {
        MartianApp application = MartianApp.getInstance();

        // The caller's map is copied, and the default keys put below overwrite caller values with
        // the same name; for example, a caller's "lang" is replaced.
        Map<String, String> paramsMap = new HashMap<>();
        if (params != null) {
            paramsMap.putAll(params);
        }
        // A null url becomes "", so the query string starts the result.
        String str = url == null ? "" : url;
        //默认增加userId和token参数
        paramsMap.put("userId", DataCenter.getUserId());
        paramsMap.put("token", DataCenter.getToken());
        paramsMap.put("version", DownloadUtils2.getVersionName(application)); // 当前APP版本名
        paramsMap.put("versionCode", String.valueOf(DownloadUtils2.getVersionCode(application))); // 版本号
        paramsMap.put("channel", DataCenter.getAppName());
        //加入手机语言
        paramsMap.put("lang", LocaleUtil.getLanguageCode());
        paramsMap.put("region", DataCenter.getRegion());
        // "dark" when the sp_night_mode preference is true, otherwise "light".
        paramsMap.put("mode", PreferenceUtils.getBooleanByKey("sp_night_mode") ? "dark" : "light");
        paramsMap.put("package", "Google");

        // Only URLs containing this fragment path get referer=index.
        if (str.contains("#/interest/card")) {
            paramsMap.put("referer", "index");
        }
        try {
            return appendParams(str, paramsMap);
        } catch (Exception e) {
            Logger.error(e, "build url error");
            // The fallback appends every key, including those with empty-string values, which
            // appendParams skips.
            Uri.Builder builder = Uri.parse(str).buildUpon();
            for (String key : paramsMap.keySet()) {
                builder.appendQueryParameter(key, paramsMap.get(key));
            }

            return builder.toString();
        }
    }

    /**
     * Keys come from the map's key set, so with a HashMap their order is unspecified. Only values
     * are URL-encoded, and URLEncoder turns a space into "+".
     */
    public static String appendParams(String url, Map<String, String> params) throws UnsupportedEncodingException {
        List<String> keyList = new ArrayList<>(params.keySet());

        StringBuilder builder = new StringBuilder(url);
        // A URL that already has "?" gets "&" instead. For example, "a?x=1" becomes
        // "a?x=1&userId=...". An empty map leaves a bare trailing "?" or "&".
        if (!url.contains("?")) {
            builder.append("?");
        } else {
            builder.append("&");
        }

        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            String value = params.get(key);
            // Empty or null values are skipped, but the no-"&" rule checks the index in keyList.
            // So if the last key is skipped, the result ends in "&". With keys [a, b], a=1 and b
            // empty, the tail is "?a=1&".
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, "UTF-8");
                if (i == keyList.size() - 1) {
                    builder.append(key).append("=").append(value); //最后一项参数不加&
                } else {
                    builder.append(key).append("=").append(value).append("&");
                }
            }
        }
        url = builder.toString();
        return url;
    }

}
