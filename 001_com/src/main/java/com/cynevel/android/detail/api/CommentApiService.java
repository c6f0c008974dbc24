/*
 * Static wrappers that build an ICommentApi call with ApiConfig.create and run it with
 * ApiConfig.execute and the caller's callback. setCommentLike also removes duplicates: while a
 * comment id is in inFlightCommentIds, a second like or unlike for it is dropped. The id is
 * removed when the first request's callback runs, and some error codes are changed before they
 * reach the caller.
 */
package com.cynevel.android.detail.api;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;

import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.middleware.post.CommentInfo;
import app.api.ApiManager;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import app.net.util.ToastUtils;

public class CommentApiService {

    /**
     * Ids of comments with a like or unlike request still outstanding; setCommentLike boxes its
     * long id to Long, so remove(commentId) removes by value, not by index.
     */
    public static final ArrayList<Long> inFlightCommentIds = new ArrayList<>();

    public static void addComment(RequestComment requestComment,long postId, IHttpCallback<CommentInfo> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommentApi.class).addComment(requestComment,postId), callback);
    }

    public static void queryComments(long postId,long commentId,SimpleHttpCallback<CommentInfo> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommentApi.class).commentQuery(postId,commentId), callback);
    }

    public static void deleteComment(long id,long postId, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommentApi.class).delete(id,postId), callback);
    }

    /**
     * Returns the shared list itself, not a copy, so changes made through it affect the duplicate
     * check.
     */
    public static ArrayList getInFlightCommentIds() {
        return inFlightCommentIds;
    }

    public static void setCommentLike(long postId,long commentId, boolean state, SimpleHttpCallback<Object> callback) {
        // A repeat request while the same id is outstanding is only logged; the caller's callback
        // is never called for it.
        if (inFlightCommentIds.contains(commentId)) {
            SOLogUtil.error("包含commentId");
            return;
        }
        inFlightCommentIds.add(commentId);
        SimpleHttpCallback<Object> innerCallback = new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The id is released before the caller is notified, so the caller can retry from
                // inside its callback.
                inFlightCommentIds.remove(commentId);
                // Error 10002 reaches the caller as success with the value true; 10022 also shows
                // the server message as a toast before the error is forwarded unchanged.
                if (code == 10002){
                    callback.onNext(true);
                }else {
                    if (code == 10022){
                        ToastUtils.showText(msg);
                    }
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onNext(Object o) {
                inFlightCommentIds.remove(commentId);
                callback.onNext(o);
            }
        };
        // true sends likeComment and false sends unlikeComment; both take commentId before postId,
        // the reverse of this method's parameters.
        if (state) {
            ApiManager.requestWithCallback(ApiManager.createService(ICommentApi.class).likeComment(commentId,postId), innerCallback);
        } else {
            ApiManager.requestWithCallback(ApiManager.createService(ICommentApi.class).unlikeComment(commentId,postId), innerCallback);
        }
    }

    public static void prohibitContent(String content, int type, SimpleHttpCallback<Object> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommentApi.class).prohibit(content, type), callback);
    }

    public static void getComments(@Path(value = "postId") long postId, @QueryMap Map<String, Object> options,
                                   SimpleHttpCallback<List<CommentInfo>> callback) {
        ApiManager.requestWithCallback(ApiManager.createService(ICommentApi.class).getComments(postId, options), callback);
    }
}
