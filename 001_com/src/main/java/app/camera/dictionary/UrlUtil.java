/*
 * String helpers for URLs: one UTF-8 encodes a whole string, one finds the extension before any
 * query string, and one splits the query into a key-to-value map. Malformed input gives an empty
 * or partial result rather than an exception, except getUrlExtension on null.
 */
package app.camera.dictionary;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    /**
     * URL编码
     */
    public static String urlEncode(String url) {

        try {
            // URLEncoder uses form encoding over the entire string, so "a b/c" becomes "a+b%2Fc"
            // and "://" is escaped too. If the charset is rejected, the input is returned
            // unchanged.
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return url;
    }

    /**
     * Takes the text from the last dot up to the "?" or the end. "x/a.jpg?w=1" gives ".jpg", while
     * "a?v=1.5" has its "?" before the dot and gives null. An empty result is also reported as
     * null.
     */
    public static String getUrlExtension(String url) {
        String base = "";
        int dotPos = url.lastIndexOf(".");
        if (dotPos != -1) {
            int queryPos = url.indexOf("?");
            if (queryPos == -1) {
                base = url.substring(dotPos);
            } else if (queryPos > dotPos) {
                base = url.substring(dotPos, queryPos);
            }
        }
        return base.isEmpty() ? null : base;
    }

    public static Map<String, String> parseQueryParams(String url) {
        // The map starts empty and is returned even when there is no "?" or no query.
        Map<String, String> param = new HashMap<>(10);
        if (TextUtils.isEmpty(url)) {
            return param;
        }
        try {
            int qmIndex = url.indexOf("?");
            if (qmIndex == -1) {
                return param;
            }
            String queryStr = url.substring(qmIndex + 1);
            if (TextUtils.isEmpty(queryStr)) {
                return param;
            }

            // Values are not URL-decoded, and for a duplicate key the last value wins. A
            // "#fragment" stays attached to the last value.
            String[] queryParts = queryStr.split("&");
            for (String part : queryParts) {
                String[] kv = part.split("=");
                // "a" and "a=" both split to one element and are skipped, since split drops
                // trailing empty strings. "a=1=b=2" has four elements and yields a=1 and b=2.
                if (kv.length % 2 != 0) {
                    // kv对儿必须是偶数
                    continue;
                }
                for (int i = 0; i < kv.length; i = i + 2) {
                    param.put(kv[i], kv[i + 1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }
}
