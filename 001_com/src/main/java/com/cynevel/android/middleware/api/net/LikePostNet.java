/*
 * Toggles a like on a post, where isLike is the current state: false sends likePost and true sends
 * unLikePost. Every outcome posts a TimestampFlag with the post id and the resulting like state.
 * It then tells an optional listener that state and the change to apply to the like count.
 */
package com.cynevel.android.middleware.api.net;

import app.api.post.PostApi;

import app.camera.message.TimestampFlag;

import app.util.event.EventBusUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class LikePostNet {
    public interface NetCallback {
        void onCallback(boolean isLike, int countChange);
    }

    /**
     * For example, with isLike false, success posts TimestampFlag(postId, true) and reports (true,
     * 1). Failure posts TimestampFlag(postId, false) and reports (false, 0), so the count stays
     * the same.
     */
    public void setLikeState(boolean isLike, long postId, long postUserId, NetCallback listener) {
        if (!isLike) {
            PostApi.likePost(postId, postUserId, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    EventBusUtils.post(new TimestampFlag(postId, true));
                    if (listener == null) {
                        return;
                    }
                    listener.onCallback(true, 1);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // On failure both the event and the callback restate the prior state.
                    EventBusUtils.post(new TimestampFlag(postId, isLike));
                    if (listener == null) {
                        return;
                    }
                    listener.onCallback(isLike, 0);
                }
            });
        } else {
            PostApi.unLikePost(postId, postUserId, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    EventBusUtils.post(new TimestampFlag(postId, false));
                    if (listener == null) {
                        return;
                    }
                    // Unlike succeeded, so the count drops by one.
                    listener.onCallback(false, -1);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    EventBusUtils.post(new TimestampFlag(postId, isLike));
                    if (listener == null) {
                        return;
                    }
                    listener.onCallback(isLike, 0);
                }
            });
        }
    }
}
