/*
 * Handles the "page" bridge module: actions that change the H5 page's navigation bar, show a toast
 * or share content, all carried out by a NavigationActionHandler built from the page's
 * IJsBridgeAction. Every action except share posts its work to the BridgeWebView's queue, so the
 * handler runs on the UI thread; share runs on the calling thread. The navigation-bar setters pass
 * the whole params map and the callback on, leaving parsing and any reply to the handler.
 */
package app.h5.bridge;

import com.cynevel.android.entity.share.BridgeShareInfo;
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import app.jsbridge.handler.NavigationActionHandler;

import jsbridge.handler.BridgeAction;
import jsbridge.handler.BridgeModule;
import jsbridge.handler.BridgeTarget;

import java.io.IOException;
import java.util.Map;

/**
 * H5桥方法实现类
 */
@BridgeModule(name = "page")
public class PageBridgeModule extends BridgeTarget {
    /**
     * One handler per module, shared by every action.
     */
    public final NavigationActionHandler navigation;

    public PageBridgeModule(IJsBridgeAction h5Action) {
        this.navigation = new NavigationActionHandler(h5Action);
    }

    @BridgeAction(alias = "hideNavigationRight")
    public void hideNavigationRight(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        view.post(() -> {
            // Takes no params and sends no reply.
            navigation.hideNavigationRight();
        });
    }

    @BridgeAction(alias = "setNavigationBackground")
    public void setNavigationBackground(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        view.post(() -> {
            navigation.setNavigationBackground(params, callBack);
        });
    }

    @BridgeAction(alias = "setNavigationLeft")
    public void setNavigationLeft(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        view.post(() -> {
            navigation.setNavigationLeft(params, callBack);
        });
    }

    @BridgeAction(alias = "setNavigationRight")
    public void setNavigationRight(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        view.post(() -> {
            navigation.setNavigationRight(params, callBack);
        });
    }

    @BridgeAction(alias = "setNavigationTitle")
    public void setNavigationTitle(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callBack) throws IOException {
        view.post(() -> {
            navigation.setNavigationTitle(params, callBack);
        });
    }

    @BridgeAction(alias = "share")
    public void share(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callback) {
        // The eight share fields are read as strings. Any exception while building or sharing,
        // such as a non-string value, is caught and printed, and no reply is sent.
        try {
            BridgeShareInfo shareInfo = new BridgeShareInfo(
                    (String) params.get("platform"),
                    (String) params.get("title"),
                    (String) params.get("desc"),
                    (String) params.get("url"),
                    (String) params.get("tags"),
                    (String) params.get("thumb"),
                    (String) params.get("fileUrl"),
                    (String) params.get("type")
            );
            // The share info goes to shareH5Image whatever its platform or type value.
            navigation.shareH5Image(shareInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BridgeAction(alias = "toast")
    public void toast(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) throws IOException {
        view.post(() -> {
            String text = (String) params.get("text");
            // Only a type of "success" selects the success style; any other or missing type gives
            // false.
            boolean success = "success".equals((String) params.get("type"));
            navigation.showMessage(text, success);
        });
    }

}
