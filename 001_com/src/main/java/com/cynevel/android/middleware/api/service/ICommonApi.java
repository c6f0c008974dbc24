package com.cynevel.android.middleware.api.service;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.entity.chat.SoulEmojiUseInfo;
import com.cynevel.android.entity.middleware.FunctionAuthInfo;
import com.cynevel.android.entity.middleware.OpenMainInfo;
import com.cynevel.android.middleware.bean.Complaint;
import com.cynevel.android.middleware.bean.SensitiveResultInfo;

import n.d.e_2;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for common endpoints; every call returns the server's HttpResult envelope.
 */
public interface ICommonApi {


    @GET("app/open/get")
    e_2<HttpResult<OpenMainInfo>> getOpenMainInfo();

    @GET("emoji/list")
    e_2<HttpResult<SoulEmojiUseInfo>> getCanUserAllSoulEmoji();

    /**
     * The score is sent as the form field named type.
     */
    @FormUrlEncoded
    @POST("feedback/add")
    e_2<HttpResult<Object>> gradeApp(@Field("content") String content, @Field("type") int score);

    @FormUrlEncoded
    @POST("block/add")
    e_2<HttpResult<Object>> addBlock(@Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("block/cancel")
    e_2<HttpResult<Object>> deleteBlock(@Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("user/follow/add")
    e_2<HttpResult<Object>> followUser(@Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("user/follow/cancel")
    e_2<HttpResult<Object>> unFollowUser(@Field("targetUserId") String targetUserId);

    /**
     * The Complaint goes as the request body, not as form fields, so its encoding depends on the
     * configured converter.
     */
    @POST("complaint/add")
    e_2<HttpResult<Object>> add(@Body Complaint complaint);

    /**
     * Both values travel as query parameters, so the content is URL-encoded into the request URL.
     */
    @GET("sensitive/words/check")
    e_2<HttpResult<SensitiveResultInfo>> checkSensitiveWords(@Query("source") String source, @Query("content") String content);

    /**
     * These POSTs carry their ids only as query parameters and have no form fields, so no
     * FormUrlEncoded is needed.
     */
    @POST("post/collect/add")
    e_2<HttpResult<Object>> collectPost(@Query("postId") long postId, @Query("postAuthorId") long postAuthorId);

    @POST("post/collect/cancel")
    e_2<HttpResult<Object>> unCollectPost(@Query("postId") long postId, @Query("postAuthorId") long postAuthorId);

    @POST("post/like/add")
    e_2<HttpResult<Object>> likePost(@Query("postId") long postId, @Query("postAuthorId") long postAuthorId);

    @FormUrlEncoded
    @POST("app/open/report")
    e_2<HttpResult<Object>> openReport(@Field("systemLanguage") String systemLanguage);

    @POST("post/vote")
    e_2<HttpResult<Object>> postVote(@Query("postId") long postId, @Query("voteSelect") String voteSelect);

    @POST("post/like/cancel")
    e_2<HttpResult<Object>> unLikePost(@Query("postId") long postId, @Query("postAuthorId") long postAuthorId);

    /**
     * The parameter is called name but is sent as the avatarSvg field.
     */
    @FormUrlEncoded
    @POST("account/avatar/composite")
    e_2<HttpResult<String>> avatarComposite(@Field("avatarSvg") String name);

    @GET("user/function/auth/get")
    e_2<HttpResult<FunctionAuthInfo>> getFunctionAuthInfo(@Query("errorCode") int code);

}
