/*
 * Exposes a bridge module named "share". Its "open" action ignores the parameters and answers the
 * page with a fixed success response, code 0, posted through the web view.
 */
package app.h5.bridge;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import jsbridge.handler.BridgeAction;
import jsbridge.handler.BridgeModule;
import jsbridge.handler.BridgeResponse;
import jsbridge.handler.BridgeTarget;

import java.util.Map;

@BridgeModule(name = "share")
public class ShareBridgeHandler extends BridgeTarget {
    @BridgeAction(alias = "open")
    public void sendShare(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) {
        webView.post(() -> function.onCallBack(new BridgeResponse(0, "发送成功~", "success")));
    }
}
