/*
 * Static facade over the IChatApi interface for chat features: conversations, follow lists,
 * icebreaker texts, intimacy, system notices, user info and soulmate requests. Each method creates
 * a service through ApiConfig.create and either hands the call to ApiConfig.subscribe with the
 * caller's callback, or returns the call itself so the caller chooses when to run it. Enum
 * arguments such as BreakingScene and ChatFrom are sent as their ordinal, so reordering those
 * enums changes what is sent. Nothing is cached between calls; every method builds its own
 * request.
 */
package com.cynevel.android.chat.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.chat.bean.CardLifeInfo;
import com.cynevel.android.chat.bean.ChatCheckFileResultInfo;
import com.cynevel.android.chat.bean.ChatConversationInfo;
import com.cynevel.android.chat.bean.ChatNewGuideInfo;
import com.cynevel.android.chat.bean.ConversationDeleteParam;
import com.cynevel.android.chat.bean.ConversationTopParam;
import com.cynevel.android.chat.bean.FollowCount;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.bean.IntimacyRule;
import com.cynevel.android.chat.bean.NewBreakIceInfo;
import com.cynevel.android.chat.bean.NoticeSystem;
import com.cynevel.android.chat.bean.NoticeSystemCount;
import com.cynevel.android.chat.bean.request.UserBatchRequestInfo;
import com.cynevel.android.entity.chat.BreakingIceInfo;
import com.cynevel.android.entity.chat.BreakingScene;
import com.cynevel.android.entity.chat.ChatFrom;
import com.cynevel.android.entity.chat.FollowListRequest;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.entity.user.UserIntimacy;
import com.cynevel.android.middleware.api.ApiConfig;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import pq.ApiCall;

import retrofit2.http.Field;

public class ChatApiService {

    public static void deleteConversations(ConversationDeleteParam deleteParam) {
        // Fire-and-forget: no callback is taken from the caller and the local onNext ignores the
        // response, so the caller is never told the result.
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .batchDeleteConversation(deleteParam), new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object data) {
                    }
                });
    }

    public static void topConversations(ConversationTopParam topParam, IHttpCallback<Object> callback) {
        // Unlike deleteConversations, pinning reports back through the caller's callback.
        ApiConfig.subscribe(ApiConfig.create(IChatApi.class).batchTopConversation(topParam), callback);
    }

    public static void checkFileValidly2(String path, @NotNull IHttpCallback<ChatCheckFileResultInfo> callback) {
        // The second argument is always 1; only the path varies per call.
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .checkFileValidly(path, 1), callback);
    }

    public static void getConversationList(IHttpCallback<List<ChatConversationInfo>> callback) {
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .conversationList(), callback);
    }

    /**
     * 获取新的破冰文案
     */
    public static void getBreakingIceRandom2(BreakingScene scene, @NotNull String userId, @NotNull IHttpCallback<BreakingIceInfo> callback) {
        // scene.ordinal() is the value sent, so a null scene throws NullPointerException here
        // before any request is built.
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getBreakingIceRandom(scene.ordinal(), userId), callback);
    }

    public static void getFollowCounts2(IHttpCallback<FollowCount> callback) {
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getFollowCounts(), callback);
    }

    public static void getFollowUserList2(FollowListRequest param, IHttpCallback<List<User>> callback) {
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getFollowUserList(param), callback);
    }

    /**
     * 获取亲密度等级
     */
    public static void getIntimacyRule2(IHttpCallback<IntimacyRule> callback) {
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getIntimacyRule(), callback);
    }

    /**
     * 获取新聊天 破冰文案，5条
     */
    public static void getNewBreakIceRandom2(@NotNull IHttpCallback<List<NewBreakIceInfo>> callback) {
        // Scene is always NEW_CHAT's ordinal and the count argument is fixed at 5.
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getNewBreakIceRandom(BreakingScene.NEW_CHAT.ordinal(), 5), callback);
    }

    /**
     * 获取新人会话引导
     */
    public static void getNewFriendsGuide2(@NotNull IHttpCallback<List<ChatNewGuideInfo>> callback) {
        ApiConfig.subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getNewFriendsGuide(), callback);
    }

    /**
     * 获取系统消息未读个数
     */
    public static void getUnreadSystemNoticeCount2(IHttpCallback<NoticeSystemCount> callback) {
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getUnreadSystemNoticeCount(), callback);

    }

    public static ApiCall<HttpResult<IMUser>> getUserInfo2(String userId, ChatFrom from) {
        // Returns the call unsubscribed and still wrapped in HttpResult; the caller must run it. A
        // null from throws on ordinal().
        return ApiConfig.create(IChatApi.class).getUserInfo(userId, from.ordinal());
    }

    public static void getUserCardLife2(String userId, ChatFrom chatFrom, IHttpCallback<CardLifeInfo> callback) {
        // chatFrom is sent as its ordinal, the same encoding getUserInfo2 uses.
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getUserCardLife(userId, chatFrom.ordinal()), callback);
    }

    public static void getUserIntimacy2(String targetId, IHttpCallback<UserIntimacy> callback) {
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getUserIntimacy(targetId), callback);
    }

    public static void getUserBlockInfo2(String userId, IHttpCallback<Boolean> callback) {
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .getUserBlockInfo(userId), callback);
    }

    /**
     * Same FollowListRequest and result type as getFollowUserList2, but the request goes to
     * searchFollowUserList instead.
     */
    public static void searchFollowUserList2(FollowListRequest param, IHttpCallback<List<User>> callback) {
        ApiConfig
                .subscribe(ApiConfig.create(IChatApi.class)
                        .searchFollowUserList(param), callback);
    }

    public static void getSystemNotices(Map<String, Object> body, IHttpCallback<NoticeSystem> callback) {
        // body is forwarded unchanged, so every key the request needs must already be in the map.
        ApiConfig
                .subscribe(ApiConfig
                        .create(IChatApi.class)
                        .systemNotices(body), callback);
    }

    public static ApiCall<List<IMUser>> updateUsersState2(UserBatchRequestInfo param) {
        // Per the return type, ApiConfig.unwrapResult removes the HttpResult layer, so callers get
        // the user list directly; getUserDetailList below returns a request of the same parameter
        // type still wrapped.
        return ApiConfig.unwrapResult(ApiConfig.create(IChatApi.class).updateUsersState(param));
    }

    public static ApiCall<HttpResult<List<IMUser>>> getUserDetailList(UserBatchRequestInfo param) {
        return ApiConfig.create(IChatApi.class).userDetailList(param);
    }

    /**
     * 邀请关系
     */
    public static void soulmate(@Field("targetId") String toUId, @Field("type") int type, IHttpCallback<Object> callback) {
        // toUId and type are forwarded unchanged; the outcome reaches the caller only through
        // callback.
        ApiConfig
                .subscribe(ApiConfig.create(IChatApi.class)
                        .soulmate(toUId, type), callback);
    }

    public static void soulmateAgree(@Field("targetId") String toUId, @Field("type") int type, IHttpCallback<Object> callback) {
        // Same arguments as soulmate but sent to soulmateAgree, and likewise reports only through
        // callback.
        ApiConfig
                .subscribe(ApiConfig.create(IChatApi.class)
                        .soulmateAgree(toUId, type), callback);
    }
}
