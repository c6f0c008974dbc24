package com.talnodor.rxretrofit;

import com.talnodor.rxretrofit.bean.RetrofitParams;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A Retrofit on one base URL whose services return RxJava streams.
 */
public class HttpManager {
    private final Retrofit retrofit;

    HttpManager(String baseUrl, RetrofitParams params) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(params.connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(params.readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(params.writeTimeoutSeconds, TimeUnit.SECONDS);
        for (Interceptor interceptor : params.interceptors) {
            client.addInterceptor(interceptor);
        }
        if (params.debug) {
            client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(params.converterFactory != null ? params.converterFactory : GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T service(Class<T> service) {
        return retrofit.create(service);
    }
}
