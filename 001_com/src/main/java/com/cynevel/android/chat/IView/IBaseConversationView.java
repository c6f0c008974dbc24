/*
 * Callbacks a conversation screen's view gets for height, keyboard and message-list changes.
 */
package com.cynevel.android.chat.IView;

import cn.talvafen.lib.basic.mvp.IView;

public interface IBaseConversationView extends IView
{
    void onOtherHeightChange(int h);
    void updateEmMessageListView();
    void keyboardChange(boolean isShow, int height);
    void onViewChange();
}
