/*
 * Handles the "clipboard" action of the "device" bridge module, copying the page's text param
 * through ActivityUtils2.copyText.
 */
package app.h5.bridge;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import app.util.ActivityUtils2;

import jsbridge.handler.BridgeAction;
import jsbridge.handler.BridgeModule;
import jsbridge.handler.BridgeResponse;
import jsbridge.handler.BridgeTarget;

import app.log.Logger;

import java.util.Map;

@BridgeModule(name = "device")
public class DeviceBridgeModule extends BridgeTarget {


    @BridgeAction(alias = "clipboard")
    public void copyToClipboard(final BridgeWebView view, Map<String, Object> params, IDispatchCallBack callback) {
        Logger.log("clipboard = " + params.get("text"));
        // A missing text is answered at once with code 0 and the message "text == null"; the log
        // line above still runs first.
        if ((String) params.get("text") == null) {
            callback.onCallBack(new BridgeResponse(0, "text == null", ""));
            return;
        }
        // 在UI线程执行
        view.post(() -> ActivityUtils2.copyText((String) params.get("text"), view.getContext()));
    }
}
