/*
 * Holds the bridge's routing tables as static maps shared by every caller, with no locking.
 * Actions arrive two ways: registerBridgeMethod takes one BridgeMethod object, and
 * registerAnnotatedMethods scans a BridgeTarget for @BridgeAction methods. Sync actions are stored
 * as Invokers. Async ones become IBridgeHandler lambdas that check the JSON text, turn it into a
 * HashMap with Gson and pass it on with the callback. Every key starts with "action_".
 */
package jsbridge.handler;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IBridgeHandler;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.BridgeMethod;
import com.talnodor.jsbridge.factory.Invoker;

import jsbridge.util.JsonValidator;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BridgeRegistry {

    public static final ArrayMap<String, Invoker> syncInvokers = new ArrayMap<>();
    public static final ArrayMap<String, IBridgeHandler> asyncHandlers = new ArrayMap<>();
    /**
     * Filled only by markRegistered and read only by isRegistered; storing an invoker or handler
     * does not add to it.
     */
    public static final ArrayMap<String, Boolean> registeredActions = new ArrayMap<>();


    /**
     * Empties only the sync table; async handlers and registeredActions stay.
     */
    public static void clearSyncInvokers() {
        syncInvokers.clear();
    }

    public static ArrayMap<String, IBridgeHandler> getAsyncHandlers() {
        return asyncHandlers;
    }

    public static ArrayMap<String, Invoker> getSyncInvokers() {
        return syncInvokers;
    }


    public static boolean isRegistered(String methodName) {
        return registeredActions.containsKey(methodName);
    }

    public static void registerInvoker(String name, Invoker invoker) {
        syncInvokers.put(name, invoker);
    }

    public static void markRegistered(String methodName) {
        registeredActions.put(methodName, true);
    }


    /**
     * Null is ignored. If sync() returns true the object must be a SyncBridgeMethod, and if false
     * an AsyncBridgeMethod, or the cast throws ClassCastException.
     */
    public static <T extends BridgeMethod> void registerBridgeMethod(BridgeMethod method) {
        if (method == null) return;
        if (method.sync()) {
            Method[] methods = method.getClass().getMethods();
            for (Method m : methods) {
                SyncBridgeMethod syncMethod = (SyncBridgeMethod) method;
                // Each public method named handle, inherited ones included, goes under one key, so
                // with overloads the last one returned by getMethods wins.
                if ("handle".equals(m.getName())) {
                    String methodKey = "action_" + syncMethod.action;
                    syncInvokers.put(methodKey, new MethodInvoker(m, method));
                }
            }
        } else {
            AsyncBridgeMethod asyncMethod = (AsyncBridgeMethod) method;
            asyncHandlers.put("action_" + asyncMethod.action, (webView, data, callBack) -> {

                // Bad JSON answers with code -101 and stops, so execute never receives unparsed
                // text.
                if (!JsonValidator.isValidJson(data)) { //校验json的有效性
                    callBack.onCallBack(new BridgeResponse(-101, "json parse failed!!!", ""));
                    return;
                }

                // The anonymous TypeToken keeps the generic map type, and Gson gives untyped
                // numbers back as Double.
                Map<String, Object> map = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                }.getType()); //转换为从js传过来的参数
                asyncMethod.execute(map, callBack);
            });

        }
    }

    public static <T extends BridgeTarget> void bindWebView(BridgeWebView bridgeWebView, T bridgeTarget) {
        BridgeBinder<T> binder = new BridgeBinder<>((T) bridgeTarget, bridgeWebView);
        binder.bind();
    }

    public static <T extends BridgeTarget> void registerAnnotatedMethods(BridgeTarget target) {
        try {
            BridgeModule module = target.getClass().getAnnotation(BridgeModule.class);
            Method[] methods = target.getClass().getMethods();
            for (Method m : methods) {
                BridgeAction actionAnnotation = m.getAnnotation(BridgeAction.class);
                if (actionAnnotation == null) continue;
                // Example: module "user" and method login with the default alias "_" give
                // "action_user_login"; alias "signIn" gives "action_user_signIn".
                String methodKey = "action_" + module.name() + "_" + ("_".equals(actionAnnotation.alias()) ? m.getName() : actionAnnotation.alias());
                final Invoker invoker = new MethodInvoker(m, target);
                if (actionAnnotation.sync()) {
                    syncInvokers.put(methodKey, invoker);
                } else {
                    asyncHandlers.put(methodKey, (webView, data, callBack) -> {
                        if (!JsonValidator.isValidJson(data)) { //校验json的有效性
                            callBack.onCallBack(new BridgeResponse(-101, "json parse failed!!!", ""));
                            return;
                        }
                        Map<String, Object> map = new Gson().fromJson(data, new TypeToken<HashMap<String, Object>>() {
                        }.getType()); //转换为从js传过来的参数
                        try {
                            // The action receives webView, the parsed map and callBack, in that
                            // order; if it throws, callBack is answered with a failure response.
                            invoker.invoke(target, webView, map, callBack);
                        } catch (Exception e) {
                            // Uses the same -101 code as the JSON check; only the message tells
                            // the two apart.
                            callBack.onCallBack(new BridgeResponse(-101, "invoke failed!!!", ""));
                        }
                    });
                }
            }
        } catch (Exception ignored) {
        }
    }
}
