/*
 * Retrofit service for common endpoints: each method maps to one path relative to the client's
 * base URL and returns an RxJava Observable of the reply wrapped in HttpResult. Form-encoded POSTs
 * send their fields in the request body, while the collect, like and vote POSTs carry their
 * arguments as URL query parameters. Calls that only change state use Object as the data type, and
 * the net wrappers in this package ignore that data.
 */
package com.cynevel.android.middleware.api.service;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.entity.chat.SoulEmojiUseInfo;
import com.cynevel.android.entity.middleware.FunctionAuthInfo;
import com.cynevel.android.entity.middleware.OpenMainInfo;
import com.cynevel.android.middleware.bean.Complaint;
import com.cynevel.android.middleware.bean.SensitiveResultInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ICommonApi {


    @GET("app/open/get")
    Observable<HttpResult<OpenMainInfo>> getOpenMainInfo();

    @GET("emoji/list")
    Observable<HttpResult<SoulEmojiUseInfo>> getCanUserAllSoulEmoji();

    /**
     * The score argument goes out under the form field name type.
     */
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<HttpResult<Object>> gradeApp(@Field("content") String content, @Field("type") int score);

    @FormUrlEncoded
    @POST("block/add")
    Observable<HttpResult<Object>> addBlock(@Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("block/cancel")
    Observable<HttpResult<Object>> deleteBlock(@Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("user/follow/add")
    Observable<HttpResult<Object>> followUser(@Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("user/follow/cancel")
    Observable<HttpResult<Object>> unFollowUser(@Field("targetUserId") String targetUserId);

    /**
     * The whole Complaint is serialized as the request body by the converter configured on the
     * Retrofit client.
     */
    @POST("complaint/add")
    Observable<HttpResult<Object>> add(@Body Complaint complaint);

    /**
     * This is a GET with source and content as query parameters, so the checked text is
     * URL-encoded into the URL itself.
     */
    @GET("sensitive/words/check")
    Observable<HttpResult<SensitiveResultInfo>> checkSensitiveWords(@Query("source") String source, @Query("content") String content);

    @POST("post/collect/add")
    Observable<HttpResult<Object>> collectPost(@Query("postId") long postId, @Query("postAuthorId") long postAuthorId);

    @POST("post/collect/cancel")
    Observable<HttpResult<Object>> unCollectPost(@Query("postId") long postId, @Query("postAuthorId") long postAuthorId);

    @POST("post/like/add")
    Observable<HttpResult<Object>> likePost(@Query("postId") long postId, @Query("postAuthorId") long postAuthorId);

    @FormUrlEncoded
    @POST("app/open/report")
    Observable<HttpResult<Object>> openReport(@Field("systemLanguage") String systemLanguage);

    @POST("post/vote")
    Observable<HttpResult<Object>> postVote(@Query("postId") long postId, @Query("voteSelect") String voteSelect);

    @POST("post/like/cancel")
    Observable<HttpResult<Object>> unLikePost(@Query("postId") long postId, @Query("postAuthorId") long postAuthorId);

    /**
     * The argument named name is sent as the avatarSvg field, and the reply data is a String.
     */
    @FormUrlEncoded
    @POST("account/avatar/composite")
    Observable<HttpResult<String>> avatarComposite(@Field("avatarSvg") String name);

    /**
     * The int passed as code is sent as the errorCode query parameter.
     */
    @GET("user/function/auth/get")
    Observable<HttpResult<FunctionAuthInfo>> getFunctionAuthInfo(@Query("errorCode") int code);

}
