/*
 * Static helpers that build the IExpressionApi service through ApiManager and pass each request's
 * result to a callback through ApiManager.requestWithCallback.
 */
package app.expression.net;

import app.api.ApiManager;

import cn.talvafen.android.expression.api.IExpressionApi;
import com.cynevel.android.entity.business.EmoticonBag;

import com.cynevel.android.entity.expression.SoulEmojiConfigInfo;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import retrofit2.http.Field;

/**
 * 请求类
 */

public class ExpressionRequests {

    /**
     * Creates a new service on every call; neither request method keeps it.
     */
    public static IExpressionApi createApi() {
        return ApiManager.createService(IExpressionApi.class);
    }

    public static void requestExpressionPack(@Field("packId") String packId, SimpleHttpCallback<EmoticonBag> callback) {
        ApiManager.requestWithCallback(createApi().expressionPackInfo(packId), callback);
    }

    /**
     * Accepts any IHttpCallback, while requestExpressionPack requires a SimpleHttpCallback.
     */
    public static void requestAllEmoji(IHttpCallback<SoulEmojiConfigInfo> callback){
        ApiManager.requestWithCallback(createApi().getAllSoulEmoji(),callback);
    }
}
