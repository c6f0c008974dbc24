/*
 * Retrofit declarations for follow-user lists, returned as an RxJava Observable of HttpResult
 * holding a list of User. Both methods send a GET to the same path, with type in the path and the
 * caller's filters in the query map.
 */
package com.cynevel.android.publish.atuser.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.entity.user.User;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IFollowUserApi {

    @GET("follow/users/{type}")
    Observable<HttpResult<List<User>>> getFollowUserList(
            @Path("type") String type,
            @QueryMap Map<String, Object> queryMap
    );

    /**
     * The request is identical to getFollowUserList; only the query map the caller passes sets it
     * apart.
     */
    @GET("follow/users/{type}")
    Observable<HttpResult<List<User>>> searchFollowUserList(
            @Path("type") String type,
            @QueryMap Map<String, Object> queryMap
    );
}
