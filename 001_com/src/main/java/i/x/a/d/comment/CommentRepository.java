/*
 * Turns callback-based requests into RxJava Observables: each subscription sends one request, and
 * CommentListCallback or PostCallback feeds its result or error into that subscriber's emitter.
 */
package i.x.a.d.comment;

import cn.talvafen.lib.basic.mvp.IModel;

import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;

import app.detail.social.DetailRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class CommentRepository implements IModel {
    /**
     * 获取评论列表
     *
     * @param postId    帖子Id
     * @param pageIndex 加载分页
     * @param type      加载类型
     */
    public Observable<List<CommentInfo>> getComments(long postId, int pageIndex, int type) {
        return Observable.create((emitter) -> {
            Map<String, Object> map = new HashMap<>();
            // Page size is fixed at 50, so pageIndex 2 with type 1 sends pageSize 50, pageIndex 2,
            // type 1.
            map.put("pageSize", 50);
            map.put("pageIndex", pageIndex);
            map.put("type", type);
            app.detail.social.CommentRepository.loadComments(postId, map, new CommentListCallback(this, emitter));
        });
    }


    /**
     * 获取帖子信息
     *
     * @param postId 帖子ID
     * @param extra  扩展信息
     */
    public Observable<Post> getPost(long postId, String extra) {
        return Observable.create((emitter) -> DetailRepository.getPost(postId, extra, new PostCallback(this, emitter)));
    }

}
