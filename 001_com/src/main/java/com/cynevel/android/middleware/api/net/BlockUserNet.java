/*
 * Wraps the block and unblock requests of PostApi and reports each outcome to the caller through
 * NetCallback as a success flag plus a type that is 1 in every call here. Only a successful
 * unblock also posts a FlaggedMessage with false and the user id on the default EventBus, and it
 * does so before the callback runs.
 */
package com.cynevel.android.middleware.api.net;

import app.api.post.PostApi;

import app.camera.message.FlaggedMessage;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import org.greenrobot.eventbus.EventBus;

public class BlockUserNet {


    public interface NetCallback {
        void onCallback(boolean success, int type);
    }

    /**
     * The callback is used without a null check in both methods, so it must not be null.
     */
    public void blockUser(String targetUserId, NetCallback callback) {
        PostApi.addBlock((targetUserId), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                callback.onCallback(false, 1);
            }

            @Override
            public void onNext(Object o) {
                callback.onCallback(true, 1);
            }
        });
    }

    public void unblockUser(String userId, NetCallback callback) {
        PostApi.deleteBlock(userId, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                callback.onCallback(false, 1);
            }

            @Override
            public void onNext(Object o) {
                EventBus.getDefault().post(new FlaggedMessage(false, userId));
                callback.onCallback(true, 1);
            }
        });
    }
}
