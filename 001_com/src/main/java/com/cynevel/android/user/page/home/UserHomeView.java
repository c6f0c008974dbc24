/*
 * Callbacks a user home page screen implements to receive the user, pages of posts, follow and
 * block outcomes, errors and visit/follow statistics; the loading display comes from ILoadingView.
 */
package com.cynevel.android.user.page.home;

import cn.talvafen.lib.basic.mvp.ILoadingView;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.entity.user.VisitedAndFollowRecordInfo;
import com.cynevel.android.user.bean.UserPost;

public interface UserHomeView extends ILoadingView {

    void updateFollow(boolean follow);

    void setUser(User user);

    /**
     * first marks the first page; hasMore tells whether more posts follow.
     */
    void setData(boolean first, UserPost posts, boolean hasMore);

    void showOperationRstMsg(boolean follow, boolean success);

    void updateBlock(boolean success);

    void showError();

    void updateInteractiveArea(boolean visibleSelf, VisitedAndFollowRecordInfo userVisitedFollowRecord);

}
