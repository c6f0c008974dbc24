/*
 * View contract for the main screen: loading-view calls plus running a Runnable after a delay in
 * milliseconds.
 */
package com.cynevel.android.main;

import cn.talvafen.lib.basic.mvp.ILoadingView;

public interface IView extends ILoadingView {

    void postDelay(Runnable action, long delayMillis);
}
