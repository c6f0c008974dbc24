/*
 * Callbacks a web IM login view gets on failure, with a message, or on timeout.
 */
package com.cynevel.android.chat.IView;

import cn.talvafen.lib.basic.mvp.IView;

public interface IWebImLoginView extends IView
{
    void loginFailed(String message);
    void loginTimeOut();
}
