/*
 * Declares the chat module's HTTP calls as a Retrofit interface, with one path per method.
 * Arguments reach the server in three ways: @Body objects are serialized as the request body,
 * @Field values are form-encoded, and @Query or @QueryMap values go into the query string. Some
 * methods share one path and one signature, so they send identical requests.
 */
package com.cynevel.android.chat.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.chat.bean.CardLifeInfo;
import com.cynevel.android.chat.bean.ChatConversationInfo;
import com.cynevel.android.chat.bean.ConversationDeleteParam;
import com.cynevel.android.chat.bean.ConversationTopParam;
import com.cynevel.android.chat.bean.FollowCount;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.bean.IntimacyRule;
import com.cynevel.android.chat.bean.NewBreakIceInfo;
import com.cynevel.android.chat.bean.NoticeSystem;
import com.cynevel.android.chat.bean.NoticeSystemCount;
import com.cynevel.android.chat.bean.request.FollowListRequest;
import com.cynevel.android.chat.bean.request.UserBatchRequestInfo;
import com.cynevel.android.entity.chat.BreakingIceInfo;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.entity.user.UserIntimacy;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for chat. Paths are relative, so each one resolves against the Retrofit base
 * URL, and every call returns its body wrapped in HttpResult inside Observable.
 */
public interface IChatApi {
    /**
     * Takes no parameters; each returned ChatConversationInfo can also carry the user intimacy.
     */
    @GET("user/all-chat/list")
    Observable<HttpResult<List<ChatConversationInfo>>> conversationList();

    @GET("user/follow/count")
    Observable<HttpResult<FollowCount>> getFollowCounts();

    /**
     * Same path and body type as searchFollowUserList, so any difference between the two calls
     * comes only from the FollowListRequest the caller builds.
     */
    @POST("user/follow/list")
    Observable<HttpResult<List<User>>> getFollowUserList(@Body FollowListRequest followListRequest);

    @POST("user/follow/list")
    Observable<HttpResult<List<User>>> searchFollowUserList(@Body FollowListRequest followListRequest);

    @FormUrlEncoded
    @POST("user/soulmate")
    Observable<HttpResult<Object>> soulmate(@Field("targetId") String targetId, @Field("type") int type);

    @FormUrlEncoded
    @POST("user/soulmate")
    Observable<HttpResult<Object>> soulmateAgree(@Field("targetId") String targetId, @Field("type") int type);

    /**
     * updateUsersState takes the same request type and returns the same IMUser list, but posts to
     * chat/ext/batch instead.
     */
    @POST("user/chat/batch")
    Observable<HttpResult<List<IMUser>>> userDetailList(@Body UserBatchRequestInfo userBatchRequestInfo);

    @POST("user/chat/ext/batch")
    Observable<HttpResult<List<IMUser>>> updateUsersState(@Body UserBatchRequestInfo userBatchRequestInfo);

    /**
     * The result is typed Object, so callers get no typed payload beyond the HttpResult wrapper;
     * batchTopConversation works the same way.
     */
    @POST("chat/delete-list")
    Observable<HttpResult<Object>> batchDeleteConversation(@Body ConversationDeleteParam conversationDeleteParam);

    @POST("chat/top-list")
    Observable<HttpResult<Object>> batchTopConversation(@Body ConversationTopParam conversationTopParam);

    /**
     * The query key sent is targetUserId, not the Java parameter name.
     */
    @GET("block/isBlock")
    Observable<HttpResult<Boolean>> getUserBlockInfo(@Query("targetUserId") String targetId);

    /**
     * chatFrom is sent as an int query value next to targetUserId.
     */
    @GET("chat/card/life")
    Observable<HttpResult<CardLifeInfo>> getUserCardLife(@Query("targetUserId") String userId, @Query("chatFrom") int chatFrom);

    @GET("chat/intimacyinfo")
    Observable<HttpResult<UserIntimacy>> getUserIntimacy(@Query("targetUserId") String targetId);

    @GET("chat/userInfo")
    Observable<HttpResult<IMUser>> getUserInfo(@Query("targetUserId") String targetId, @Query("chatFrom") int chatFrom);

    /**
     * Each map entry becomes one query parameter, so the caller chooses every key sent.
     */
    @GET("system/notice")
    Observable<HttpResult<NoticeSystem>> systemNotices(@QueryMap Map<String, Object> map);

    /**
     * Returns a single question for the scene, while getNewBreakIceRandom returns up to a list
     * sized by pageSize.
     */
    @GET("icebreaker/question/random")
    Observable<HttpResult<BreakingIceInfo>> getBreakingIceRandom(@Query("scene") int scene, @Query("targetUserId") String targetUserId);

    @GET("icebreaker/question/random/list")
    Observable<HttpResult<List<NewBreakIceInfo>>> getNewBreakIceRandom(@Query("scene") int scene, @Query("pageSize") int pageSize);

    /**
     * The chat/chatCount path is read into the IntimacyRule table.
     */
    @GET("chat/chatCount")
    Observable<HttpResult<IntimacyRule>> getIntimacyRule();

    /**
     * Preview call that returns only the new-notice flag and the latest notice, not a full page.
     */
    @GET("system/notice/preview")
    Observable<HttpResult<NoticeSystemCount>> getUnreadSystemNoticeCount();
}
