/*
 * Raw touch hook for the app; returning true marks the touch handled.
 */
package com.cynevel.slmediasdkandroid.ui;

import android.view.MotionEvent;

public interface IRenderViewUserCallback {
    boolean onViewTouched(MotionEvent event);
}
