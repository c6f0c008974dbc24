/*
 * Declares Retrofit calls for post detail screens: loading a post by id and author, listing or
 * searching followed users, paging hot video and image posts, marking notices read for a post,
 * changing a post's visibility and sending a post update body. Each returns an RxJava Observable
 * of the server's HttpResult.
 */
package com.cynevel.android.detail.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.bean.request.PostUpdateRequest;
import com.cynevel.android.middleware.post.ImgMediaPost;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.VideoPost;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IDetailApi {
    @GET("post/detail")
    Observable<HttpResult<Post>> get(@Query("postId") long postId, @Query("authorId") String authorId);

    /**
     * getFollowUserList and searchFollowUserList share this path and signature; only the entries
     * callers put into the map tell them apart.
     */
    @GET("follow/users/{type}")
    Observable<HttpResult<List<User>>> getFollowUserList(@Path("type") String type, @QueryMap Map<String, Object> map);

    @GET("v3/post/hot/video")
    Observable<HttpResult<List<VideoPost>>> getHotVideos(@QueryMap Map<String, Object> map);

    @GET("v3/post/viewModel")
    Observable<HttpResult<List<ImgMediaPost>>> getImgPrePosts(@QueryMap Map<String, Object> map);

    @GET("v3/tagPost/viewModel")
    Observable<HttpResult<List<ImgMediaPost>>> getTagMediaPosts(@QueryMap Map<String, Object> map);

    /**
     * postId travels in the query string even though this is a POST with no body.
     */
    @POST("notices/setManyRead/type")
    Observable<HttpResult<Object>> markReadByPostId(@Query("postId") long postId);

    @GET("follow/users/{type}")
    Observable<HttpResult<List<User>>> searchFollowUserList(@Path("type") String type, @QueryMap Map<String, Object> map);

    @POST("v3/post/visibility")
    Observable<HttpResult<Object>> setVisibility(@Query("postId") long postId, @Query("visibility") int visibility);

    @POST("post/update")
    Observable<HttpResult<Object>> updatePost(@Body PostUpdateRequest postUpdateRequest);
}
