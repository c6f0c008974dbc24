/*
 * Collects or uncollects a post depending on the cancel flag and reports the resulting collect
 * state to an optional listener. On failure the listener gets the state from before the request
 * rather than a success flag.
 */
package com.cynevel.android.middleware.api.net;

import app.api.post.PostApi;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class CollectPostNet {

    public interface NetCallback {
        void onCallback(boolean isCollected);
    }

    /**
     * cancel true means the post is collected now, so a failed uncollect reports true and a
     * successful one reports false. With a null listener the request and the base error handling
     * still run.
     */
    public void setCollectState(boolean cancel, long postId, long postUserId, NetCallback listener) {
        if (cancel) {
            PostApi.unCollectPost(postId, postUserId, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (listener == null) {
                        return;
                    }
                    listener.onCallback(true);
                }

                @Override
                public void onNext(Object o) {
                    if (listener == null) {
                        return;
                    }
                    listener.onCallback(false);
                }
            });
        } else {
            PostApi.collectPost(postId, postUserId, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (listener == null) {
                        return;
                    }
                    // Collect failed, so the post stays uncollected and false is reported.
                    listener.onCallback(false);
                }

                @Override
                public void onNext(Object o) {
                    if (listener == null) {
                        return;
                    }
                    listener.onCallback(true);
                }
            });
        }
    }
}
