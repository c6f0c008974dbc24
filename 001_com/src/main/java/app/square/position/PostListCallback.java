/*
 * Bridges an HTTP callback to an RxJava emitter for topic posts: each result list is pushed with
 * onNext, and a failure becomes a Throwable carrying the reason. Both are dropped once the
 * subscriber has disposed.
 */
package app.square.position;

import com.cynevel.android.middleware.post.Post;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class PostListCallback extends SimpleHttpCallback<List<Post>> {

    public final PostListModel model;
    public final ObservableEmitter emitter;

    public PostListCallback(PostListModel model, ObservableEmitter emitter) {
        this.model = model;
        this.emitter = emitter;
    }

    @Override
    public void onNext(List<Post> posts) {
        if (emitter.isDisposed()) return;
        emitter.onNext(posts);
    }

    @Override
    public void onError(int code, String reason) {
        super.onError(code, reason);
        if (emitter.isDisposed()) return;
        emitter.onError(new Throwable(reason));
    }
}
