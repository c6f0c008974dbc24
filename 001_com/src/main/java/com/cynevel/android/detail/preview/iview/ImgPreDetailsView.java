/*
 * View contract receiving a post list tagged with its request id, or a single post, from the
 * presenter.
 */
package com.cynevel.android.detail.preview.iview;

import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.middleware.post.Post;

import java.util.List;

public interface ImgPreDetailsView extends IView {

    void onGetPostsSuccess(String requestId, List<Post> postDetails);

    void onPostSuccess(Post post);
}
