/*
 * Event message for square scrolling; each constructor sets one field and leaves the other at
 * false or 0.
 */
package app.square.model;

import app.camera.message.BaseMessage;

/**
 * 广场滑动事件
 */

public class ScrollStateEvent extends BaseMessage {

    public boolean visible;
    public int scrollState;

    public ScrollStateEvent(boolean visible) {
        this.visible = visible;
    }

    public ScrollStateEvent(int scrollState) {
        this.scrollState = scrollState;
    }
}
