/*
 * Retrofit service for the user module: each method maps to one HTTP endpoint and returns an
 * RxJava Observable of the server's HttpResult wrapper, so a request goes out only when a caller
 * subscribes. GET methods send their arguments as query parameters. @Body methods send a request
 * object through the configured converter. @FormUrlEncoded methods send each @Field as a form
 * field. Paths are relative to the base URL, except those starting with a slash, which Retrofit
 * resolves from the host root.
 */
package com.cynevel.android.user.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.entity.middleware.FollowContactListInfo;
import com.cynevel.android.entity.middleware.UserBasicInfo;
import com.cynevel.android.entity.user.AttractLabelCategoryInfo;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.entity.user.VisitedAndFollowRecordInfo;
import com.cynevel.android.middleware.bean.request.PostUpdateRequest;
import com.cynevel.android.user.bean.AppVersionInfo;
import com.cynevel.android.user.bean.CanUpdate;
import com.cynevel.android.user.bean.UserAvatarExtra;
import com.cynevel.android.user.bean.UserPost;
import com.cynevel.android.user.bean.VoiceListRspInfo;
import com.cynevel.android.user.bean.request.BenefitInfo;
import com.cynevel.android.user.bean.request.BlockListRequst;
import com.cynevel.android.user.bean.request.SettingRequest;
import com.cynevel.android.user.bean.request.UpdatePasswordRequest;
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest;

import app.user.model.UserInfoResult;

import java.util.ArrayList;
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
 * USER 模块网路请求
 */

public interface IUserApi {

    /**
     * A GET with no arguments; the answer carries no data the caller reads.
     */
    @GET("account/login/out")
    Observable<HttpResult<Object>> logout();

    /**
     * Reads the gift top list of targetUserId one page at a time, with pageIndex and pageSize as
     * query parameters.
     */
    @GET("gift/top/list")
    Observable<HttpResult<List<User>>> getUserGiftList(@Query("targetUserId") String userId, @Query("pageIndex") int page, @Query("pageSize") int size);

    /**
     * Each map entry becomes one query parameter; the answer is a UserPost holding the posts and a
     * pageCursor.
     */
    @GET("homepage/post")
    Observable<HttpResult<UserPost>> getUserHomeList(@QueryMap Map<String, Object> params);

    @GET("homepage/userInfo")
    Observable<HttpResult<User>> getUserInfo(@Query("targetUserId") String userId);

    /**
     * The whole UpdatePasswordRequest (old and new password, phone, area) forms the body.
     */
    @POST("account/update/password")
    Observable<HttpResult<Object>> updatePassword(@Body UpdatePasswordRequest request);

    /**
     * UserHomeBackgroundPickerActivity fills only userId and backgroundUrl when it calls this.
     */
    @POST("account/update/userInfo")
    Observable<HttpResult<UserInfoResult>> updateUserInfo(@Body UserInfoUpdateRequest request);

    /**
     * Sends backgroundUrl as a single form field; the Void result carries no data.
     */
    @POST("me/background")
    @FormUrlEncoded
    Observable<HttpResult<Void>> setHomePageBackground(@Field("backgroundUrl") String backgroundUrl);

    /**
     * The answer holds the avatar list plus the 2D avatar URL and its parameters.
     */
    @GET("account/user/avatar")
    Observable<HttpResult<UserAvatarExtra>> getAvatarList();

    /**
     * Sends avatarId as a form field.
     */
    @FormUrlEncoded
    @POST("account/user/avatar/delete")
    Observable<HttpResult<Object>> deleteUserAvatar(@Field("avatarId") long avatarId);

    /**
     * The leading slash makes Retrofit resolve this from the host root, not under the base URL
     * path.
     */
    @GET("/homepage/statistics")
    Observable<HttpResult<VisitedAndFollowRecordInfo>> getUserVisitedFollowInfo(@Query("targetUserId") String userId);

    /**
     * Also rooted at the host; visible is sent as the form value true or false.
     */
    @FormUrlEncoded
    @POST("/user/meet/set")
    Observable<HttpResult<Object>> updateVisitedRecordVisibleState(@Field("targetUserId") String userId, @Field("visible") boolean visible);

    /**
     * The body carries only the receiveScope number from SettingRequest.
     */
    @POST("push/set/scope")
    Observable<HttpResult<Object>> switchNotifyState(@Body SettingRequest settingRequest);

    /**
     * Sends the language string as a form field.
     */
    @FormUrlEncoded
    @POST("update/device/setting")
    Observable<HttpResult<Object>> updateLanguage(@Field("language") String language);

    /**
     * storeType and deviceBrand go as query parameters.
     */
    @GET("activity/free/vip")
    Observable<HttpResult<BenefitInfo>> getUserBenefitDialogState(@Query("storeType") String storeType, @Query("deviceBrand") String deviceBrand);

    /**
     * Paging goes in a BlockListRequst body (userId, pageIndex) rather than in query parameters.
     */
    @POST("block/list")
    Observable<HttpResult<List<User>>> listBlocks(@Body BlockListRequst request);

    /**
     * Posts the whole PostUpdateRequest as the body.
     */
    @POST("post/update")
    Observable<HttpResult<Object>> updatePost(@Body PostUpdateRequest request);

    /**
     * A plain GET; the answer is a CanUpdate object.
     */
    @GET("account/userInfo/canUpdate")
    Observable<HttpResult<CanUpdate>> canUpdate();

    /**
     * The answer is a single Integer inside HttpResult.
     */
    @GET("soul-coin/total")
    Observable<HttpResult<Integer>> getSoulCoinTotal();

    /**
     * The answer is an AppVersionInfo object.
     */
    @GET("app/info")
    Observable<HttpResult<AppVersionInfo>> getNewestAppVersion();

    /** The interest label categories; the labels the user holds come marked selected. */
    @GET("interest/tag/list")
    Observable<HttpResult<ArrayList<AttractLabelCategoryInfo>>> getInterestLabels();

    /** Replaces the user's interest labels with the ids under "interestTagIds". */
    @POST("interest/tag/save")
    Observable<HttpResult<Object>> saveInterestLabels(@Body Map<String, Object> request);

    /** Keeps an uploaded recording in the user's voice history. */
    @FormUrlEncoded
    @POST("voice/card/save")
    Observable<HttpResult<Object>> saveVoice(@Field("fileUrl") String fileUrl, @Field("fileDuration") int fileDuration);

    /** The user's voice history, newest first. */
    @GET("voice/card/list")
    Observable<HttpResult<List<VoiceListRspInfo>>> getVoiceList();

    /**
     * Sends the voice entry id as a form field.
     */
    @FormUrlEncoded
    @POST("voice/card/delete")
    Observable<HttpResult<Object>> deleteVoice(@Field("id") int id);

    /** selected 1 makes the recording the voice card, 0 takes it off. */
    @FormUrlEncoded
    @POST("voice/card/select")
    Observable<HttpResult<Object>> selectVoiceCard(@Field("id") int id, @Field("selected") int selected);

    /** Everyone the user follows, in one list. */
    @GET("user/friend/list")
    Observable<HttpResult<List<UserBasicInfo>>> getFriendList();

    /** A page of the followed users whose signature holds keyword; the answer's cursor is -1 after the last page. */
    @GET("user/follow/page")
    Observable<HttpResult<FollowContactListInfo>> getFollowList(@Query("keyword") String keyword, @Query("cursor") Long cursor);
}
