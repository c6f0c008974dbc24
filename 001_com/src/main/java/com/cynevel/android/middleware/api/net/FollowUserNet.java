/*
 * Toggles following of a user and broadcasts the new state. changeFollow picks unfollow or follow
 * from the current state. On success it posts a CameraMessage with code 213, whose payload is a
 * User carrying only hasFollow and userId, and then tells the listener.
 */
package com.cynevel.android.middleware.api.net;

import app.api.post.PostApi;

import app.camera.message.CameraMessage;

import app.util.event.EventBusUtils;

import com.cynevel.android.entity.user.User;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class FollowUserNet {

    public interface NetCallback {
        void onCallback(boolean success, int errCode, String errMsg);
    }

    /**
     * Broadcasts a follow state without sending any request.
     */
    public static void notifyFollowChanged(boolean hasFollow, String userId) {
        postFollowEvent(hasFollow, userId);
    }

    /**
     * hasFollow is the current state. For example, false sends followUser; success reports (true,
     * 0, "") and failure reports (false, code, msg). The listener must not be null.
     */
    public static void changeFollow(boolean hasFollow, String targetUserId, NetCallback listener) {
        final boolean newState = !hasFollow;
        SimpleHttpCallback<Object> callback = new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                notifyFollowChanged(newState, targetUserId);
                listener.onCallback(newState, 0, "");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                listener.onCallback(hasFollow, code, msg);
            }
        };
        if (hasFollow) {
            PostApi.unFollowUser(targetUserId, callback);
        } else {
            PostApi.followUser(targetUserId, callback);
        }
    }

    public static void postFollowEvent(boolean hasFollow, String userId) {
        User user = new User();
        user.hasFollow = hasFollow;
        user.userId = userId;
        CameraMessage cameraMessage = new CameraMessage(213);
        cameraMessage.payload = user;
        EventBusUtils.post(cameraMessage);

    }
}
