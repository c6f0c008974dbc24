/*
 * Static wrappers that create an ICommentApi service through ApiManager and hand each call, with
 * its callback, to ApiManager. setCommentLiked adds a guard: the static pendingCommentIds list
 * holds each comment whose like or unlike request is still in flight, and a repeat request for one
 * of them is dropped. A wrapping callback removes the id on success or error, then passes the
 * result on.
 */
package app.detail.social;

import com.cynevel.android.detail.api.ICommentApi;
import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.middleware.post.CommentInfo;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.net.util.ToastUtils;

import app.log.Logger;
import app.api.ApiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public class CommentRepository {
    /**
     * Shared by all callers. An id stays here from the moment setCommentLiked sends its request
     * until that request succeeds or fails.
     */
    public static ArrayList<Long> pendingCommentIds = new ArrayList<>();

    public static ArrayList getPendingCommentIds() {
        return pendingCommentIds;
    }

    public static void addComment(RequestComment requestData, long id, IHttpCallback<CommentInfo> iHttpCallback) {
        ApiManager.requestWithCallback(
                ApiManager.createService(ICommentApi.class)
                .addComment(requestData, id), iHttpCallback);
    }

    public static void queryComments(long id, long commentId, SimpleHttpCallback<CommentInfo> callback) {
        ApiManager.requestWithCallback(
                ApiManager.createService(ICommentApi.class)
                        .commentQuery(id, commentId), callback);
    }

    public static void deleteComment(long postId, long commentId, final SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(
                ApiManager.createService(ICommentApi.class)
                        .delete(postId, commentId), callback);
    }

    public static void loadComments(@Path("postId") long postId,
                                    @QueryMap Map<String, Object> map,
                                    final SimpleHttpCallback<List<CommentInfo>> simpleHttpCallback) {
        ApiManager.requestWithCallback(
                ApiManager.createService(ICommentApi.class)
                        .getComments(postId, map),
                simpleHttpCallback);
    }

    /**
     * A second call for the same commentId before the first ends sends no request and never calls
     * callback.
     */
    public static void setCommentLiked(final long postId, final long commentId, boolean requestLike, final SimpleHttpCallback<Object> callback) {
        // Skip if a like/unlike request for this comment is still in flight
        if (pendingCommentIds.contains(commentId)) {
            Logger.e("包含commentId");
            return;
        }
        pendingCommentIds.add(commentId);
        SimpleHttpCallback<Object> callback2 = new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // The id is removed before anything else so the comment can be liked or unliked
                // again. commentId is a long, so it boxes to Long and remove(Object) is chosen,
                // not removal by index.
                getPendingCommentIds().remove(commentId);
                // 10002 is reported to the caller as success
                if (code == 10002) {
                    callback.onNext(true);
                    return;
                }
                // For 10022 the server's error text is also shown as a toast, and the error still
                // reaches the caller.
                if (code == 10022) {
                    ToastUtils.showText(error);
                }
                callback.onError(code, error);
            }

            @Override
            public void onNext(Object data) {
                getPendingCommentIds().remove(commentId);
                callback.onNext(data);
            }
        };
        // Both endpoints take commentId before postId. Both results pass through callback2, which
        // clears the pending id.
        if (requestLike) {
            ApiManager.requestWithCallbackFlag(
                    ApiManager.createService(ICommentApi.class)
                            .likeComment(commentId, postId), callback2, false);
        } else {
            ApiManager.requestWithCallbackFlag(
                    ApiManager.createService(ICommentApi.class)
                            .unlikeComment(commentId, postId), callback2, false);
        }
    }

    public static void prohibitContent(String content, int publishType, SimpleHttpCallback<Object> httpCallback) {
        ApiManager.requestWithCallback(
                ApiManager.createService(ICommentApi.class)
                        .prohibit(content, publishType), httpCallback);
    }
}
