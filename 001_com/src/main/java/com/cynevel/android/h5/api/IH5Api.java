/*
 * Retrofit service whose one GET call emits the soul-coin total, wrapped in HttpResult, as an
 * RxJava Observable.
 */
package com.cynevel.android.h5.api;

import cn.talvafen.android.net.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IH5Api {
    @GET("soul-coin/total")
    Observable<HttpResult<Integer>> getSoulCoinTotal();
}
