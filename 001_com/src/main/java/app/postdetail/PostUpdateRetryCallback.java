/*
 * Turns the update response into true and a failure into false; the false is skipped once the
 * emitter is disposed, and the response body is never inspected.
 */
package app.postdetail;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

public class PostUpdateRetryCallback extends SimpleHttpCallback<Object> {
  public final PostCommentRepository repository;
  public final ObservableEmitter emitter;

  public PostUpdateRetryCallback(PostCommentRepository repository, ObservableEmitter emitter) {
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
