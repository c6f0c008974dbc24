/*
 * Stand-in for the voice-room SDK helper's video canvas: the view a user's stream is drawn in and
 * its view mode.
 */
package com.zego.chatroom.manager.entity;

import android.view.View;

public class ZegoVideoCanvas {
    public View mVideoView;
    public int mViewMode;

    public ZegoVideoCanvas(View videoView, int viewMode) {
        mVideoView = videoView;
        mViewMode = viewMode;
    }
}
