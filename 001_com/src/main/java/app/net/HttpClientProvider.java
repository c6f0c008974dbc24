package app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient that the app's API services and SoulNetworkSDK share.
 */
public class HttpClientProvider {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
