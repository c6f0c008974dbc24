/*
 * Wraps user-related server calls as static methods that keep no state. Each method builds an
 * IUserApi service with ApiManager.createService, calls one endpoint to get the request, and hands
 * that request with the caller's callback to ApiManager.requestWithCallback, which reports the
 * outcome through the callback. Because nothing is shared between calls, they need no setup and
 * may run in any order. Two methods shape their input first: getUserHomeList builds a parameter
 * map with an optional page cursor, and setHomePageBackground trims a host prefix from the URL.
 */
package app.net;

import com.cynevel.android.entity.middleware.FollowContactListInfo;
import com.cynevel.android.entity.middleware.UserBasicInfo;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.entity.user.VisitedAndFollowRecordInfo;
import com.cynevel.android.middleware.bean.request.PostUpdateRequest;
import com.cynevel.android.user.api.IUserApi;
import com.cynevel.android.user.bean.AppVersionInfo;
import com.cynevel.android.user.bean.CanUpdate;
import com.cynevel.android.user.bean.UserAvatarExtra;
import com.cynevel.android.user.bean.UserPost;
import com.cynevel.android.user.bean.request.BenefitInfo;
import com.cynevel.android.user.bean.request.BlockListRequst;
import com.cynevel.android.user.bean.request.SettingRequest;
import com.cynevel.android.user.bean.request.UpdatePasswordRequest;
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.api.ApiManager;
import app.user.model.UserInfoResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRequests {

    // 根据userId获取用户信息
    public static void getUserInfo(String userId, IHttpCallback<User> callback) {
        // A service proxy is requested on every call, because this class keeps no service instance
        // of its own.
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).getUserInfo(userId),
            callback
        );
    }

    public static void getUserGiftList(String userId, int page, int pageSize, IHttpCallback<List<User>> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).getUserGiftList(userId, page, pageSize),
            callback
        );
    }

    public static void canUpdate(IHttpCallback<CanUpdate> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).canUpdate(),
            callback
        );
    }

    public static void getSoulCoinTotal3(IHttpCallback<Integer> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).getSoulCoinTotal(),
            callback
        );
    }

    public static void deleteAvatar(long avatarId, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).deleteUserAvatar(avatarId),
            callback
        );
    }

    public static void getAvatarList(IHttpCallback<UserAvatarExtra> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).getAvatarList(),
            callback
        );
    }

    public static void getNewestVersion(SimpleHttpCallback<AppVersionInfo> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).getNewestAppVersion(),
            callback
        );
    }

    public static void getUserBenefitDialogState(String targetUserId, String actionType, IHttpCallback<BenefitInfo> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).getUserBenefitDialogState(targetUserId, actionType),
            callback
        );
    }

    public static void listBlocks(BlockListRequst request, SimpleHttpCallback<List<User>> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).listBlocks(request),
            callback
        );
    }

    public static void logout(SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).logout(),
            callback
        );
    }

    // 根据用户id获取TA的动态
    public static void getUserHomeList(String userId, long cursor, SimpleHttpCallback<UserPost> callback) {
        // The map is the whole parameter set for the endpoint: targetUserId is always present,
        // pageCursor only sometimes.
        Map<String, Object> params = new HashMap<>();
        params.put("targetUserId", userId);
        // Only a positive cursor is sent. Zero or a negative value, such as the -1 that
        // UserHomeModel.loadPosts passes on refresh, leaves pageCursor out and asks for the first
        // page. A cursor of 42 is sent as pageCursor=42.
        if (cursor > 0) {
            params.put("pageCursor", cursor);
        }
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).getUserHomeList(params),
            callback
        );
    }

    /**
     * UserHomePresenter.loadInteractiveArea calls this only for a loaded user who allows homepage
     * statistics and where neither block flag is set.
     */
    public static void getUserVisitedFollowInfo(String userId, IHttpCallback<VisitedAndFollowRecordInfo> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).getUserVisitedFollowInfo(userId),
            callback
        );
    }

    public static void setHomePageBackground(String url, IHttpCallback<Void> callback) {
        // The fixed image-host prefix is removed, so a full URL on that host is sent as its path
        // alone, while URLs on other hosts pass through unchanged. url must not be null, since
        // replace is called on it directly.
        url = url.replace("https://img.photo-cdn.example", "");
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).setHomePageBackground(url),
            callback
        );
    }

    public static void switchNotifyState(SettingRequest request, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).switchNotifyState(request),
            callback
        );
    }

    public static void updateLanguage(String language) {
        // No callback is given, so the caller learns nothing of the result or of an error.
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).updateLanguage(language),
            null
        );
    }

    public static void updatePassword(UpdatePasswordRequest request, IHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).updatePassword(request),
            callback
        );
    }

    public static void updatePost(PostUpdateRequest request, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).updatePost(request),
            callback
        );
    }

    public static void updateUserInfo(UserInfoUpdateRequest request, IHttpCallback<UserInfoResult> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).updateUserInfo(request),
            callback
        );
    }

    /**
     * The flag is sent as given. UserHomePresenter.updateVisibility then shows the opposite flag
     * to its view, whether the call succeeds or fails.
     */
    public static void updateVisitedRecordVisibility(String userId, boolean visable, IHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(
            ApiManager.createService(IUserApi.class).updateVisitedRecordVisibleState(userId, visable),
            callback
        );
    }

    /** The users a special face can go to at once (the give-special-face page's first tab). */
    public static void getFriendList(IHttpCallback<List<UserBasicInfo>> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IUserApi.class).getFriendList(), callback);
    }

    /** A page of the followed users whose signature holds keyword, from cursor on (null: the first page). */
    public static void getFollowList(String keyword, Long cursor, IHttpCallback<FollowContactListInfo> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IUserApi.class).getFollowList(keyword, cursor), callback);
    }
}
