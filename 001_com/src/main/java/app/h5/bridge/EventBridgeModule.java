/*
 * Maps the web page's "event" bridge actions onto an AppActionHandler built from the page's
 * IJsBridgeAction. Each action posts its work to the BridgeWebView's queue, so reading params and
 * calling the handler happen on the UI thread after the bridge call has returned. Parameters are
 * read from the params map as strings, and no action answers through its callback. trackEvent is
 * the one action that also changes the params map before passing it on.
 */
package app.h5.bridge;

import android.text.TextUtils;

import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import app.jsbridge.handler.AppActionHandler;

import jsbridge.handler.BridgeAction;
import jsbridge.handler.BridgeModule;
import jsbridge.handler.BridgeTarget;

import java.util.Map;

/**
 * H5桥方法实现类
 */
@BridgeModule(name = "event")
public class EventBridgeModule extends BridgeTarget {

    /**
     * Created once per module from the H5 action interface and shared by every action below.
     */
    public final AppActionHandler navigator;

    public EventBridgeModule(IJsBridgeAction h5Action) {
        this.navigator = new AppActionHandler(h5Action);
    }

    @BridgeAction(alias = "userHome")
    public void openUserHome(BridgeWebView view, final Map<String, Object> params, final IDispatchCallBack callBack) {
        view.post(() -> {
            String userId = (String) params.get("userId");
            // A null or empty userId ends the action without navigating.
            if (TextUtils.isEmpty(userId)) return;
            navigator.launchUserHome(userId);
        });
    }

    @BridgeAction(alias = "applyTheme")
    public void applyTheme(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> {
            String themeName = (String) params.get("themeName");
            // A missing themeName is passed on as null.
            navigator.applyTheme(themeName);
        });
    }

    @BridgeAction(alias = "finish")
    public void finishPage(BridgeWebView view, Map<String, Object> params, IDispatchCallBack callback) {
        // Finishing, logout and tab switching take no params and post the handler method directly.
        view.post(navigator::finishActivity);
    }

    @BridgeAction(alias = "giftNotify")
    public void notifyGift(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> {
            // 礼物
            view.getContext();
            String userId = (String) params.get("userId");
            String avatarUrl = (String) params.get("avatarUrl");
            String signature = (String) params.get("signature");
            // A bare User is filled with only the three fields the page sends; the userId is also
            // passed on its own.
            User user = new User();
            user.userId = userId;
            user.avatarUrl = avatarUrl;
            user.signature = signature;
            navigator.showGiftDialog(user, userId);
        });
    }

    @BridgeAction(alias = "logout")
    public void logout(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(navigator::logout);
    }

    @BridgeAction(alias = "openCamera")
    public void openCamera(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        // openCamera, toSoulMatch and toVoiceMatch all call toPlanetCard and differ only in the
        // number they pass: 3, 1 and 2.
        view.post(() -> navigator.toPlanetCard(3));
    }

    @BridgeAction(alias = "postDetail")
    public void openPostDetail(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> {
            String postId = (String) params.get("postId");
            String authorId = (String) params.get("authorId");
            // postId and authorId are passed as given, null when absent.
            navigator.toPostDetail(postId, authorId);
        });
    }

    @BridgeAction(alias = "privateChat")
    public void openPrivateChat(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> {
            String userId = (String) params.get("userId");
            navigator.toConversation(userId);
        });
    }

    @BridgeAction(alias = "setUserbubble")
    public void setUserBubble(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> {
            String baseUrl = (String) params.get("baseUrl");
            navigator.updateBubbleUrl(baseUrl);
        });
    }

    @BridgeAction(alias = "switchTabPlanet")
    public void switchTabPlanet(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(navigator::toMainActivity);
    }

    @BridgeAction(alias = "toChatRoomList")
    public void toChatRoomList(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> navigator.toRenroRoRoomList());
    }

    @BridgeAction(alias = "toSoulMatch")
    public void toSoulMatch(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> navigator.toPlanetCard(1));
    }

    @BridgeAction(alias = "toSquare")
    public void toSquare(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> {
            String tagName = (String) params.get("tagName");
            String tagId = (String) params.get("tagId");
            navigator.toTagSquare(tagName, tagId);
        });
    }

    @BridgeAction(alias = "toVoiceMatch")
    public void toVoiceMatch(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> navigator.toPlanetCard(2));
    }

    @BridgeAction(alias = "trackEvent")
    public void trackEvent(final BridgeWebView view, final Map<String, Object> params, IDispatchCallBack callback) {
        view.post(() -> {
            // A "pv" event starts a page view; PageParams reads pageId and the nested par map from
            // the same params map, which this branch leaves intact.
            if ("pv".equals(params.get("eventType"))) {
                SoulAnalyticsV2.getInstance().onPageStart(new PageParams(EventBridgeModule.this, params));
            } else {
                // Removing par, eventType and eventId leaves only the remaining keys as event
                // properties, e.g. {eventType:"click", eventId:"e1", par:{}, a:1} becomes
                // onEvent("click", "e1", {a:1}). These removals change the caller's map.
                params.remove("par");
                String eventType = (String) params.remove("eventType");
                String eventId = (String) params.remove("eventId");
                SoulAnalyticsV2.getInstance().onEvent(eventType, eventId, params);
            }
        });
    }

}
