/*
 * Callbacks for touches, slides in four directions, and double taps.
 */
package com.cynevel.slmediasdkandroid.ui;

public interface IVideoViewSlideCallback {
    boolean onViewTouched(int eventType, float x, float y);

    void top();

    void bottom();

    void left();

    void right();

    void onDoubleClick();
}
