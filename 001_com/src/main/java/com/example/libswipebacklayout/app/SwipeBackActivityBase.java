/*
 * Interface for activities that expose a swipe-back layout, trigger the swipe-to-finish motion and
 * switch the gesture on or off.
 */
package com.example.libswipebacklayout.app;

import com.example.libswipebacklayout.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void scrollToFinishActivity();

    void setSwipeBackEnable(boolean z);
}
