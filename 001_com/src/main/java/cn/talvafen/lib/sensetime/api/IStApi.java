package cn.talvafen.lib.sensetime.api;

import cn.talvafen.android.net.HttpResult;
import cn.talvafen.lib.sensetime.bean.StickerParams;

import java.util.List;

import n.d.e_2;

import retrofit2.http.POST;

public interface IStApi {

    /**
     * Takes no parameters, and the response wraps a list of StickerParams in HttpResult.
     */
    @POST("operation/cameraPaster/list")
    e_2<HttpResult<List<StickerParams>>> getPaster();
}
