/*
 * Base for bridge actions that return a String directly; sync() is fixed at true, so
 * BridgeRegistry stores it as a sync invoker.
 */
package jsbridge.handler;

import com.talnodor.jsbridge.factory.BridgeMethod;

import java.util.Map;

public abstract class SyncBridgeMethod implements BridgeMethod {
    public String action;

    public SyncBridgeMethod(String action) {
        this.action = action;
    }

    @Override
    public boolean sync() {
        return true;
    }


    public abstract String execute(Map<String, Object> map);
}
