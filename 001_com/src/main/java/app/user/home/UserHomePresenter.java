/*
 * Connects the user home view to UserHomeModel. Each load or toggle subscribes to a model
 * Observable through subscribeWithLifecycle and forwards emitted values to the view, while the
 * error handlers decide what the view shows. setArguments must run before any load, since the
 * model requests use its userId. loadUser must succeed before refreshFollow or loadInteractiveArea
 * can see a user.
 */
package app.user.home;

import cn.talvafen.android.net.exception.NetNoConnectedException;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.entity.user.VisitedAndFollowRecordInfo;
import com.cynevel.android.user.bean.UserPost;
import com.cynevel.android.user.page.home.FollowCallback;
import com.cynevel.android.user.page.home.UserHomeView;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import androidx.annotation.Nullable;

import app.mvp.BasePresenter;
import app.rx.consumer.ConsumerObserver;

import app.net.UserRequests;

import java.util.Collections;

public class UserHomePresenter extends BasePresenter<UserHomeView, UserHomeModel> {

    public UserHomePresenter(UserHomeView view, UserHomeModel model) {
        super(view, model);
    }

    public void toggleBlock() {
        subscribeWithLifecycle(
                model.toggleBlock(),
                new ConsumerObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean state) {
                        // state is the new block flag, which the model emits only after the server
                        // accepts the change.
                        view.updateBlock(state);
                    }
                }
        );
    }

    public void toggleFollow(FollowCallback callback) {
        subscribeWithLifecycle(
                model.toggleFollow(callback),
                new ConsumerObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean state) {
                        view.updateFollow(state);
                    }
                }
        );
    }

    public String getLabel() {
        return model.getLabel();
    }

    public void loadPosts(boolean refresh, long cursor) {
        subscribeWithLifecycle(
                model.loadPosts(refresh, cursor),
                new ConsumerObserver<UserPost>() {
                    @Override
                    public void onNext(UserPost result) {
                        super.onNext(result);
                        // The third argument marks the last page: a pageCursor of -1 means there
                        // is nothing more to load.
                        view.setData(refresh, result, (result.pageCursor == -1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Only a lost connection shows the error view. Any other failure is shown
                        // as an empty final page with pageCursor -1.
                        if (e instanceof NetNoConnectedException) {
                            view.showError();
                        } else {
                            UserPost result = new UserPost();
                            result.posts = Collections.emptyList();
                            result.pageCursor = -1;
                            view.setData(refresh, result, true);
                        }
                    }
                });
    }

    public void loadUser() {
        subscribeWithLifecycle(
                model.loadUser(),
                new ConsumerObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        super.onNext(user);
                        view.setUser(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // For other errors the view gets nothing beyond the base handling.
                        if (e instanceof NetNoConnectedException) {
                            view.setUser(null);
                        }
                    }
                }
        );
    }

    public void setArguments(String userId, String label, String source) {
        model.setUserId(userId);
        model.setLabel(label);
        model.setSource(source);
    }

    public void refreshFollow() {
        // This reads model.user directly, so it throws a NullPointerException if loadUser has not
        // yet stored a user.
        view.updateFollow(model.user.hasFollow);
    }

    public void loadInteractiveArea() {
        User user = model.user;
        // The area is requested only for a loaded user who allows homepage statistics and where
        // neither block flag is set. In every other case, and when the request fails, the view is
        // told to hide it.
        if (user != null
                && user.showHomepageStatistics
                && !user.block
                && !user.blocked
        ) {
            UserRequests.getUserVisitedFollowInfo(user.userId, new SimpleHttpCallback<VisitedAndFollowRecordInfo>() {
                @Override
                public void onNext(VisitedAndFollowRecordInfo record) {
                    view.updateInteractiveArea(true, record);
                }

                @Override
                public void onError(int code, String message) {
                    view.updateInteractiveArea(false, null);
                }
            });
        } else {
            view.updateInteractiveArea(false, null);
        }
    }

    public void updateVisibility(String id, boolean visable) {
        subscribeWithLifecycle(
                model.updateVisibility(id, visable),
                new ConsumerObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view gets the inverse of the requested flag on both failure and
                        // success. Only the first argument tells the two apart.
                        view.showOperationRstMsg(false, !visable);
                    }

                    @Override
                    public void onNext(@Nullable Object o) {
                        super.onNext(o);
                        view.showOperationRstMsg(true, !visable);
                    }
                }
        );

    }
}
