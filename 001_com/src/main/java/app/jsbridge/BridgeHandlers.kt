/*
 * Registers the H5 bridge handlers on a BridgeWebView and builds the responses they return. The
 * built-in modules are bound first, then the modules that need an IJsBridgeAction. success and
 * error wrap a code, a message and a data string in a BridgeResponse.
 */
package app.jsbridge

import app.h5.bridge.AppBridgeModule
import app.h5.bridge.DeviceBridgeModule
import app.h5.bridge.EventBridgeModule
import app.h5.bridge.MediaBridgeModule
import app.h5.bridge.NetworkBridgeModule
import app.h5.bridge.PageBridgeModule
import app.h5.bridge.RouterBridgeModule
import app.h5.bridge.ShareBridgeHandler
import app.h5.bridge.UserBridgeHandler
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction
import com.talnodor.jsbridge.BridgeWebView
import jsbridge.handler.BridgeRegistry
import jsbridge.handler.BridgeResponse

/**
 * H5 JsBridge Handler 注册入口
 *
 * <p>注册顺序：
 * <ol>
 *   <li>内置模块：App / Network / Share / Router / Media / Device</li>
 *   <li>业务 Handler（需 [IJsBridgeAction]）：User / Event / Page</li>
 * </ol>
 */
object BridgeHandlers {

    /**
     * Response codes put in BridgeResponse: 0 for success, -1 for error.
     */
    const val CODE_SUCCESS = 0
    const val CODE_ERROR = -1

    /**
     * 为给定 [BridgeWebView] 注册全部 handler。
     */
    fun registerHandlers(view: BridgeWebView, action: IJsBridgeAction) {
        // Each call creates new module instances, so every WebView gets its own set.
        BridgeRegistry.bindWebView(view, AppBridgeModule())
        BridgeRegistry.bindWebView(view, NetworkBridgeModule())
        BridgeRegistry.bindWebView(view, ShareBridgeHandler())
        BridgeRegistry.bindWebView(view, RouterBridgeModule())
        BridgeRegistry.bindWebView(view, MediaBridgeModule())
        BridgeRegistry.bindWebView(view, DeviceBridgeModule())

        BridgeRegistry.bindWebView(view, UserBridgeHandler(action))
        BridgeRegistry.bindWebView(view, EventBridgeModule(action))
        BridgeRegistry.bindWebView(view, PageBridgeModule(action))
    }

    @JvmStatic
    fun success(data: String = ""): BridgeResponse = BridgeResponse(CODE_SUCCESS, "", data)

    /**
     * An error carries the given message, which may be null, and empty data; a success carries an
     * empty message.
     */
    @JvmStatic
    fun error(msg: String?): BridgeResponse = BridgeResponse(CODE_ERROR, msg, "")
}
