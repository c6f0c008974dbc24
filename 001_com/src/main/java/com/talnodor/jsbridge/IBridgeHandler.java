package com.talnodor.jsbridge;

/**
 * Answers one action that the page calls, with the data it sent as JSON text.
 */
public interface IBridgeHandler {
    void handler(BridgeWebView webView, String data, IDispatchCallBack callBack);
}
