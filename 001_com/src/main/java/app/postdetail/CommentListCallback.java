/*
 * Bridges an HTTP callback to an RxJava emitter: each received comment list goes to the emitter's
 * onNext, and a failure becomes a Throwable carrying only the message text, with the numeric code
 * dropped.
 */
package app.postdetail;

import com.cynevel.android.middleware.post.CommentInfo;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class CommentListCallback extends SimpleHttpCallback<List<CommentInfo>> {
  public final PostCommentRepository repository;
  public final ObservableEmitter emitter;

  public CommentListCallback(PostCommentRepository repository, ObservableEmitter emitter) {
    this.repository = repository;
    this.emitter = emitter;
  }

  @Override
  public void onNext(List<CommentInfo> t) {
    emitter.onNext(t);
  }

  @Override
  public void onError(int code, String msg) {
    super.onError(code, msg);
    // Skipped once disposed, because RxJava sends an error for a disposed create emitter to its
    // global error handler.
    if (emitter.isDisposed()) {
      return;
    }
    emitter.onError(new Throwable(msg));
  }
}
