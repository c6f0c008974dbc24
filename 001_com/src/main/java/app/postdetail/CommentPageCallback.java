/*
 * Feeds one page of comments from an HTTP callback into an RxJava emitter; a failure is passed on
 * as a Throwable built from the message alone, while the numeric code is lost.
 */
package app.postdetail;

import com.cynevel.android.middleware.post.CommentInfo;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class CommentPageCallback extends SimpleHttpCallback<List<CommentInfo>> {
  public final PostCommentRepository repository;
  public final ObservableEmitter emitter;

  public CommentPageCallback(PostCommentRepository repository, ObservableEmitter emitter) {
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
    // A disposed subscriber gets nothing, which keeps the undeliverable error away from RxJava's
    // global handler.
    if (emitter.isDisposed()) {
      return;
    }
    emitter.onError(new Throwable(msg));
  }
}
