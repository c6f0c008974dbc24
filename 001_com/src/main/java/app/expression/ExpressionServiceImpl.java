/*
 * Implements ExpressionService by forwarding each call. Config get, load, reset and init go to
 * SoulEmojiConfigHelper. Saved expressions and pack detail go to ExpressionPackRepo, and keyboard
 * emoji data is EmojiList.emojis serialized as a JSON list.
 */
package app.expression;

import app.camera.dictionary.JsonUtils;
import app.expression.net.ExpressionPackRepo;

import cn.talvafen.android.expression.helper.SoulEmojiConfigHelper;

import com.cynevel.android.entity.expression.SoulEmojiConfigInfo;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.expression.ExpressionService;

import java.util.Arrays;

public class ExpressionServiceImpl implements ExpressionService {


    @Override
    public SoulEmojiConfigInfo getSoulEmojiConfig () {
        return SoulEmojiConfigHelper.getConfigInfo();
    }

    @Override
    public void loadSoulEmojiConfig(NetCallBack callBack) {
        SoulEmojiConfigHelper.load(callBack);
    }

    @Override
    public void userLogout() {
        SoulEmojiConfigHelper.resetConfigInfo();
    }

    @Override
    public void enterMainEvery() {
        SoulEmojiConfigHelper.init();
    }

    @Override
    public String getMyExpression() {
        return ExpressionPackRepo.getMyExpression();
    }

    @Override
    public String getKeyboardEmojiData() {
        // The JSON string is rebuilt from the whole array on every call.
        return JsonUtils.toJsonList(Arrays.asList(EmojiList.emojis));
    }

    @Override
    public void getPackDetail(long packId, NetCallBack callBack) {
        // A new repo is made for each request; the repo has no fields, so nothing carries over
        // between calls.
        new ExpressionPackRepo().fetchPackDetail(packId, callBack);
    }

    @Override
    public String getMyExpressionPack() {
        return ExpressionPackRepo.getMyExpressionPack();
    }
}
