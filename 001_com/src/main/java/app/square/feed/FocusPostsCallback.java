/*
 * Turns one followed-posts response into stream events for SquareFeedModel.loadFocusPosts and
 * keeps the model's cursor pair in step. On success it records the page cursor, merges the posts
 * into the shared list and emits; on failure it puts back the last good cursor and signals an
 * error.
 */
package app.square.feed;

import com.cynevel.android.square.bean.FocusBean;
import com.cynevel.android.square.exception.SquareException;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.List;

/**
 * 关注列表
 *
 */
public class FocusPostsCallback extends SimpleHttpCallback<FocusBean> {

    public final List list;
    public final SquareFeedModel repository;
    public final ObservableEmitter emitter;
    public final boolean refresh;

    public FocusPostsCallback(SquareFeedModel repository, boolean refresh, List list, ObservableEmitter emitter) {
        this.repository = repository;
        this.refresh = refresh;
        this.list = list;
        this.emitter = emitter;
    }

    @Override
    public void onNext(FocusBean focusBean) {
        if (focusBean == null) {
            return;
        }
        SquareFeedModel.setCursor(repository, focusBean.pageCursor);
        // lastCursor takes the new cursor unless the server sent an empty one, in which case the
        // previous lastCursor is kept.
        SquareFeedModel.setLastCursor(repository, SquareFeedModel.chooseCursor(repository, SquareFeedModel.getLastCursor(repository), SquareFeedModel.getCursor(repository)));
        if (refresh) {
            list.clear();
        }
        list.addAll(focusBean.posts);
        // A refresh emits the whole rebuilt list; a load-more emits only the new page, while list
        // keeps growing with every page.
        emitter.onNext(refresh ? list : focusBean.posts);
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        if (emitter.isDisposed()) {
            return;
        }
        // Puts lastCursor back into cursor when lastCursor is non-empty, so the next load-more
        // retries from the last page that succeeded.
        SquareFeedModel.setCursor(repository, SquareFeedModel.chooseCursor(repository, SquareFeedModel.getCursor(repository), SquareFeedModel.getLastCursor(repository)));
        emitter.onError(new SquareException(code, error));
    }
}
