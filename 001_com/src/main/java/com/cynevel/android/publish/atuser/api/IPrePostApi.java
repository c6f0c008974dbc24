/*
 * Retrofit GET to pre/add/post with no parameters; it emits one PreAddPost wrapped in HttpResult
 * through an Observable.
 */
package com.cynevel.android.publish.atuser.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.middleware.post.PreAddPost;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IPrePostApi {
    @GET("pre/add/post")
    Observable<HttpResult<PreAddPost>> preAddPost();
}
