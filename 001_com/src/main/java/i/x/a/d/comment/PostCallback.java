package i.x.a.d.comment;

import com.cynevel.android.middleware.post.Post;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

/**
 * Hands post results from the HTTP callback to the stream emitter and turns HTTP failures into
 * stream errors.
 */
public class PostCallback extends SimpleHttpCallback<Post> {
    public final ObservableEmitter emitter;
    public final CommentRepository repository;

    public PostCallback(CommentRepository repository, ObservableEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onNext(Post post) {
        emitter.onNext(post);
    }

    @Override
    public void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onError(new Throwable(msg));
    }
}
