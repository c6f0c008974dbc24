/*
 * View callbacks for a post list: append a page, replace all, or report an error, flagging
 * connection failures.
 */
package com.cynevel.android.square.page.poipost;

import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.middleware.post.Post;

import java.util.List;

public interface PositionPostListView extends IView {

    void addData(List<Post> list);

    void refresh(List<Post> list);

    void showError(boolean isConnectionError);
}
