package app.jsbridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnodor.jsbridge.BridgeWebView;

/**
 * The web client of a bridge page: http(s) links load in the page's own BridgeWebView, where its
 * handlers stay registered; any other scheme (tel:, mailto:, market:, an app's deep link) is handed
 * to the app that opens it, or dropped when none does.
 */
public class JsWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public JsWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // no app opens this link
        }
        return true;
    }
}
