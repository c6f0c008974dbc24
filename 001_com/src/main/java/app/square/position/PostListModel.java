/*
 * Wraps the two post requests as Observables, and each subscription starts a new call. Nearby
 * posts use PostListNetCallback and topic posts use PostListCallback, and both feed the
 * subscriber's emitter.
 */
package app.square.position;

import cn.talvafen.lib.basic.mvp.IModel;

import com.cynevel.android.middleware.post.Post;

import io.reactivex.Observable;
import app.square.api.SquareApiRequests;

import java.util.List;
import java.util.Map;

public class PostListModel implements IModel {

    public Observable<List<Post>> fetchNearbyPosts(Map<String, Object> params) {
        return Observable.create(e -> {
            SquareApiRequests.getPositionPosts(params, new PostListNetCallback(this, e));
        });
    }

    public Observable<List<Post>> fetchTagPosts(Map<String, Object> params) {
        return Observable.create(e -> {
            SquareApiRequests.getRecTagPosts(params, new PostListCallback(this, e));
        });
    }
}
