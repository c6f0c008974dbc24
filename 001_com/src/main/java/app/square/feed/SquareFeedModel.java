/*
 * Holds the paging state for the square feeds and wraps each feed request in an Observable whose
 * emitter is handed to a callback class. The callbacks read and write cursor, lastCursor and
 * lastId through the static accessors, so all loads on one instance share that state. It also
 * edits in-memory post lists: removing or updating a post by id, and splicing local drafts from
 * PostDraftStore in at index 0, or 1 when a post is admin-topped.
 */
package app.square.feed;

import android.text.TextUtils;

import cn.talvafen.lib.basic.mvp.IModel;

import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostRequest;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.square.R;

import androidx.collection.ArraySet;

import app.camera.message.CameraMessage;
import app.common.PostDraftStore;
import app.square.api.SquareApiRequests;
import app.util.PreferenceUtils;
import app.util.ListUtils;
import app.util.event.EventBusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;

/**
 * 广场帖子流数据仓库
 *
 */
public class SquareFeedModel implements IModel {

    /**
     * Cursor sent with the next followed-posts request; a refresh blanks it and FocusPostsCallback
     * sets it from each response.
     */
    public String cursor;
    /**
     * Last non-empty cursor seen, used to restore cursor after a failure or a refresh.
     */
    public String lastCursor;
    public Long lastId;
    public String extValue;

    public static Long setLastId(SquareFeedModel model, Long lastId) {
        model.lastId = lastId;
        return lastId;
    }

    public static String getCursor(SquareFeedModel model) {
        return model.cursor;
    }

    public static String setCursor(SquareFeedModel model, String cursor) {
        model.cursor = cursor;
        return cursor;
    }

    public static String getLastCursor(SquareFeedModel model) {
        return model.lastCursor;
    }

    public static String setLastCursor(SquareFeedModel model, String lastCursor) {
        model.lastCursor = lastCursor;
        return lastCursor;
    }

    /**
     * Static bridge so the callbacks can reach the private chooseNonEmpty.
     */
    public static String chooseCursor(SquareFeedModel model, String defaultStr, String chooseStr) {
        return model.chooseNonEmpty(defaultStr, chooseStr);
    }

    public static String getExtValue(SquareFeedModel model) {
        return model.extValue;
    }

    public static String setExtValue(SquareFeedModel model, String extValue) {
        model.extValue = extValue;
        return extValue;
    }

    /**
     * Returns chooseStr unless it is null or empty; e.g. ("a", "") gives "a" and ("a", "b") gives
     * "b".
     */
    private String chooseNonEmpty(String defaultStr, String chooseStr) {
        return TextUtils.isEmpty(chooseStr) ? defaultStr : chooseStr;
    }

    /**
     * 获取关注列表
     */
    public Observable<List<Post>> loadFocusPosts(List<Post> posts, boolean refresh) {
        // Refresh keeps any current cursor in lastCursor and then blanks cursor; load-more prefers
        // lastCursor over cursor whenever lastCursor is non-empty.
        if (refresh) {
            lastCursor = chooseNonEmpty(lastCursor, cursor);
            cursor = "";
        } else {
            cursor = chooseNonEmpty(cursor, lastCursor);
        }
        // cursor is read when the Observable is subscribed, not when this method returns.
        return Observable.create(emitter -> SquareApiRequests.getFocusedPosts(cursor, new FocusPostsCallback(this, refresh, posts, emitter)));
    }

    /**
     * 获取话题关注列表
     */
    public Observable<List<Tag>> loadTags() {
        return Observable.create(emitter -> SquareApiRequests.getFollowedTags(new TagListObserverCallback(this, emitter)));
    }

    /**
     * 获取admin列表
     */
    public Observable<List<Post>> loadPostsByLastId(List<Post> posts, boolean refresh) {
        Map<String, Object> params = new HashMap<>();
        // Only a load-more with existing posts pages from the last post's id; a refresh, an empty
        // list, a null tail or a non-positive id sends no lastId.
        if (!refresh && !ListUtils.isEmpty(posts)) {
            Post post = posts.get(posts.size() - 1);
            if (post != null && post.id > 0) {
                params.put("lastId", post.id);
            }
        }
        return Observable.create(emitter -> SquareApiRequests.getAdminTopPosts(params, new PostListCallback(this, refresh, posts, emitter)));
    }

    /**
     * 获取推荐列表
     */
    public Observable<List<Post>> loadPostsByExtValue(List<Post> posts, boolean refresh) {
        if (refresh) {
            // Each refresh raises a persisted counter by one, e.g. 4 becomes 5.
            int times = PreferenceUtils.getIntByResId(R.string.sp_refresh_times);
            PreferenceUtils.putIntByResId(R.string.sp_refresh_times, ++times);
        }
        Map<String, Object> params = new HashMap<>();
        // extValue goes out only on load-more, with posts present, a non-null tail and a non-empty
        // stored extValue.
        if (!refresh && !ListUtils.isEmpty(posts) && (Post) posts.get(posts.size() - 1) != null && !TextUtils.isEmpty(extValue)) {
            params.put("extValue", extValue);
        }
        return Observable.create(emitter -> SquareApiRequests.getRecentPosts(params, new RecommendPostCallback(this, refresh, posts, emitter)));
    }

    /**
     * 获取推荐话题列表
     */
    public Observable<List<Tag>> loadTagList() {
        return Observable.create(emitter -> SquareApiRequests.getRecommendTags(new TagListCallback(this, emitter)));
    }

    /**
     * 删除帖子
     *
     * @param posts 帖子列表
     * @param id    postID
     * @return 删除帖子位置
     */
    public int removePostById(List<Post> posts, long id) {
        // Returns the index the post held before removal, or -1 when no post has that id,
        // including for an empty list.
        int res = -1;
        for (Post post : posts) {
            if (post.id == id) {
                int position = posts.indexOf(post);
                posts.remove(post);
                res = position;
                // Leaving the for-each right after remove avoids a ConcurrentModificationException
                // on the next iteration step.
                break;
            }
        }
        return res;
    }

    /**
     * 更新Post信息
     *
     * @param posts    帖子列表
     * @param postInfo 新的帖子信息
     */
    public void updatePostInfo(List<Post> posts, Post postInfo) {
        // Negative ids are ignored; only the first post with a matching id gets the three copied
        // fields.
        if (postInfo.id < 0) {
            return;
        }
        for (Post post : posts) {
            if (post.id == postInfo.id) {
                post.postInteractionInfoModel = postInfo.postInteractionInfoModel;
                post.followedAuthor = postInfo.followedAuthor;
                post.postVoteResModel = postInfo.postVoteResModel;
                break;
            }
        }
    }

    /**
     * 插入本地帖子
     *
     * @param posts   帖子列表
     * @param refresh 是否刷新
     * @return 插入的本地帖子位置
     */
    public List<Integer> insertLocalPosts(List<Post> posts, boolean refresh) {
        List<Integer> local = new ArrayList<>(4);
        Set<PostRequest> list = new ArraySet<>();
        // Set when any post in the list is admin-topped, which shifts every inserted draft down by
        // one position.
        boolean needAdditional = false;
        //判断是否有adminTopped 如果存在的话 本地草稿应该插入到后面
        Iterator<Post> iterator = posts.iterator();
        while (iterator.hasNext()) {
            Post post = iterator.next();
            if (post.adminTopped) {
                needAdditional = true;
            }
            // On refresh, drafts with sendStatus 1 whose id is not above this post's id are
            // collected; the set keeps each draft once even when it matches several posts.
            if (refresh && !ListUtils.isEmpty(PostDraftStore.getDraft())) {
                for (PostRequest request : PostDraftStore.getDraft()) {
                    if (post.id >= request.id && request.sendStatus == 1) {
                        list.add(request);
                    }
                }
            }

            // Posts marked isSend are dropped through the iterator, which allows removal mid-loop,
            // and each one posts a CameraMessage with action 1301.
            if (post.isSend) {
                iterator.remove();
                EventBusUtils.post(new CameraMessage(1301));
            }
        }
        // Drafts are removed only after the loop, so the draft list is not changed while it is
        // being walked above.
        for (PostRequest request : list) {
            PostDraftStore.removeRequest(request, true);
        }
        if (ListUtils.isEmpty(PostDraftStore.getDraft())) {
            return local;
        }
        // Draft i goes to index i, or i + 1 when needAdditional; e.g. two drafts with a topped
        // post are inserted at 1 and 2 and the method returns [1, 2].
        for (int i = 0; i < PostDraftStore.getDraft().size(); i++) {
            Post postTmp = Post.convertPostWithLocalRequest(PostDraftStore.getDraft().get(i));
            if (needAdditional) {
                local.add(i + 1);
                posts.add(i + 1, postTmp);
            } else {
                local.add(i);
                posts.add(i, postTmp);
            }

        }
        return local;
    }
}
