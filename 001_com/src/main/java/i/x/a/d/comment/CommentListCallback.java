/*
 * Bridges an HTTP callback to an RxJava emitter: each list result is emitted, and an HTTP error
 * becomes a Throwable carrying the message.
 */
package i.x.a.d.comment;

import com.cynevel.android.middleware.post.CommentInfo;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class CommentListCallback extends SimpleHttpCallback<List<CommentInfo>> {
    public final ObservableEmitter emitter;
    public final CommentRepository repository;

    public CommentListCallback(CommentRepository repository, ObservableEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onNext(List<CommentInfo> list) {
        emitter.onNext(list);
    }

    @Override
    public void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
        // Once the subscriber has disposed, the error is dropped; RxJava would otherwise pass it
        // to its global error handler.
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onError(new Throwable(msg));
    }
}
