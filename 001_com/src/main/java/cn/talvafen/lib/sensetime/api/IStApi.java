/*
 * Retrofit endpoint that POSTs with no body and emits the camera sticker list, wrapped in
 * HttpResult, as an RxJava Observable.
 */
package cn.talvafen.lib.sensetime.api;

import cn.talvafen.android.net.HttpResult;
import cn.talvafen.lib.sensetime.bean.StickerParams;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface IStApi {

    @POST("operation/cameraPaster/list")
    Observable<HttpResult<List<StickerParams>>> getPaster();
}
