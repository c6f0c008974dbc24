package cn.talvafen.android.expression.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.entity.business.EmoticonBag;
import com.cynevel.android.entity.expression.SoulEmojiConfigInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface for expression packs and the emoji configuration.
 */
public interface IExpressionApi {

    @GET("expression/pack/info")
    Observable<HttpResult<EmoticonBag>> expressionPackInfo(@Query("packId") String packId);

    @GET("emoji/config")
    Observable<HttpResult<SoulEmojiConfigInfo>> getAllSoulEmoji();
}
