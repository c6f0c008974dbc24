/*
 * View contract for notice lists. It combines the loading and basic view roles with hooks for
 * interaction counts, errors, refresh state, a first page, appended pages and a removed item.
 */
package com.cynevel.android.main.notice;

import cn.talvafen.lib.basic.mvp.ILoadingView;
import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.main.bean.InteractCatelog;
import com.cynevel.android.main.bean.Notice;

import java.util.List;

/**
 * The IView here is the lib.basic one, not com.cynevel.android.main.frag.IView.
 */
public interface INoticeListView extends ILoadingView, IView {
    void showCatalog(InteractCatelog catalog);

    void showError(boolean toast);

    void setRefreshing(boolean b);

    void loadingList(List<Notice> list);

    void addMoreList(List<Notice> list);

    void deleteItem(Notice data);
}
