/*
 * View contract whose default soulmate-cancel callback hands the view itself to
 * ConversationMenuHelper.
 */
package com.cynevel.android.chat.IView;

import cn.talvafen.lib.basic.mvp.IView;

import i.x.a.chat.menu.ConversationMenuHelper;

public interface IConversationMenuView extends IView
{
    default void cancelSoulmateSuccess() {
        ConversationMenuHelper.cancelSoulmateSuccess(this);
    }
}
