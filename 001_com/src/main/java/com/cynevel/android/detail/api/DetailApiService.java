/*
 * Static helpers that create IDetailApi calls through ApiConfig and run them with the caller's
 * callback. The two follow-list methods first build a query map, adding lastId only when it is
 * non-empty and, for search, always adding keyWord.
 */
package com.cynevel.android.detail.api;

import android.text.TextUtils;

import com.cynevel.android.entity.user.User;
import app.api.ApiManager;
import com.cynevel.android.middleware.bean.request.PostUpdateRequest;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.VideoPost;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.Query;

public class DetailApiService {



    /**
     * params is forwarded as given; nothing is added or checked here.
     */
    public static void getHotVideos(Map<String, Object> params, SimpleHttpCallback<List<VideoPost>> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class).getHotVideos(params), callback);
    }

    public static void getPost(long id, String format, SimpleHttpCallback<Post> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class).get(id, format), callback);
    }

    public static void setVisibility(long postId, int visibility,SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class).setVisibility(postId, visibility), callback);
    }

    public static void updatePost(PostUpdateRequest request, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class).updatePost(request), callback);
    }

    public static void getFollowUserList(@Path(value = "type") String type,
                                         String lastId,
                                         IHttpCallback<List<User>> callback) {
        Map<String,Object> option=new HashMap<>();
        // A null or empty lastId leaves the key out of the map entirely rather than sending an
        // empty value.
        if (!TextUtils.isEmpty(lastId)) {
            option.put("lastId",lastId);
        }
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class).getFollowUserList(type,option), callback);
    }

    public static void searchFollowUserList(@Path(value = "type") String type, @Query("keyWord") String keyWord, @Query("lastId") String lastId, IHttpCallback<List<User>> callback) {
        Map<String,Object> option=new HashMap<>();
        if (!TextUtils.isEmpty(lastId)) {
            option.put("lastId",lastId);
        }
        // keyWord is added without a check, so a null keyWord is stored as a null map value.
        option.put("keyWord",keyWord);
        ApiManager.requestWithCallback(ApiManager.createService(IDetailApi.class).searchFollowUserList(type,option), callback);
    }
}
