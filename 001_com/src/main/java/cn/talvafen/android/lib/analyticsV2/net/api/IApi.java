package cn.talvafen.android.lib.analyticsV2.net.api;

import cn.talvafen.android.net.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The analytics upload endpoint.
 */
public interface IApi {
    @POST("upload")
    Observable<HttpResult<Object>> upload(@Body RequestBody body);
}
