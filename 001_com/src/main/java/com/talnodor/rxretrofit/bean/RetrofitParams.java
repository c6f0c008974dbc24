package com.talnodor.rxretrofit.bean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import retrofit2.Converter;

/**
 * Settings of an HttpManager's client: converter, timeouts, interceptors and debug logging.
 */
public class RetrofitParams {
    public Converter.Factory converterFactory;
    public int connectTimeoutSeconds = 15;
    public int readTimeoutSeconds = 15;
    public int writeTimeoutSeconds = 15;
    public List<Interceptor> interceptors = new ArrayList<>();
    public boolean debug;

    public void setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
    }

    public void setConnectTimeoutSeconds(int connectTimeoutSeconds) {
        this.connectTimeoutSeconds = connectTimeoutSeconds;
    }

    public void setReadTimeoutSeconds(int readTimeoutSeconds) {
        this.readTimeoutSeconds = readTimeoutSeconds;
    }

    public void setWriteTimeoutSeconds(int writeTimeoutSeconds) {
        this.writeTimeoutSeconds = writeTimeoutSeconds;
    }

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
