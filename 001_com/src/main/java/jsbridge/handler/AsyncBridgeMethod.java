/*
 * Base for bridge actions that answer through a callback: sync() is fixed at false, so
 * BridgeRegistry wraps execute in a handler keyed "action_" plus action.
 */
package jsbridge.handler;

import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.BridgeMethod;

import java.util.Map;

public abstract class AsyncBridgeMethod implements BridgeMethod {
    public String action;

    public AsyncBridgeMethod(String action) {
        this.action = action;
    }


    @Override
    public boolean sync() {
        return false;
    }


    public abstract void execute(Map<String, Object> map, IDispatchCallBack callBack);
}
