/*
 * Callbacks a conversation-list view implements: loading or refreshing conversation rows, updating
 * list data with IM users and a reconnect flag, deleting one row, showing unread and batch counts,
 * setting topped-tab text and dismissing a popup.
 */
package com.cynevel.android.chat.IView;

import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.chat.bean.ChatNoticeModel;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.bean.UnreadBean;

import java.util.List;

public interface IListView extends IView
{
    void loadConversationList(List<ChatNoticeModel> dataListBeans, boolean isRefresh);
    void updateUnreadCount();
    void updateChatListData(List<IMUser> userList, boolean isReconnected, List<ChatNoticeModel> dataListBeans);
    void deleteConversation(ChatNoticeModel model);
    void refreshUI();
    void batchView(int num);
    void updateTabToppedText(boolean showTopTips);
    void dismissPopupWindow();
    void updateUnreadInfo(UnreadBean unreadBean);
}
