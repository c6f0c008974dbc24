/*
 * Builds the HTTP client for uploading analytics events and forwards insert and report calls to a
 * CommonStrategy. The constructor picks a base URL from the app id and the debug flag, installs
 * ChuckInterceptor and a ParamsInterceptor given the app id and key, and configures Gson with a
 * date format, two-second timeouts and the debug flag before creating the IApi service. The
 * CommonStrategy is created on the first insert or report call, whichever comes first, and both
 * use the same instance and API after that.
 */
package cn.talvafen.android.lib.analyticsV2;

import android.content.Context;

import cn.talvafen.android.lib.analyticsV2.business.base.BaseStrategy;
import cn.talvafen.android.lib.analyticsV2.business.base.BaseTable;
import cn.talvafen.android.lib.analyticsV2.business.common.CommonStrategy;
import cn.talvafen.android.lib.analyticsV2.net.api.IApi;
import cn.talvafen.android.lib.analyticsV2.net.interceptor.ParamsInterceptor;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.talnodor.rxretrofit.HttpManager;
import com.talnodor.rxretrofit.HttpManagerBuilder;
import com.talnodor.rxretrofit.bean.RetrofitParams;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 分发策略类
 *
 */

public class StrategyFactory {
    public HashMap<String, BaseStrategy> hashMap = new HashMap<>();
    public Context context;
    public BaseStrategy baseStrategy;
    public HttpManager httpManager;
    public IApi API;

    public StrategyFactory(Context context, String appID, boolean isDebug, String key) {
        this.context = context;
        String BASE_URL;
        // Only this one app id selects the international host; all other ids use the default host,
        // with http in debug builds and https otherwise.
        if ("YOUR_INTL_APP_ID".equals(appID)) {
            BASE_URL = isDebug ? "http://ingest-intl.example/" : "https://ingest-intl.example/";
        } else {
            BASE_URL = isDebug ? "http://ingest.example/" : "https://ingest.example/";
        }
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new ChuckInterceptor(context));
        // The app id and the native key are given to this interceptor.
        interceptors.add(new ParamsInterceptor(appID, key));
        RetrofitParams retrofitParams = new RetrofitParams();
        // Gson serializes and parses dates in this pattern for requests and responses.
        retrofitParams.setConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()));
        // Connect, read and write each time out after 2 seconds.
        retrofitParams.setConnectTimeoutSeconds(2);
        retrofitParams.setReadTimeoutSeconds(2);
        retrofitParams.setWriteTimeoutSeconds(2);
        retrofitParams.setInterceptors(interceptors);
        retrofitParams.setDebug(isDebug);
        httpManager = HttpManagerBuilder.create()
                .setBaseUrl(BASE_URL)
                .setParams(retrofitParams)
                .build();
        this.API = httpManager.service(IApi.class);
    }

    /**
     * 插入数据
     *
     * @param tables 插入数据
     */
    public void inserts(BaseTable[] tables) {
        // Both methods create the strategy if needed, so they can be called in any order.
        if (baseStrategy == null) {
            baseStrategy = new CommonStrategy(context, API);
        }
        baseStrategy.inserts(tables);
    }

    /**
     * 上报
     *
     * @param eventTypes 事件类型
     */
    public void report(@Const.EventType String... eventTypes) {
        if (baseStrategy == null) {
            baseStrategy = new CommonStrategy(context, API);
        }
        baseStrategy.report(eventTypes);
    }
}
