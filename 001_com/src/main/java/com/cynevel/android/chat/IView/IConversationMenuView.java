package com.cynevel.android.chat.IView;

import cn.talvafen.lib.basic.mvp.IView;

/**
 * Menu view told when cancelling the soulmate relation has succeeded.
 */
public interface IConversationMenuView extends IView
{
    void cancelSoulmateSuccess();
}
