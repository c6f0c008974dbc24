/*
 * Exposes the square feature's server calls as static helpers covering tag following, post feeds,
 * post interactions, sign-in, gifts and search. Each method builds an ISquareApi service through
 * ApiManager, picks the matching endpoint and hands the call to ApiManager with a callback.
 * Results therefore arrive only through that callback and never as a return value. No method keeps
 * state between calls. The feed methods forward a caller-built parameter map as given, so the
 * caller chooses every key.
 */
package app.square.api;

import android.text.TextUtils;

import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.RecommendPost;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.square.R;
import com.cynevel.android.square.api.ISquareApi;
import com.cynevel.android.square.bean.FocusBean;
import com.cynevel.android.square.bean.OperatePost;
import com.cynevel.android.square.bean.PostGiftInfo;
import com.cynevel.android.square.bean.SearchTag;
import com.cynevel.android.square.bean.SearchUser;
import com.cynevel.android.square.bean.SendGiftResult;
import com.cynevel.android.square.bean.SignIn;
import com.cynevel.android.square.bean.TagPost;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.util.ResourceUtils;
import app.net.util.ToastUtils;

import app.api.ApiManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Query;

public class SquareApiRequests {

    /**
     * 关注标签
     *
     * @param tagId    标签ID
     * @param callback
     */
    public static void followTag(long tagId, SimpleHttpCallback<Object> callback) {
        // A fresh service is created on every call. The methods below repeat the same two steps
        // with a different endpoint.
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.followTag(tagId), callback);
    }


    /**
     * 取消关注标签
     *
     * @param tagId
     * @param callback
     */
    public static void unfollowTag(long tagId, SimpleHttpCallback<Object> callback) {
        // Differs from followTag only in the endpoint. setTagFollow further down covers both
        // directions through one int argument.
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.unFollowTag(tagId), callback);
    }

    /**
     * 获取关注标签列表
     *
     * @param callback
     */
    public static void getFollowedTags(SimpleHttpCallback<List<Tag>> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getFollowedTagList(), callback);
    }

    /**
     * 获取推荐标签列表
     *
     * @param callback
     */
    public static void getRecommendTags(SimpleHttpCallback<List<Tag>> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getRecommendTagList(), callback);
    }


    /**
     * 获取关注的动态列表
     *
     * @param pageCursor 分页
     * @param callback
     */
    public static void getFocusedPosts(String pageCursor, SimpleHttpCallback<FocusBean> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        Map<String, Object> map = new HashMap<>();
        // A null or empty cursor leaves the key out, so the request then goes out with an empty
        // map instead of an empty pageCursor value.
        if (!TextUtils.isEmpty(pageCursor)) {
            map.put("pageCursor", pageCursor);
        }
        ApiManager.requestWithCallback(api.getFocusedPosts(map), callback);
    }


    /**
     * The map is forwarded untouched, so the keys and values are entirely the caller's.
     */
    public static void getActivityTag(Map<String, Object> param, SimpleHttpCallback<TagPost> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getActivityTag(param), callback);
    }

    /**
     * 获取最近动态列表
     *
     * @param param
     * @param callback
     */
    public static void getRecentPosts(Map<String, Object> param, SimpleHttpCallback<RecommendPost> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getRecentPosts(param), callback);
    }

    /**
     * 获取标签下的动态列表
     *
     * @param param
     * @param callback
     */
    public static void getRecTagPosts(Map<String, Object> param, SimpleHttpCallback<List<Post>> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getRecTagPost(param), callback);
    }

    /**
     * 获取星球下的动态列表
     *
     * @param param
     * @param callback
     */
    public static void getPlanetPosts(Map<String, Object> param, SimpleHttpCallback<List<Post>> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getPlanetPostList(param), callback);
    }


    /**
     * 判断是否关注标签
     *
     * @param tagId
     * @param callback
     */
    public static void hasFollowedTag(long tagId, SimpleHttpCallback<Boolean> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        // The Boolean reaches only the callback, so callers must act on the follow state inside
        // it.
        ApiManager.requestWithCallback(api.hasFollowTag(tagId), callback);
    }


    /**
     * 获取位置动态列表
     *
     * @param callback
     */
    public static void getPositionPosts(Map<String, Object> param, SimpleHttpCallback<List<Post>> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getPositionPost(param), callback);
    }


    /**
     * 获取管理员推荐的动态列表
     *
     * @param param
     * @param callback
     */
    public static void getAdminTopPosts(Map<String, Object> param, SimpleHttpCallback<List<Post>> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getAdminTopPostList(param), callback);
    }

    /**
     * 获取收藏的动态
     *
     * @param param
     * @param callback
     */
    public static void getPostCollected(Map<String, Object> param, SimpleHttpCallback<OperatePost> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        // Collected, commented and liked posts share the OperatePost result type and take the same
        // kind of caller-built map.
        ApiManager.requestWithCallback(api.getPostCollected(param), callback);
    }

    /**
     * 获取评论的动态
     *
     * @param param
     * @param callback
     */
    public static void getPostCommented(Map<String, Object> param, SimpleHttpCallback<OperatePost> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getPostCommented(param), callback);
    }

    /**
     * 获取点赞的动态
     *
     * @param param
     * @param callback
     */
    public static void getPostLiked(Map<String, Object> param, SimpleHttpCallback<OperatePost> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getPostLiked(param), callback);
    }

    /**
     * 签到
     *
     * @param callback
     */
    public static void signIn(SimpleHttpCallback<Object> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.doSignIn(), callback);
    }


    /**
     * 是否已签到
     *
     * @param callback
     */
    public static void isAlreadySigned(SimpleHttpCallback<SignIn> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.isAlreadySign(), callback);
    }


    /**
     * 获取送东西列表
     *
     * @param callback
     */
    public static void getPostGiftList(SimpleHttpCallback<List<Commodity>> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getPostGiftList(), callback);
    }


    /**
     * 获取动态收到的礼物
     *
     * @param callback
     */
    public static void getPostGiftDetail(SimpleHttpCallback<PostGiftInfo> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.getPostGiftDetail(), callback);
    }


    /**
     * 送礼物
     *
     * @param callback
     */
    public static void sendPostGift(long postId, String postAuthorId, String itemIdentity, int itemCount, String sourceCode, SimpleHttpCallback<SendGiftResult> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        // Arguments are passed through unchanged and in the same order. itemCount is sent as a string.
        ApiManager.requestWithCallback(api.sendPostGift(postId, postAuthorId, itemIdentity, itemCount, sourceCode), callback);
    }

    /**
     * 搜索帖子
     *
     * @param topic
     * @param lastId
     * @param callback
     */
    public static void searchPosts(String topic, long lastId, SimpleHttpCallback<List<Post>> callback) {
        try {
            // URLEncoder throws NullPointerException on a null topic before any request is built.
            // Every Java runtime must support UTF-8, so in practice the catch is not reached and
            // the encoded topic is sent. Example: "a b&c" becomes "a+b%26c".
            topic = URLEncoder.encode(topic, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        ApiManager.requestWithCallback(api.searchPosts(topic, lastId), callback);
    }

    /**
     * 搜索标签
     *
     * @param query    搜索词
     * @param callback
     */
    public static void searchTags(String query, SimpleHttpCallback<List<SearchTag>> callback) {
        try {
            // Same encoding as searchPosts, so query must also be non-null.
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        // Unlike the other requests, this goes through requestWithCallbackFlag with false as its
        // extra argument.
        ApiManager.requestWithCallbackFlag(api.searchTags(query), callback, false);
    }


    public static void getUserSearch(String token, String name, int page,
                                     IHttpCallback<List<SearchUser>> callback) {
        try {
            // Same form encoding as the other searches, so a null name throws before any request.
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        // The fixed value 15 is always sent between name and page, and page is forwarded exactly
        // as the caller counts it.
        ApiManager.requestWithCallback(api.getUserSearch(token, name,
                15, page), callback);
    }


    /**
     * @param tagId     标签id
     * @param isFollow
     * @param callback
     */
    public static void setTagFollow(@Query("tagId") long tagId, @Query("isFollow") int isFollow, SimpleHttpCallback<Object> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        // isFollow is forwarded unchecked, so the caller must pass a value the endpoint accepts.
        ApiManager.requestWithCallback(api.tagsFollow(tagId, isFollow), callback);
    }

    /**
     * 取消标签关联
     *
     * @param post_id  动态id
     * @param tagId
     */
    public static void disconnectTag(long post_id, String tagId) {

        ISquareApi api = ApiManager.createService(ISquareApi.class);
        // Takes no callback. Success shows the feedback_success toast, and the caller is never
        // told the outcome.
        ApiManager.requestWithCallback(api.disConnectTag(post_id, tagId), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object aVoid) {
                ToastUtils.showText(ResourceUtils.getString(R.string.feedback_success));
            }
        });

    }


    /**
     * 不感兴趣
     *
     * @param postId
     * @param callback
     */
    public static void dislikePost(long postId, SimpleHttpCallback<Object> callback) {
        ISquareApi api = ApiManager.createService(ISquareApi.class);
        // Only the post id is sent, and any change to the displayed feed is left to the callback.
        ApiManager.requestWithCallback(api.dislikePost(postId), callback);
    }
}
