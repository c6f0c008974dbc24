/*
 * Answers the synchronous "getMode" action of the "app" bridge module with "dark" when the stored
 * sp_night_mode flag is true and "light" otherwise.
 */
package app.h5.bridge;

import com.talnodor.jsbridge.BridgeWebView;

import app.util.PreferenceUtils;

import jsbridge.handler.BridgeAction;
import jsbridge.handler.BridgeModule;
import jsbridge.handler.BridgeTarget;

import java.util.Map;

/**
 * H5桥方法实现类
 */
@BridgeModule(name = "app")
public class AppBridgeModule extends BridgeTarget {

    @BridgeAction(alias = "getMode", sync = true)
    public String getNightMode(BridgeWebView view, Map<String, Object> params) {
        return PreferenceUtils.getBooleanByKey("sp_night_mode") ? "dark" : "light";
    }
}
