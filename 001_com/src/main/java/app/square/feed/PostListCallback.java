/*
 * Feeds one page from the admin-top request into the Observable built by
 * SquareFeedModel.loadPostsByLastId, recording the last post's id on the model and merging the
 * page into the caller's list.
 */
package app.square.feed;

import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.square.exception.SquareException;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.util.ListUtils;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class PostListCallback extends SimpleHttpCallback<List<Post>> {

    public final List list;
    public final SquareFeedModel repository;
    public final ObservableEmitter emitter;
    public final boolean refresh;

    public PostListCallback(SquareFeedModel repository, boolean refresh, List list, ObservableEmitter emitter) {
        this.repository = repository;
        this.refresh = refresh;
        this.list = list;
        this.emitter = emitter;
    }

    @Override
    public void onNext(List<Post> focusBean) {
        if (!ListUtils.isEmpty(focusBean)) {
            // Only a non-empty page moves lastId; an empty page leaves the previous value.
            SquareFeedModel.setLastId(repository, focusBean.get(focusBean.size() - 1).id);
        }
        if (refresh) {
            list.clear();
        }
        list.addAll(focusBean);
        // A refresh emits the cleared and refilled list; a load-more emits just this page.
        emitter.onNext(refresh ? list : focusBean);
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
