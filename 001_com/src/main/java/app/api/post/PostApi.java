/*
 * Exposes ICommonApi endpoints as static methods. Each call builds a fresh service with
 * ApiManager.createService, invokes one endpoint with its arguments, and passes the result and a
 * callback to ApiManager. Most methods forward the caller's callback unchanged. likePost and
 * unLikePost instead share the static likedPostIds list as an in-flight guard: a request for an id
 * already in the list is dropped, otherwise the id is added before the request. A wrapping
 * callback then removes the id on error or success before forwarding to the caller.
 */
package app.api.post;

import com.cynevel.android.entity.chat.SoulEmojiUseInfo;
import com.cynevel.android.entity.middleware.FunctionAuthInfo;
import com.cynevel.android.entity.middleware.OpenMainInfo;
import com.cynevel.android.middleware.api.service.ICommonApi;
import com.cynevel.android.middleware.bean.Complaint;
import com.cynevel.android.middleware.bean.PostVoteRequestBody;
import com.cynevel.android.middleware.bean.SensitiveResultInfo;
import com.cynevel.android.middleware.bean.request.PostOption;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.log.Logger;

import app.api.ApiManager;

import java.util.ArrayList;

import androidx.annotation.NonNull;

/**
 * 通用接口请求
 */
public class PostApi {
    public static final int REQUEST_TYPE_ID = 10002;
    /**
     * 请求中的postId
     **/
    public static final ArrayList<Long> likedPostIds = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made through it affect the debounce in
     * likePost and unLikePost.
     */
    public static ArrayList getLikedPostIds() {
        return likedPostIds;
    }


    /**
     * 屏蔽用户
     */
    public static void addBlock(String userId, IHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).addBlock(userId), callback);
    }

    /**
     * 合成头像接口
     *
     * @param avatarParams 头像参数
     * @param callback    回调监听
     */
    public static void avatarComposite(String avatarParams, SimpleHttpCallback<String> callback) {
        // This is the only call here that goes through requestWithCallbackFlag, passing false. The
        // others use requestWithCallback.
        ApiManager.requestWithCallbackFlag(ApiManager.createService(ICommonApi.class).avatarComposite(avatarParams), callback, false);
    }

    /**
     * <p>敏感词检测</p>
     *
     * @param content 文本
     */
    public static void checkSensitiveWords(String content, String oriAvatarName, IHttpCallback<SensitiveResultInfo> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).checkSensitiveWords(content, oriAvatarName), callback);
    }

    /**
     * <p>收藏</p>
     *
     * @param callback 回调监听
     */
    public static void collectPost(long topAvatarId, long avatarId, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).collectPost(topAvatarId, avatarId), callback);
    }


    /**
     * 取消屏蔽用户
     */
    public static void deleteBlock(String userId, IHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).deleteBlock(userId), callback);
    }

    /**
     * 关注用户
     */
    public static void followUser(String userId, IHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).followUser(userId), callback);
    }

    /**
     * 获取可用Soul表情
     *
     * @param callback 回调
     */
    public static void getCanUserAllSoulEmoji2(@NonNull SimpleHttpCallback<SoulEmojiUseInfo> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).getCanUserAllSoulEmoji(), callback);
    }

    /**
     * 获取用户模块权限
     * 获取普通功能类权限
     */
    public static void getFunctionAuthInfo2(int authId, IHttpCallback<FunctionAuthInfo> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).getFunctionAuthInfo(authId), callback);
    }


    /**
     * 获取首页需要弹出的信息
     */
    public static void getOpenMainInfo(IHttpCallback<OpenMainInfo> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).getOpenMainInfo(), callback);
    }

    /**
     * 去评分
     *
     * @param callback 回调监听
     */
    public static void gradeApp(String deviceId, SimpleHttpCallback<Object> callback) {
        // Sends deviceId with the fixed value 1006. Callers cannot supply a different one.
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).gradeApp(deviceId, 1006), callback);
    }

    /**
     * 点赞
     */
    public static void likePost(long postId, long avatarId, SimpleHttpCallback<Object> callback) {
        /*防抖*/
        if (likedPostIds.contains(postId)) {
            // A duplicate request for a post already in flight is logged and dropped, and callback
            // gets neither onNext nor onError.
            Logger.e("包含postId");
            return;
        } else {
            // Recorded before the request and removed in both onError and onNext. This list is
            // shared with unLikePost, so an unlike for a post is also dropped while its like is
            // pending.
            likedPostIds.add(postId);
        }
        // Wraps the caller's callback so the guard entry is released first. postId and callback
        // are captured as effectively-final values.
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).likePost(postId, avatarId), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String errorMsg) {
                // Keeps SimpleHttpCallback's own onError handling before releasing the id and
                // forwarding.
                super.onError(code, errorMsg);
                // The id is released before forwarding, so a caller that retries from inside
                // onError is not blocked by its own pending entry. Long.valueOf selects
                // remove(Object), which matches by value rather than by index.
                getLikedPostIds().remove(Long.valueOf(postId));
                callback.onError(code, errorMsg);
            }

            @Override
            public void onNext(Object resp) {
                // Same release on success. These two overrides are the only places the id leaves
                // the list, so a request that ends through neither leaves the post blocked for
                // both likePost and unLikePost.
                getLikedPostIds().remove(Long.valueOf(postId));
                callback.onNext(resp);
            }
        });
    }


    /**
     * 打开举报引导页
     *
     * @param uniqueId avatarId
     * @param callback 回调监听
     */
    public static void openReport(String uniqueId, IHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).openReport(uniqueId), callback);
    }


    /**
     * 投票
     *
     * @param postVoteRequestBody 投票信息
     * @param callback            回调监听
     */
    public static void postVote(PostVoteRequestBody postVoteRequestBody, SimpleHttpCallback<Object> callback) {
        // Unpacks the body into postId and voteSelect. A null postVoteRequestBody throws
        // NullPointerException before any request is made.
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).postVote(postVoteRequestBody.getPostId(), postVoteRequestBody.getVoteSelect()), callback);
    }

    /**
     * 提交举报调研
     *
     * @param complaintAdd 入参
     * @param callback     回调监听
     */
    public static void addComplaint(Complaint complaintAdd, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).add(complaintAdd), callback);
    }

    /**
     * <p>取消收藏</p>
     *
     * @param callback 回调监听
     */
    public static void unCollectPost(long postId, long avatarId, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).unCollectPost(postId, avatarId), callback);
    }

    /**
     * 取消关注用户
     */
    public static void unFollowUser(String userId, IHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).unFollowUser(userId), callback);
    }

    /**
     * 取消点赞
     */
    public static void unLikePost(long postId, long avatarId, SimpleHttpCallback<Object> callback) {
        /*防抖*/
        if (likedPostIds.contains(postId)) {
            // Same debounce as likePost, using the same list. A pending like blocks an unlike for
            // the same postId.
            Logger.e("包含postId");
            // As in likePost, the caller's callback is never invoked on this early return.
            return;
        } else {
            // The reverse also holds: while this unlike is pending, likePost drops requests for
            // the same postId.
            likedPostIds.add(postId);
        }
        PostOption postOption = new PostOption();
        postOption.postAuthorId = avatarId;
        postOption.postId = postId;
        // Sends postId and avatarId. The wrapper releases the id on error or success exactly as in
        // likePost.
        ApiManager.requestWithCallback(ApiManager.createService(ICommonApi.class).unLikePost(postId, avatarId), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // Removed before forwarding, for the same retry reason as in likePost.
                getLikedPostIds().remove(Long.valueOf(postId));
                callback.onError(code, errorMsg);
            }

            @Override
            public void onNext(Object resp) {
                getLikedPostIds().remove(Long.valueOf(postId));
                callback.onNext(resp);
            }
        });
    }

}
