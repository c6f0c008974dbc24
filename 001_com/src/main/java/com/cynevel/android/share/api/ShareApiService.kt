package com.cynevel.android.share.api

import app.api.ApiManager
import cn.talvafen.android.net.HttpResult
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 分享信息接口：type 决定回答的形式（POST_HTML 给分享链接 ShareInfo，站内分享给 ChatShareInfo），
 * 回答按回调的类型解析。
 */
object ShareApiService {
    enum class SHARE_TYPE { POST_HTML, POST_IN_APP, PARTY_ROOM }

    interface IShareApi {
        @GET("share/info")
        fun getShareInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<JsonElement>>
    }

    inline fun <reified T> getShareInfo(params: Map<String, Any>, callback: SimpleHttpCallback<T>) {
        val type = object : TypeToken<T>() {}.type
        ApiManager.requestWithCallback(ApiManager.createService(IShareApi::class.java).getShareInfo(params),
            object : IHttpCallback<JsonElement> {
                override fun onNext(t: JsonElement) {
                    callback.onNext(Gson().fromJson<T>(t, type))
                }

                override fun onError(errorCode: Int, msg: String) {
                    callback.onError(errorCode, msg)
                }
            })
    }
}
