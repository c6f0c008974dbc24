/*
 * Static wrappers that create an IDetailApi service through ApiManager and hand each call, with
 * its callback, to ApiManager. Several build a parameter map first and add paging cursors such as
 * lastId or lastPostId only when set, so a first-page request sends no cursor.
 */
package app.detail.social;

import android.text.TextUtils;

import com.cynevel.android.detail.api.IDetailApi;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.bean.request.PostUpdateRequest;
import com.cynevel.android.middleware.post.ImgMediaPost;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.VideoPost;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.api.ApiManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.Query;

public class DetailRepository {
    /**
     * lastId is left out when null or empty, which asks for the first page. type is passed to the
     * API separately from the map.
     */
    public static void getFollowUsers(@Path("type") String type, String lastId, IHttpCallback<List<User>> iHttpCallback){
        Map<String, Object> requestBody = new HashMap<>();
        if(!TextUtils.isEmpty(lastId))requestBody.put("lastId", lastId);
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class)
                .getFollowUserList(type, requestBody), iHttpCallback);
    }

    public static void getHotVideos(Map<String, Object> requestData, SimpleHttpCallback<List<VideoPost>> httpCallback){
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class)
                .getHotVideos(requestData), httpCallback);
    }

    /**
     * id and fetchFlag are passed through unchanged.
     */
    public static void getPost(long id,String fetchFlag,SimpleHttpCallback<Post> simpleHttpCallback){
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class)
                    .get(id, fetchFlag), simpleHttpCallback);
    }

    public static void getTagMediaPosts(String tagName, long lastPostId, SimpleHttpCallback<List<ImgMediaPost>> httpCallback){
        // An empty or null tagName returns before any request, so httpCallback is never called.
        // lastPostId is sent only when above zero, so 0 loads the first page.
        if(TextUtils.isEmpty(tagName))return;
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("tagName", tagName);
        if(lastPostId > 0)requestData.put("lastPostId", lastPostId);
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IDetailApi.class)
                .getTagMediaPosts(requestData), httpCallback, false);
    }

    public static void getImgPrePosts(long postId, long postCTime, String targetUid, String direction, SimpleHttpCallback<List<ImgMediaPost>> httpCallback){
        // All four values are put even when targetUid or direction is null, since HashMap accepts
        // null values. type is fixed to HOMEPAGE.
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("postCTime", postCTime);
        params.put("targetUid",targetUid);
        params.put("direction",direction);
        params.put("type", "HOMEPAGE");
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IDetailApi.class)
                .getImgPrePosts(params), httpCallback, false);
    }

    /**
     * Sent through the flagged request variant with false, as getTagMediaPosts and getImgPrePosts
     * are.
     */
    public static void markReadByPostId(@Query("postId") long postId, IHttpCallback<Object> httpCallback) {
        ApiManager.requestWithCallbackFlag(ApiManager.createService(IDetailApi.class)
                .markReadByPostId(postId), httpCallback, false);
    }

    public static void searchFollowUsers(@Path("type") String type, @Query("keyWord") String keyWord, @Query("lastId") String lastId,
                                         IHttpCallback<List<User>> iHttpCallback){
        // Unlike lastId, keyWord is always put, even when null or empty.
        Map<String, Object> requestBody = new HashMap<>();
        if(!TextUtils.isEmpty(lastId))requestBody.put("lastId", lastId);
        requestBody.put("keyWord", keyWord);
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class)
                .searchFollowUserList(type, requestBody), iHttpCallback);
    }

    public static void setVisibility(long postId, int visibility, SimpleHttpCallback<Object> callback){
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class)
                .setVisibility(postId, visibility), callback);
    }

    public static void updatePost(PostUpdateRequest request, SimpleHttpCallback<Object> callback){
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class)
                .updatePost(request), callback);
    }
}
