/*
 * Declares the comment endpoints as Retrofit calls: posting a comment or reply body to a post,
 * paging a post's comments with query parameters the caller builds, fetching one comment by post
 * and comment id, deleting, liking and unliking a comment, and a form-encoded prohibit call.
 */
package com.cynevel.android.detail.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.middleware.post.CommentInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface for comment endpoints. Every call yields an Observable wrapping the server's
 * HttpResult.
 */
public interface ICommentApi {
    /**
     * Form-encoded, so targetId and type are sent as form fields in the request body rather than
     * in the query string.
     */
    @FormUrlEncoded
    @POST("comments/anonymous/prohibit")
    Observable<HttpResult<Object>> prohibit(@Field("targetId") String targetId, @Field("type") int type);

    @POST("comment/{postId}")
    Observable<HttpResult<CommentInfo>> addComment(@Body RequestComment requestComment, @Path("postId") long postId);

    @GET("comment/{postId}")
    Observable<HttpResult<List<CommentInfo>>> getComments(@Path("postId") long postId, @QueryMap Map<String, Object> map);

    @GET("posts/comment/query")
    Observable<HttpResult<CommentInfo>> commentQuery(@Query("postId") long postId, @Query("commentId") long commentId);

    @DELETE("comment/{postId}/{commentId}")
    Observable<HttpResult<Object>> delete(@Path("commentId") long commentId, @Path("postId") long postId);

    @POST("comment/{postId}/{commentId}/unlike")
    Observable<HttpResult<Object>> unlikeComment(@Path("commentId") long commentId, @Path("postId") long postId);

    @POST("comment/{postId}/{commentId}/like")
    Observable<HttpResult<Object>> likeComment(@Path("commentId") long commentId, @Path("postId") long postId);
}
