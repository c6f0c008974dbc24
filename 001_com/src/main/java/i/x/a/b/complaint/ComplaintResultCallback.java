/*
 * Feeds the result of ComplaintModel.reportUser into its Observable. Unlike the complaint
 * callback, a failure is emitted as false rather than as an error, and no toast is shown.
 */
package i.x.a.b.complaint;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

public class ComplaintResultCallback extends SimpleHttpCallback<Object> {


    public final ComplaintModel model;
    public final ObservableEmitter<Boolean> emitter;


    public ComplaintResultCallback(ComplaintModel model, ObservableEmitter<Boolean> emitter) {
        this.model = model;
        this.emitter = emitter;
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        // After the superclass sees the code and message, both are dropped and only false goes on.
        emitter.onNext(false);

    }

    @Override
    public void onNext(Object object) {
        emitter.onNext(true);

    }
}
