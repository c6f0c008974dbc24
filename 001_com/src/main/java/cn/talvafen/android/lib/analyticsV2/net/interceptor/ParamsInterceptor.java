package cn.talvafen.android.lib.analyticsV2.net.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

/**
 * Signs every analytics request: the app id, the time, and a digest of both with the key.
 */
public class ParamsInterceptor implements Interceptor {
    private final String appId;
    private final String key;

    public ParamsInterceptor(String appId, String key) {
        this.appId = appId;
        this.key = key;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        String time = String.valueOf(System.currentTimeMillis());
        Request request = chain.request().newBuilder()
                .header("appId", String.valueOf(appId))
                .header("timestamp", time)
                .header("sign", ByteString.encodeUtf8(appId + time + key).md5().hex())
                .build();
        return chain.proceed(request);
    }
}
