/*
 * Lazy-loading base fragment that keeps a post list's SuperRecyclerView, its LightAdapter of Post
 * and a fragment type for subclasses. It adds two helpers: one scans adapter.R() for a
 * RenroRoItem, and one drops a recommended comment from one post.
 */
package app.square.feed;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.middleware.base.LazyFragment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.RecommendComment;

import app.square.gift.RenroRoItem;
import app.mvp.BasePresenter;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePostListFragment<TP extends BasePresenter> extends LazyFragment<TP> {
    public SuperRecyclerView recyclerView;
    public LightAdapter<Post> adapter;
    public int fragmentType;

    /**
     * True as soon as any entry of adapter.R() is a RenroRoItem; an empty R() gives false.
     */
    public boolean containsInsertedItem() {
        List<Object> datas = adapter.R();
        for (Object data : datas) {
            if (data instanceof RenroRoItem) {
                return true;
            }
        }
        return false;
    }

    public void removeRecommendComment(final RecommendComment recommendComment, int position) {
        // The position is offset by the size of adapter.R(): position 2 with three R() entries
        // reads index 5, and adapter.i() receives that same index.
        int trueposition = position + adapter.R().size();
        Post post = adapter.N(trueposition);
        if (post == null) return;
        List<RecommendComment> list = post.recommendComments;
        if (ListUtils.isEmpty(list)) list = new ArrayList<>();
        RecommendComment removeItem = null;
        // Match by comment id
        for (RecommendComment it : list) {
            if (it.commentId.equals(recommendComment.commentId)) {
                removeItem = it;
                break;
            }
        }
        // Only the first commentId match is removed and counted down; a null or empty list, or a
        // repeat call, finds nothing and just refreshes the row.
        if (removeItem != null) {
            list.remove(removeItem);
            post.postInteractionInfoModel.commentCount --;
        }
        adapter.i(trueposition);
    }
}
