/*
 * Loading view contract that also exposes the host Activity.
 */
package com.cynevel.android.main.frag;

import android.app.Activity;

import cn.talvafen.lib.basic.mvp.ILoadingView;

public interface IView extends ILoadingView {

    Activity getActivity();
}
