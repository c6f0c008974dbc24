/*
 * Builds a request signature. The URL path and the request parameters are joined into one string,
 * and the SDK singleton's generateSign combines it with the host, session token, channel, a time
 * value derived from the timestamp, and the caller's token list.
 */
package app.net.util;

import android.text.TextUtils;

import cn.talvafen.android.net.SoulNetworkSDK;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestSigner {

    /**
     * A null or blank format falls back to "yy-MM-dd HH:mm". An unrecognised zone id makes
     * TimeZone.getTimeZone fall back to GMT.
     */
    public static String formatDate(long date, String timeZone, String format) {
        if (format == null || format.trim().equals("")) {
            format = "yy-MM-dd HH:mm";
        }
        Date time = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        return sdf.format(time);
    }


    public static String buildSignature(Request request, String tokenHashedList, long timestamp) {
        StringBuilder param = new StringBuilder();
        String url = request.url().uri().getPath();
        param.append(url);
        Map<String, String> headerMap = new HashMap<>();
        List<String> keyList = new ArrayList<>();

        try {
            // 读取表单参数
            for (int i = 0; i < ((FormBody) request.body()).size(); i++) {
                FormBody body = (FormBody) request.body();
                String key = body.encodedName(i);

                headerMap.put(key, body.encodedValue(i));
                keyList.add(key);
            }

            String[] keyArr = keyList.toArray(new String[0]);
            // Sorting ignores case, so keys b, A, c are appended as A, b, c. A duplicate key is
            // appended twice but with the last value, because the map keeps only one value per
            // key.
            Arrays.sort(keyArr, String.CASE_INSENSITIVE_ORDER);


            // 按key排序后拼接参数
            if (headerMap.size() != 0) {
                for (String key : keyArr) {
                    // Keys with empty values are left out, and kept values are URL-decoded before
                    // being appended.
                    if (!TextUtils.isEmpty(headerMap.get(key))) {
                        param.append(key);
                        String value = headerMap.get(key);
                        value = URLDecoder.decode(value, "Utf-8");
                        param.append(value);
                    }
                }
            }
        } catch (Exception ex) {
            // 非表单请求时使用url查询参数
            HttpUrl switchUrl = request.url();
            if (switchUrl.querySize() > 0) {
                for (int i = 0; i < switchUrl.querySize(); i++) {
                    String key = switchUrl.queryParameterName(i);
                    String value = switchUrl.queryParameterValue(i);
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                        continue;
                    }
                    try {
                        // A lone percent sign would make URLDecoder throw, so it is escaped first:
                        // "50%off" becomes "50%25off" and decodes back to "50%off".
                        String tempvalue = value.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        value = URLDecoder.decode(tempvalue, "utf-8");
                        param.append(key);
                        param.append(value);
                    } catch (Exception ex2) {
                        // If decoding still fails, the raw encoded value is appended instead of
                        // dropping the pair.
                        try {
                            param.append(key);
                            param.append(value);
                        } catch (Exception ex3) {
                        }
                    }
                }
            }
        }

        // For the two listed host values the time is whole minutes since the epoch, so 180000 ms
        // gives "3"; any other host gets a Shanghai-time yyyyMMddHHmm string.
        return SoulNetworkSDK.getInstance().generateSign(SoulNetworkSDK.getInstance().getApiHost(),
                param.toString(),
                SoulNetworkSDK.getInstance().getSessionToken(),
                !"20000010".equals(SoulNetworkSDK.getInstance().getApiHost())
                        && !"20000011".equals(SoulNetworkSDK.getInstance().getApiHost()) ? RequestSigner.formatDefaultTimestamp(timestamp) : String.valueOf(timestamp / 60000L),
                SoulNetworkSDK.getInstance().getChannel(),
                tokenHashedList
        );
    }

    public static String formatDefaultTimestamp(long date) {
        return formatDate(date, "Asia/Shanghai", "yyyyMMddHHmm");
    }
}
