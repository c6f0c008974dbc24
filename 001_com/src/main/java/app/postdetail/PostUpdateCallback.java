/*
 * Maps a post update result to a Boolean on the emitter: success emits true, and a failure emits
 * false unless the subscriber has disposed; no error or completion signal is sent.
 */
package app.postdetail;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

public class PostUpdateCallback extends SimpleHttpCallback<Object> {
  public final PostCommentRepository repository;
  public final ObservableEmitter emitter;

  public PostUpdateCallback(PostCommentRepository repository, ObservableEmitter emitter) {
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
