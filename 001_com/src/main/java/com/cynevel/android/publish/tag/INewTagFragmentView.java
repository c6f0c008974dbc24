/*
 * View callbacks for a tag fragment: show history tags, fill the recommended list, or report that
 * loading recommendations failed.
 */
package com.cynevel.android.publish.tag;

import cn.talvafen.lib.basic.mvp.IView;

import java.util.List;

public interface INewTagFragmentView extends IView {
    void initHistoryTags(List<String> list);

    void recommendNetError();

    void setListDataToRecommend(List<String> list);
}
