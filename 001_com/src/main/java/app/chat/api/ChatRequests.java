/*
 * Static wrappers that turn each chat endpoint of IChatApi into one call. Every method builds a
 * fresh service through ApiManager.createService. Most hand the resulting request and the caller's
 * callback to ApiManager.requestWithCallback or requestWithCallbackFlag; a few return the raw
 * Observable so the caller subscribes itself. The class keeps no state, so its methods can be
 * called in any order. Enum arguments travel as their ordinal, so the order of constants in
 * BreakingScene and ChatFrom is part of every request that uses them.
 */
package app.chat.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.chat.api.IChatApi;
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
import com.cynevel.android.entity.chat.BreakingScene;
import com.cynevel.android.entity.chat.ChatFrom;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.entity.user.UserIntimacy;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.api.ApiManager;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;

import androidx.annotation.NonNull;

public class ChatRequests {

    /**
     * 获取粉丝请求数量
     */
    public static void getFollowCounts(IHttpCallback<FollowCount> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IChatApi.class)
                .getFollowCounts(), callback);
    }

    /**
     * fetch random breaking ice
     */
    public static void fetchRandomBreakingIce(final BreakingScene breakingScene,
                                              @NonNull String extra,
                                              @NonNull IHttpCallback<BreakingIceInfo> callback) {
        // breakingScene is sent as ordinal(), so reordering or inserting BreakingScene constants
        // changes the number the server receives. A null scene throws here before any request is
        // built.
        ApiManager.requestWithCallback(ApiManager.createService(IChatApi.class)
                .getBreakingIceRandom(breakingScene.ordinal(), extra), callback);
    }

    /**
     * fetch random break ice for new chat
     *
     * @param subscriber callback
     */
    public static void fetchNewBreakIce(@NonNull IHttpCallback<List<NewBreakIceInfo>> subscriber) {
        // The scene is fixed to NEW_CHAT's ordinal and the second argument is fixed at 5. The
        // caller supplies only the callback, which is named subscriber here.
        ApiManager.requestWithCallback(ApiManager.createService(IChatApi.class)
                .getNewBreakIceRandom(BreakingScene.NEW_CHAT.ordinal(), 5), subscriber);
    }

    public static void fetchFollowUsers(FollowListRequest request,
                                        IHttpCallback<List<User>> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IChatApi.class)
                .getFollowUserList(request), callback);
    }


    public static void searchFollowUsers(FollowListRequest request,
                                         IHttpCallback<List<User>> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IChatApi.class)
                .searchFollowUserList(request), callback);
    }

    public static void fetchIntimacyRule(IHttpCallback<IntimacyRule> callback) {
        // Unlike getFollowCounts, this goes through requestWithCallbackFlag with the flag set to
        // false. Block info, intimacy, system notices, pinning and the conversation list use the
        // same form.
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IChatApi.class)
                .getIntimacyRule(), callback, false);
    }

    public static Observable<HttpResult<IMUser>> getUserInfo(String userId, ChatFrom chatFrom) {
        // Returns the Observable instead of taking a callback, so the caller chooses when to
        // subscribe and on which thread. chatFrom is sent as its ordinal and must not be null.
        return ApiManager.createService(IChatApi.class).getUserInfo(userId, chatFrom.ordinal());
    }

    public static void fetchUserBlockInfo(String userId, IHttpCallback<Boolean> callback) {
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IChatApi.class)
                .getUserBlockInfo(userId), callback, false);
    }

    public static void fetchUserCardLife(String userId, ChatFrom chatFrom,
                                         IHttpCallback<CardLifeInfo> callback) {
        // Sends chatFrom as its ordinal, as getUserInfo does, but reports through
        // requestWithCallback.
        ApiManager.requestWithCallback(ApiManager.createService(IChatApi.class)
                .getUserCardLife(userId, chatFrom.ordinal()), callback);
    }


    public static void fetchUserIntimacy(String userId, IHttpCallback<UserIntimacy> callback) {
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IChatApi.class)
                .getUserIntimacy(userId), callback, false);
    }

    /**
     * params reaches systemNotices unchanged. This method adds no keys and does no checks, so
     * every entry the endpoint needs must already be in the map.
     */
    public static void fetchSystemNotices(Map<String, Object> params, IHttpCallback<NoticeSystem> callback) {
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IChatApi.class)
                .systemNotices(params), callback, false);
    }


    public static void fetchUnreadSystemNoticeCount(IHttpCallback<NoticeSystemCount> callback) {
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IChatApi.class)
                .getUnreadSystemNoticeCount(), callback, false);
    }
    /**
     * delete chat conversations
     **/
    public static void deleteConversations(final ConversationDeleteParam params) {
        // Fire-and-forget: the request is sent with a SimpleHttpCallback whose onNext body is
        // empty. Callers pass no callback and learn nothing about the outcome.
        ApiManager.requestWithCallback(ApiManager.createService(IChatApi.class)
                .batchDeleteConversation(params), new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object tHttpResult) {

                    }
                });
    }

    /**
     * pin chat conversations to top
     **/
    public static void topConversations(final ConversationTopParam params, IHttpCallback<Object> callback) {
        // Pinning, unlike deletion, reports back through the caller's callback.
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IChatApi.class)
                .batchTopConversation(params), callback, false);
    }

    public static void getConversationList(IHttpCallback<List<ChatConversationInfo>> callback) {
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IChatApi.class)
                .conversationList(), callback, false);
    }

    public static void soulmate(@Field("targetId") String targetId, @Field("type") int type, IHttpCallback<Object> callback) {
        // soulmate and soulmateAgree take the same pair of arguments and differ only in the
        // IChatApi method they call.
        ApiManager.requestWithCallback(ApiManager.createService(IChatApi.class)
                .soulmate(targetId, type), callback);
    }

    public static void soulmateAgree(@Field("targetId") String targetId, @Field("type") int type, IHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IChatApi.class)
                .soulmateAgree(targetId, type), callback);
    }

    public static Observable<HttpResult<List<IMUser>>> updateUsersState(UserBatchRequestInfo request) {
        // Like fetchUserDetailList, this takes a UserBatchRequestInfo and returns the Observable
        // untouched. The two differ only in the endpoint they call: updateUsersState versus
        // userDetailList.
        return ApiManager.createService(IChatApi.class)
                .updateUsersState(request);
    }

    public static Observable<HttpResult<List<IMUser>>> fetchUserDetailList(UserBatchRequestInfo request) {
        return ApiManager.createService(IChatApi.class)
                .userDetailList(request);
    }
}
