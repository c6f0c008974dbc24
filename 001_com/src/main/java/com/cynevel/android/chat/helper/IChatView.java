/*
 * View contract for a chat screen: supplies a Context, scrolls its list, shows a forbidden empty
 * state and recalculates intimacy.
 */
package com.cynevel.android.chat.helper;

import android.content.Context;

import cn.talvafen.lib.basic.mvp.IView;

public interface IChatView extends IView {

    Context getContext();

    void updateListViewScrollToLast(boolean smoothScroll);

    void showEmptyForbidden();

    void calculateIntimacy(int oldCount);
}
