package cn.talvafen.android.cache;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Warms the WebView cache: loads the pre-whitelisted pages one after another in a WebView of its own,
 * and in FORCE mode has that WebView read the cache before the network.
 */
public class WebViewCacheInterceptor {
    public final Context context;
    public final WebView preloadView;
    public final List<String> preWhitelist;
    public int cacheType = CacheType.NORMAL;

    WebViewCacheInterceptor(Builder builder) {
        context = builder.context;
        preloadView = builder.preloadView;
        preWhitelist = builder.preWhitelist;
    }

    void preload() {
        if (preloadView == null || preWhitelist.isEmpty()) {
            return;
        }
        final List<String> queue = new ArrayList<>(preWhitelist);
        preloadView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                CacheWebViewLog.d("preloaded " + url);
                if (!queue.isEmpty()) {
                    view.loadUrl(queue.remove(0));
                }
            }
        });
        preloadView.loadUrl(queue.remove(0));
    }

    void setCacheType(int cacheType) {
        this.cacheType = cacheType;
        if (preloadView != null) {
            preloadView.getSettings().setCacheMode(cacheType == CacheType.FORCE
                    ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
        }
    }

    public static class Builder {
        final Context context;
        WebView preloadView;
        List<String> preWhitelist = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPreWhitelist(WebView preloadView, List<String> preWhitelist) {
            this.preloadView = preloadView;
            this.preWhitelist = preWhitelist;
            return this;
        }
    }
}
