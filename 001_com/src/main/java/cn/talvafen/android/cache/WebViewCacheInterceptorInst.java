package cn.talvafen.android.cache;

/**
 * The app's one WebViewCacheInterceptor.
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    private WebViewCacheInterceptor interceptor;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        interceptor = new WebViewCacheInterceptor(builder);
        interceptor.preload();
    }

    public void enableForce(boolean force) {
        if (interceptor != null) {
            interceptor.setCacheType(force ? CacheType.FORCE : CacheType.NORMAL);
        }
    }
}
