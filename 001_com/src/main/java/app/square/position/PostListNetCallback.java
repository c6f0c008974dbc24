/*
 * Works as the same emitter bridge, but for nearby posts. Its error path turns code 100010 into
 * NetNoConnectedException so the presenter can tell that case apart.
 */
package app.square.position;

import cn.talvafen.android.net.exception.NetNoConnectedException;

import com.cynevel.android.middleware.post.Post;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class PostListNetCallback extends SimpleHttpCallback<List<Post>> {

    public final PostListModel model;
    public final ObservableEmitter emitter;

    public PostListNetCallback(PostListModel model, ObservableEmitter emitter) {
        this.model = model;
        this.emitter = emitter;
    }

    @Override
    public void onNext(List<Post> posts) {
        if (emitter.isDisposed()) return;
        emitter.onNext(posts);
    }

    @Override
    public void onError(int code, String reason) {
        super.onError(code, reason);
        if (emitter.isDisposed()) return;
        // Any other code becomes a plain Throwable carrying the reason, which the presenter treats
        // as an empty page.
        Throwable exception = code == 100010 ? new NetNoConnectedException() : new Throwable(reason);
        emitter.onError(exception);
    }
}
