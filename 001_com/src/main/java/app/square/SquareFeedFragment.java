/*
 * Base for square feed lists that patches a shown post in place after a comment is added or
 * removed, and scrolls the list toward a comment field. addComment and removeComment look up the
 * post at the given position offset by the size of adapter.R(), change its comment count and
 * preview comments, then pass the same offset index to adapter.i(). scrollToComment relies on
 * topOffset and on recyclerView's layout manager and adapter. Subclasses must assign recyclerView
 * and adapter before these methods run.
 */
package app.square;

import android.view.View;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.cynevel.android.middleware.base.LazyFragment;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostInteractionInfo;
import com.cynevel.android.middleware.post.RecommendComment;
import com.cynevel.android.square.R;

import app.avatar.DataCenter;
import app.util.ListUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场列表基类
 */
public abstract class SquareFeedFragment extends LazyFragment {

    /**
     * Upper bound passed to K0 by scrollToComment; the adjusted target is used only when it is not
     * larger.
     */
    public int topOffset;
    public SuperRecyclerView recyclerView;
    public LightAdapter<Post> adapter;

    /**
     * Keeps at most two preview comments per post: with two, the second is replaced; with one, the
     * new comment is appended unless the first one's authorId equals DataCenter.getUserId(), in
     * which case it is replaced; otherwise it is appended. Example: preview [A by another user]
     * becomes [A, new].
     */
    public void addComment(int position, CommentInfo commentInfo, boolean isReply, String type) {

        Post postModel = adapter.N(position + adapter.R().size());
        if (postModel == null) {
            return;
        }

        PostInteractionInfo postInteractionInfoModel = postModel.postInteractionInfoModel;
        // A zero or negative count is reset to 1 rather than incremented, so the count is at least
        // 1 after a comment.
        if (postInteractionInfoModel.commentCount <= 0) {
            postInteractionInfoModel.commentCount = 1;
        } else {
            postInteractionInfoModel.commentCount += 1;
        }

        List<RecommendComment> commentList = postModel.recommendComments;
        // A null or empty preview list is replaced by a fresh list; that list reaches the post
        // only through the id match below.
        if (ListUtils.isEmpty(commentList)) {
            commentList = new ArrayList<>();
        }


        RecommendComment comment = new RecommendComment();
        comment.authorId = commentInfo.authorId;
        comment.content = commentInfo.content;
        comment.avatarUrl = commentInfo.avatarUrl;
        comment.commentId = commentInfo.id;
        // The display name is the localized common_me string rather than the commenter's nickname.
        comment.nickName = getString(R.string.common_me);
        comment.isReply = isReply;
        comment.isHot = false;
        comment.commentId = commentInfo.id;
        comment.type = type;
        comment.likeCount = 0L;
        comment.replyToUserId = 0L;

        int commentSize = commentList.size();
        if (isReply) {
            comment.replyNickName = commentInfo.replyToNickName;
            try {
                comment.replyToUserId = Long.valueOf(commentInfo.replyToUserId);
            } catch (ClassCastException e) {
                comment.replyToUserId = 0L;
            }
        }
        if (commentSize == 2) {
            commentList.set(1, comment);
        } else if (commentSize == 1) {
            if (!DataCenter.getUserId().equals(commentList.get(0).authorId)) {
                commentList.add(comment);
            } else {
                commentList.set(0, comment);
            }

        } else {
            commentList.add(comment);
        }


        // The new list is written to the first model in adapter.P() whose id equals the looked-up
        // post's id.
        List<Post> currentModelList = adapter.P();
        for (Post model : currentModelList) {
            if (postModel.id == model.id) {
                model.recommendComments = commentList;
                break;
            }
        }

        adapter.i(position + adapter.R().size());
    }


    /**
     * Removes the preview comment whose commentId equals the given one and lowers the post's count
     * by one only when such a comment is found; the row is refreshed either way.
     */
    public void removeComment(RecommendComment recommendCommentModel, int position) {
        Post postModel = adapter.N(position + adapter.R().size());
        if (postModel == null) {
            return;
        }
        List<RecommendComment> commentList = postModel.recommendComments;
        if (ListUtils.isEmpty(commentList)) {
            commentList = new ArrayList<>();
        }
        for (RecommendComment comment : commentList) {
            if (comment.commentId.equals(recommendCommentModel.commentId)) {
                commentList.remove(comment);
                postModel.postInteractionInfoModel.commentCount--;
                // Leaving the loop right after remove keeps the for-each iterator from advancing
                // over the changed list, which could throw ConcurrentModificationException.
                break;
            }
        }
        adapter.i(position + adapter.R().size());
    }

    public void scrollToComment(int commentTarget, int commentPosition, View commentCountView) {
        int[] location = new int[2];
        commentCountView.getLocationInWindow(location);
        // Subtracts the view's window y, a 16 dp margin and the view's height. Example: target
        // 1000, y 300, 16 dp as 48 px, height 40 gives 612.
        commentTarget -= (location[1] + (int) ScreenUtils.dpToPx(16.0F) + commentCountView.getHeight());

        // The smaller of topOffset and the adjusted target goes to K0; with topOffset 500 and
        // target 612, 500 is passed.
        if (topOffset >= commentTarget) {
            recyclerView.getLayoutManager().K0(commentTarget);
        } else {
            recyclerView.getLayoutManager().K0(topOffset);
        }
        // The adapter index passed to i() is one less than commentPosition, and nothing is passed
        // when commentPosition is 0 or less.
        int commentPosition2 = commentPosition - 1;
        if (commentPosition2 >= 0) {
            recyclerView.getAdapter().i(commentPosition2);
        }
    }
}
