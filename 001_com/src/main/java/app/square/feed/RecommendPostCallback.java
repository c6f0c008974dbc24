/*
 * Turns one recommended-posts HTTP response into items on a SquareFeedModel request's
 * ObservableEmitter. It keeps a running list in cachedPosts and carries the model's extValue
 * forward. A refresh rebuilds and emits the whole list; a non-refresh emits only the page just
 * received.
 */
package app.square.feed;

import android.text.TextUtils;

import com.cynevel.android.middleware.post.RecommendPost;
import com.cynevel.android.square.exception.SquareException;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class RecommendPostCallback extends SimpleHttpCallback<RecommendPost> {
    public final SquareFeedModel presenter;
    public final boolean refresh;
    public final List cachedPosts;
    public final ObservableEmitter emitter;

    public RecommendPostCallback(SquareFeedModel presenter, boolean refresh, List cachedPosts, ObservableEmitter emitter) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.cachedPosts = cachedPosts;
        this.emitter = emitter;
    }

    @Override
    public void onNext(RecommendPost data) {
        // A null response or post list becomes an empty page, so the steps below still run and
        // emit.
        if (data == null || data.posts == null) {
            data = new RecommendPost();
            data.posts = new ArrayList();
        }
        // An empty extValue keeps the model's previous value.
        SquareFeedModel.setExtValue(presenter, TextUtils.isEmpty(data.extValue) ? SquareFeedModel.getExtValue(this.presenter) : data.extValue);
        if (refresh) {
            cachedPosts.clear();
        }
        cachedPosts.addAll(data.posts);
        // With 20 posts cached, a refresh returning 10 leaves those 10 before insertLocalPosts
        // runs, whereas a non-refresh page of 10 grows the list to 30 and emits just the 10.
        if (refresh) {
            presenter.insertLocalPosts(cachedPosts, true);
        }

        emitter.onNext(refresh ? cachedPosts : data.posts);
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        if (emitter.isDisposed()) return;
        emitter.onError(new SquareException(errorCode, error));
    }
}
