/*
 * View contract driven by a post-list presenter: adapter range updates, tag and remind header add
 * and remove, load-more state, and separate empty, load, connection and generic error states.
 */
package com.cynevel.android.square.page.mainpost;

import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.middleware.post.Tag;

import java.util.List;

public interface IMainPostView extends IView {

    void addData(int positionStart, int itemCount);

    void dataChanged();

    void dataInserted(int position);

    void dataRemoved(int position);

    void scrollToSendPostPosition();

    void addFoot();

    void isLoadMoreFinish(boolean ifFinish);

    void showEmpty();

    void loadError();

    void connectError();

    void errorCommon();

    void addTagHead(List<Tag> tag);

    void addRemindHeader();

    void removeRemindHeader();

    void removeTagHeader();

    void loadHotPost();
}
