/*
 * Adapts the paged-posts HTTP callback to an RxJava emitter for UserHomeModel.loadPosts. Success
 * emits one UserPost, and failure emits a Throwable carrying the server message. Nothing is
 * emitted once the subscriber has disposed.
 */
package app.user.home;

import com.cynevel.android.user.bean.UserPost;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.Collections;

public class UserPostCallback extends SimpleHttpCallback<UserPost> {

    public final UserHomeModel model;
    public final ObservableEmitter emitter;

    public UserPostCallback(UserHomeModel model, ObservableEmitter emitter) {
        this.model = model;
        this.emitter = emitter;
    }

    @Override
    public void onNext(UserPost result) {
        // A null body becomes a page with an empty post list, so the presenter never receives
        // null.
        if (result == null) {
            result = new UserPost();
            result.posts = Collections.emptyList();
        }

        if (emitter.isDisposed()) {
            return;
        }

        emitter.onNext(result);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);

        if (emitter.isDisposed()) {
            return;
        }

        emitter.onError(new Throwable(message));
    }
}
