/*
 * Declares emoji and expression-pack lookups; the three String getters return data whose format
 * the signatures do not fix.
 */
package com.cynevel.component.componentlib.service.expression;

import com.cynevel.android.entity.expression.SoulEmojiConfigInfo;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.IService;

public interface ExpressionService extends IService {

    void getPackDetail(long packageId, NetCallBack callBack);

    String getKeyboardEmojiData();

    String getMyExpression();

    String getMyExpressionPack();

    /**
     * Takes a callback, while getSoulEmojiConfig returns a value directly.
     */
    void loadSoulEmojiConfig(NetCallBack callBack);

    SoulEmojiConfigInfo getSoulEmojiConfig();
}
