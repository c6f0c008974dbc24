/*
 * Empty interface extending IView, implemented by MyLCCActivity.
 */
package com.cynevel.android.square.page.operation;

import cn.talvafen.lib.basic.mvp.IView;

public interface IMyLCCView extends IView {

}
