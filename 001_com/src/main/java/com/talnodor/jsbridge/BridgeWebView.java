package com.talnodor.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that joins the page and the app: the page calls window.JSBridge.invoke(action, data,
 * callbackId) and gets the handler's response through window.JSBridge.onCallBack(callbackId, json); the
 * app sends an action to the page with dispatch and gets the page's answer back.
 */
public class BridgeWebView extends WebView {
    public static final String BRIDGE_NAME = "JSBridge";
    private static final Gson GSON = new Gson();
    private final Map<String, IBridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, BRIDGE_NAME);
    }

    public void registerHandler(String action, IBridgeHandler handler) {
        handlers.put(action, handler);
    }

    public IBridgeHandler getHandler(String action) {
        return handlers.get(action);
    }

    /**
     * Called by the page; an action without a handler answers code -1.
     */
    @JavascriptInterface
    public void invoke(String action, String data, String callbackId) {
        post(() -> {
            IBridgeHandler handler = handlers.get(action);
            IDispatchCallBack answer = response -> post(() -> evaluateJavascript("window." + BRIDGE_NAME
                    + ".onCallBack(" + GSON.toJson(callbackId) + "," + GSON.toJson(GSON.toJson(response)) + ")", null));
            if (handler == null) {
                Map<String, Object> missing = new HashMap<>();
                missing.put("code", -1);
                missing.put("message", "no handler for " + action);
                answer.onCallBack(missing);
                return;
            }
            handler.handler(this, data, answer);
        });
    }

    /**
     * Sends an action to the page; the page's return value reaches the callback, if any.
     */
    public void dispatch(String action, String data, IDispatchCallBack callBack) {
        evaluateJavascript("window." + BRIDGE_NAME + " && window." + BRIDGE_NAME + ".dispatch("
                + GSON.toJson(action) + "," + GSON.toJson(data) + ")", value -> {
            if (callBack != null) {
                callBack.onCallBack(value);
            }
        });
    }
}
