/*
 * Exposes a bridge module named "user" that web pages call by action alias. Each action posts its
 * work through the web view. It then either replies through the callback with data read from
 * DataCenter.getMine(), or hands off to a PayActionHandler built from the injected
 * IJsBridgeAction. Parameters arrive as an untyped map, so each action casts or type-checks the
 * values it needs. Actions that reject their input show a toast instead of replying.
 */
package app.h5.bridge;

import android.text.TextUtils;

import app.avatar.DataCenter;
import app.camera.dictionary.JsonUtils;
import app.jsbridge.handler.PayActionHandler;
import app.net.util.ToastUtils;

import com.cynevel.android.h5.module.handler.action.IJsBridgeAction;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import app.log.Logger;

import jsbridge.handler.BridgeAction;
import jsbridge.handler.BridgeModule;
import jsbridge.handler.BridgeResponse;
import jsbridge.handler.BridgeTarget;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@BridgeModule(name = "user")
public class UserBridgeHandler extends BridgeTarget {

    /**
     * Created once per handler and shared by the SB-number, pay, avatar upload and pay-dialog
     * actions.
     */
    public final PayActionHandler userAction;

    public UserBridgeHandler(IJsBridgeAction action) {
        this.userAction = new PayActionHandler(action);
    }

    @BridgeAction(alias = "getSBNumber")
    public void getSbNumber(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) {
        webView.post(() -> userAction.fetchResult(function));
    }

    @BridgeAction(alias = "getUserInfo")
    public void getUserInfo(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) {
        webView.post(() -> function.onCallBack(new BridgeResponse(0, "get success~", JsonUtils.toJson(DataCenter.getMine()))));
    }

    @BridgeAction(alias = "getBindEmail")
    public void getBindEmail(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) {
        webView.post(() -> function.onCallBack(new BridgeResponse(0, "get success~", DataCenter.getMine().bindMail)));
    }

    @BridgeAction(alias = "pay")
    public void pay(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) {
        webView.post(() -> {
            try {
                // A value that is not a String makes these casts throw. The catch below only logs
                // it, so this method sends the page no response in that case.
                String identity = (String) params.get("identity");
                String orderNo = (String) params.get("orderNo");
                userAction.payWithClient(identity, orderNo, function);
            } catch (Exception e) {
                Logger.error(e, "action_user_pay error");
            }
        });
    }

    @BridgeAction(alias = "saveAvatar")
    public void saveAvatar(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) {
        webView.post(() -> {
            String base64 = (String) params.get("base64");
            String type = (String) params.get("data");
            // The image type string is read from the "data" key and the number from "type". A
            // number that is not held as a Double makes this cast throw, outside any catch.
            Double second = (Double) params.get("type");

            // The check ignores case, so a payload that carries a prefix such as
            // "data:image/png;base64," is refused with a toast before the emptiness check runs.
            if(!StringUtils.isEmpty(base64) && base64.toLowerCase().contains("image")){
                ToastUtils.showText("save error");
                return;
            }

            if (TextUtils.isEmpty(base64) || TextUtils.isEmpty(type) || second == null) {
                ToastUtils.showText("parameter error");
                return;
            }
            // intValue truncates, so 2.9 is passed as 2. No path of this action calls the
            // callback.
            userAction.uploadImage(base64, type, second.intValue());
        });
    }

    @BridgeAction(alias = "setAvatarData")
    public void setAvatarData(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) {
        webView.post(() -> function.onCallBack(new BridgeResponse(0, "设置成功~", DataCenter.getMine().avatarParams)));
    }

    @BridgeAction(alias = "toPay")
    public void toPay(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) {
        webView.post(() -> {
            Object balanceValue = params.get("balance");
            // instanceof is false for null, so a missing balance also takes this toast path, and
            // no reply is sent.
            if (!(balanceValue instanceof Number)) {
                ToastUtils.showText("parameter error");
                return;
            }
            // Any Number type is accepted; for example, an Integer 5 becomes 5.0.
            double balance = ((Number) balanceValue).doubleValue();
            userAction.showPayDialog2(balance, function);
        });
    }
}
