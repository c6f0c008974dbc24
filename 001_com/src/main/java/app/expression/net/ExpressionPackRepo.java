/*
 * Reads the locally stored custom expressions and pack path, returning null when either is null or
 * empty. Also fetches one pack's details over the network and passes them on as JSON.
 */
package app.expression.net;

import app.camera.dictionary.JsonUtils;
import app.expression.storage.ExpressionStorage;

import com.cynevel.android.entity.business.EmoticonBag;

import com.cynevel.component.componentlib.NetCallBack;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import org.apache.commons.lang3.StringUtils;

/**
 * 自定义表情包的获取和提供
 */

public class ExpressionPackRepo {

    public static String getMyExpression(){
        String expressions = ExpressionStorage.getCustomExpressions() ;
        // StringUtils.isEmpty is true for both null and "", so callers get null in either case and
        // the stored text unchanged otherwise.
        if (StringUtils.isEmpty(expressions)) {
            return null;
        }
        return expressions;
    }

    public static String getMyExpressionPack() {
        String expressionPack =  ExpressionStorage.getExpressionPackPath();
        if (StringUtils.isEmpty(expressionPack)) {
            return null;
        }

        return expressionPack;
    }

    public void fetchPackDetail(long packId, final NetCallBack callBack) {

        ExpressionRequests.requestExpressionPack(String.valueOf(packId), new SimpleHttpCallback<EmoticonBag>() {
            @Override
            public void onNext(EmoticonBag emoticonBag) {
                callBack.onCallback(true, JsonUtils.toJson(emoticonBag));
            }
        });
    }
}
