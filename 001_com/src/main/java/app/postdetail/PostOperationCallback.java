/*
 * Reports a post operation's outcome as one Boolean: a response emits true with its body ignored,
 * and a failure emits false instead of an error, so this class never calls onError on the emitter.
 */
package app.postdetail;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

public class PostOperationCallback extends SimpleHttpCallback<Object> {
  public final PostCommentRepository repository;
  public final ObservableEmitter emitter;

  public PostOperationCallback(PostCommentRepository repository, ObservableEmitter emitter) {
    this.repository = repository;
    this.emitter = emitter;
  }

  @Override
  public void onError(int code, String msg) {
    super.onError(code, msg);
    if (emitter.isDisposed()) {
      return;
    }
    emitter.onNext(false);
  }

  @Override
  public void onNext(Object t) {
    emitter.onNext(true);
  }
}
