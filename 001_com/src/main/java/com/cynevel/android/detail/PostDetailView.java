/*
 * Declares the callbacks a post detail screen must provide to its presenter: showing a post with
 * its comments, the result of posting, updating or deleting a comment, follow, pin and visibility
 * changes, sharing, and keyboard and layout changes; it also inherits the loading-view callbacks.
 */
package com.cynevel.android.detail;

import cn.talvafen.lib.basic.mvp.ILoadingView;

import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.utils.DialogUtils;

import java.util.List;

/**
 * 帖子详情视图
 */
public interface PostDetailView extends ILoadingView {
    void setPost(Post post, boolean isSwitchNextUpper, boolean isSwitchNextDown);

    void loadComments(List<CommentInfo> comments);

    void loadDataError();

    void loadCommentsByTargetId(List<CommentInfo> comments);

    /**
     * Gets the comment that failed together with the id of the post it was meant for.
     */
    void commentFail(CommentInfo info, long postId);

    void commentSuccess(RequestComment requestComment, CommentInfo comment);

    void updateComment(CommentInfo info);

    void notifyDataSetChanged();

    void deletePost(boolean vanish);

    void onOtherHeightChange(int value);

    void updateFollow(boolean useFollowerShow);

    void updateTop(boolean top);

    void doChangeVisibility(int visibilityFollow);

    void showUnFollowDialog(DialogUtils.OnBtnClick confirmClick);

    void shareAction(boolean useFollowerShow);

    //软键盘变化
    void keyboardChange(boolean isOpen, int keyHeight);

    void onViewChanged();
}
