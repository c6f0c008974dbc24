/*
 * Static helpers that fetch the followed users who can be @-mentioned, paged by lastId, or search
 * them by keyword. Each one builds a query map, calls IFollowUserApi through ApiManager and passes
 * the List<User> result to the callback.
 */
package app.publish.atuser.net;

import android.text.TextUtils;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.publish.atuser.api.IFollowUserApi;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import app.api.ApiManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.Query;

public class FollowUserRequest {

    /**
     * 获取关注用户列表(可@)
     */
    public static void fetchFollowUsers(@Path("type") String type, String lastId, final IHttpCallback<List<User>> callback) {
        Map<String, Object> params = new HashMap<>();
        // lastId is sent only when it is non-empty, so a null or empty value leaves it out of the
        // query.
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastId", lastId);
        }
        ApiManager.requestWithCallback(ApiManager.createService(IFollowUserApi.class).getFollowUserList(type, params), callback);
    }

    /**
     * 搜索关注用户列表(可@)
     */
    public static void searchFollowUsers(@Path("type") String type, @Query("keyWord") String keyWord,
                                         @Query("lastId") String lastId, final IHttpCallback<List<User>> callback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastId)) {
            params.put("lastId", lastId);
        }
        // keyWord is always put in the map, even when it is null or empty, unlike lastId.
        params.put("keyWord", keyWord);

        ApiManager.requestWithCallback(ApiManager.createService(IFollowUserApi.class).searchFollowUserList(type, params), callback);
    }
}
