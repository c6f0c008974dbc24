/*
 * Callbacks a comment presenter uses to drive its screen: results of sending a comment, comment
 * pages and hot comments, the loaded post, keyboard and height changes, and an anonymous-times
 * count.
 */
package com.cynevel.android.detail.base;

import android.app.Activity;

import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.HotComment;
import com.cynevel.android.middleware.post.Post;

import java.util.List;

public interface ICommentView extends IView {
    void commentFailed(CommentInfo commentInfo);

    void commentSuccess(CommentInfo commentInfo);

    Activity getActivity();

    void keyboardChange(boolean shown, int height);

    void loadComments(List<CommentInfo> list);

    void loadHotComments(HotComment hotComment);

    void onOtherHeightChange(int height);

    void setAnonymousTimes(int times);

    void setPost(Post post);

    void updateComment(CommentInfo commentInfo);
}
