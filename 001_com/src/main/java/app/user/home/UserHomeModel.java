/*
 * Holds one user's home-page state and turns its network calls into Observables for
 * UserHomePresenter. userId, label and source are set first through the setters. loadUser then
 * fetches the user, and UserInfoCallback stores it in user, which the toggles read. Each
 * Observable emits from a request callback, so values arrive when the server answers, not on
 * subscribe.
 */
package app.user.home;

import cn.talvafen.lib.basic.mvp.IModel;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.middleware.api.net.BlockUserNet;
import com.cynevel.android.middleware.api.net.FollowUserNet;
import com.cynevel.android.user.bean.UserPost;
import com.cynevel.android.user.page.home.FollowCallback;

import app.model.event.UserHolder;
import app.net.UserRequests;
import app.util.event.EventBusUtils;

import io.reactivex.Observable;

public class UserHomeModel implements IModel {

    public String label = "其他";

    public String source;

    public String userId;

    public User user;
    public boolean following;


   public Observable<Boolean> toggleBlock() {
        return Observable.create(emitter -> {
            // user must be loaded first. The opposite of the current block flag is requested. The
            // flag changes and a value is emitted only when the server reports success; on failure
            // nothing is emitted.
            if (user.block) {
                new BlockUserNet().unblockUser(userId, (status, msg) -> {
                    if (status) {
                        user.block = false;
                        emitter.onNext(false);
                    }
                });
            } else {
                new BlockUserNet().blockUser(userId, (status, msg) -> {
                    if (status) {
                        user.block = true;
                        emitter.onNext(true);
                    }
                });
            }
        });
    }

    public Observable<Boolean> toggleFollow(FollowCallback callback) {
        return Observable.create(emitter -> FollowUserNet.changeFollow(user.hasFollow, userId, (status, result, msg) -> {
            // A status equal to the old state means the switch did not take effect. The callback
            // gets the result and message, nothing is emitted and no event is posted; an example
            // is hasFollow true with true returned.
            if (status == user.hasFollow) {
                callback.onCallback(result, msg);
                return;
            }
            if (status) {
                // following and user.hasFollow are kept equal. After the emit, the callback learns
                // of success and a UserHolder event is posted on the event bus.
                following = true;
                user.hasFollow = true;
                emitter.onNext(true);
            } else {
                following = false;
                user.hasFollow = false;
                emitter.onNext(false);
            }

            callback.onSuccessCallBack(status);
            EventBusUtils.post(new UserHolder());
        }));
    }

    public String getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }

    public Observable<UserPost> loadPosts(boolean refresh, long cursor) {
        return Observable.create(emitter -> {
            // On refresh, -1 makes getUserHomeList omit pageCursor and fetch the first page.
            // Otherwise the caller's cursor is passed on.
            long requestCursor = -1;
            if (!refresh) {
                requestCursor = cursor;
            }
            UserRequests.getUserHomeList(userId, requestCursor, new UserPostCallback(UserHomeModel.this, emitter));
        });
    }

    public Observable<User> loadUser() {
        return Observable.create(emitter -> {
            UserRequests.getUserInfo(String.valueOf(userId), new UserInfoCallback(UserHomeModel.this, emitter));
        });
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Observable<Object> updateVisibility(String id, boolean visable) {
        return Observable.create(emitter -> {
            UserRequests.updateVisitedRecordVisibility(id, visable, new VoidCallback(UserHomeModel.this, emitter));
        });
    }
}
