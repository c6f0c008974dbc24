/*
 * Bridges a result-less HTTP callback to an RxJava emitter for UserHomeModel.updateVisibility.
 * Success emits one value, and failure emits a Throwable with the server message. Both are dropped
 * once the emitter is disposed.
 */
package app.user.home;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

public class VoidCallback extends SimpleHttpCallback<Object> {

    public final UserHomeModel model;
    public final ObservableEmitter emitter;

    public VoidCallback(UserHomeModel model, ObservableEmitter emitter) {
        this.model = model;
        this.emitter = emitter;
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);

        if (emitter.isDisposed()) {
            return;
        }

        emitter.onError(new Throwable(message));
    }

    @Override
    public void onNext(Object response) {
        if (emitter.isDisposed()) {
            return;
        }

        // RxJava 2 rejects null in onNext, so a null response is replaced with a placeholder
        // object.
        emitter.onNext(response == null ? new Object() : response);
    }
}
