/*
 * Declares Retrofit endpoints for adding a tag, fetching recommended tags, reading anonymous post
 * times and publishing a post. Each method returns an RxJava Observable of HttpResult, and no
 * request is made until that Observable is subscribed. Tag names go as query parameters, and a
 * post goes as the request body.
 */
package com.cynevel.android.publish.service.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.middleware.post.PostRequest;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.publish.bean.PostTimesInfo;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IPublishApi {
    @GET("tag/add")
    Observable<HttpResult<Object>> addTag(@Query("tagName") String tagName);

    @POST("tag/rec/list")
    Observable<HttpResult<List<Tag>>> getRecTagList();

    @GET("post/anonymous/times")
    Observable<HttpResult<PostTimesInfo>> getAnonymousTimes();

    @POST("post/add")
    Observable<HttpResult<Long>> publishPost(@Body PostRequest postRequest);
}
