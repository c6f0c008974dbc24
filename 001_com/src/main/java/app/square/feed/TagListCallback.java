/*
 * Adapts the recommended-tags response of SquareFeedModel.loadTagList to an Observable: each tag
 * list is forwarded to the emitter unchanged, and a failure is wrapped in a SquareException after
 * the base handling, unless the subscriber has already disposed.
 */
package app.square.feed;

import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.square.exception.SquareException;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class TagListCallback extends SimpleHttpCallback<List<Tag>> {

    public final SquareFeedModel repository;
    public final ObservableEmitter emitter;

    public TagListCallback(SquareFeedModel repository, ObservableEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onNext(List<Tag> tags) {
        emitter.onNext(tags);
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onError(new SquareException(code, error));
    }
}
