package app.api;

import android.text.TextUtils;

import cn.talvafen.lib.basic.utils.FileUtil;

import app.avatar.DataCenter;
import app.common.LocaleUtil;
import app.net.HttpClientProvider;
import app.util.PreferenceUtils;

import java.io.File;
import java.io.IOException;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * These URLs are public and non-final and are read when a service is built. A change affects
     * only services created afterwards.
     */
    public static String IMG_BASE_URL = "https://img.example/";
    // 公共接口域名，按网络环境选择
    public static String API_BASE_URL = DataCenter.getNetEnv() == 0 ? "https://api-jp.example/" : "http://api.hw.example";
    // 静态配置资源CDN
    public static String CDN_BASE_URL = "https://re-cdn.example/pharos/image/";

    /**
     * 创建使用公共client的retrofit请求
     *
     * @param serviceClass service接口类
     * @param <T> 模版对象
     * @return 返回该retrofit请求
     */
    public static <T> T createService(Class<T> serviceClass) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Every create* call builds a new Retrofit instance, so nothing is cached between calls.
        // Retrofit consults converter factories in the order added, and Gson is last here.
        Retrofit retrofit = builder.baseUrl(ApiManager.getBaseUrl())
                .addConverterFactory(new NullableBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientProvider.getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();
        return retrofit.create(serviceClass);
    }

    /**
     * 可用接口
     *
     * @param serviceClass service接口类
     * @param <T> 模版对象
     * @return 返回该retrofit请求
     */
    public static <T> T createApiService(Class<T> serviceClass) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // No client is set, so Retrofit creates its own OkHttpClient instead of using
        // HttpClientProvider's. No Gson converter is added either.
        Retrofit retrofit = builder.baseUrl(API_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(new NullableBodyConverterFactory()).build();
        return retrofit.create(serviceClass);
    }

    /**
     * cdn访问
     *
     * @param serviceClass service接口类
     * @param <T> 模版对象
     * @return 返回该retrofit请求
     */
    public static <T> T createCdnService(Class<T> serviceClass) {
        Retrofit.Builder builder = new Retrofit.Builder();
        Retrofit retrofit = builder.baseUrl(CDN_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(new NullableBodyConverterFactory()).build();
        return retrofit.create(serviceClass);
    }

    /**
     * 灰度配置url
     *
     * @param pageId 页面唯一id
     * @return 返回
     */
    public static String buildTestConfigUrl(int pageId) {
        // Lower-cased before the empty check. An empty stored value falls back to the locale
        // language.
        String language = PreferenceUtils.getStringByKey("language").toLowerCase();
        if (TextUtils.isEmpty(language)) {
            language = LocaleUtil.getLanguageCode();
        }
        // Example: pageId 12 with language "en" gives CDN_BASE_URL + "en/test_global_12.json".
        return CDN_BASE_URL + language + "/test_global_" + pageId + ".json";
    }

    /**
     * Create image service.
     *
     * @param <T> the type parameter
     * @param serviceClass the service class
     * @return the service
     */
    public static <T> T createImageService(Class<T> serviceClass) {
        Retrofit.Builder builder = new Retrofit.Builder();
        Retrofit retrofit = builder.baseUrl(IMG_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(new NullableBodyConverterFactory()).build();
        return retrofit.create(serviceClass);
    }

    /**
     * 将文件IO写入本地文件
     *
     * @param body response body
     * @param file 写入本地的文件
     * @return 是否写入成功
     */
    public static boolean saveResponseToFile(final ResponseBody body, final File file) {
        // Creates the target first if it is missing, so the sink opens an existing file.
        if (!file.exists()) {
            FileUtil.createFile(file);
        }
        try (ResponseBody responseBody = body;
             BufferedSink bufferedSink = Okio.buffer(Okio.sink(file))) {
            bufferedSink.writeAll(responseBody.source());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
