package com.talnodor.rxretrofit;

import com.talnodor.rxretrofit.bean.RetrofitParams;

/**
 * Builds an HttpManager for one base URL.
 */
public class HttpManagerBuilder {
    private String baseUrl;
    private RetrofitParams params = new RetrofitParams();

    public static HttpManagerBuilder create() {
        return new HttpManagerBuilder();
    }

    public HttpManagerBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpManagerBuilder setParams(RetrofitParams params) {
        this.params = params;
        return this;
    }

    public HttpManager build() {
        return new HttpManager(baseUrl, params);
    }
}
