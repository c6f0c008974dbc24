package jsbridge.handler;

import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IBridgeHandler;
import com.talnodor.jsbridge.factory.Invoker;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds one bridge target to a web view: its @BridgeAction methods are registered in BridgeRegistry
 * and the web view answers each of them under the registry's key ("action_" + module + "_" + action).
 */
public class BridgeBinder<T extends BridgeTarget> {
    public final T target;
    public final BridgeWebView webView;

    public BridgeBinder(T target, BridgeWebView webView) {
        this.target = target;
        this.webView = webView;
    }

    public void bind() {
        BridgeRegistry.registerAnnotatedMethods(target);
        String prefix = "action_" + target.getClass().getAnnotation(BridgeModule.class).name() + "_";
        for (Map.Entry<String, IBridgeHandler> e : BridgeRegistry.getAsyncHandlers().entrySet()) {
            if (e.getKey().startsWith(prefix)) webView.registerHandler(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Invoker> e : BridgeRegistry.getSyncInvokers().entrySet()) {
            if (!e.getKey().startsWith(prefix)) continue;
            Invoker invoker = e.getValue();
            // A sync method returns its answer, which goes back to the page as the callback's data.
            webView.registerHandler(e.getKey(), (view, data, callBack) -> {
                HashMap<String, Object> params = data == null || data.isEmpty() ? new HashMap<>()
                        : new Gson().fromJson(data, new MapTypeToken(this).getType());
                try {
                    Object result = invoker.invoke(target, view, params);
                    callBack.onCallBack(new BridgeResponse(0, "", result == null ? "" : String.valueOf(result)));
                } catch (Exception ex) {
                    callBack.onCallBack(new BridgeResponse(-1, String.valueOf(ex.getMessage()), ""));
                }
            });
        }
    }
}
