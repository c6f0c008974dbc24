/*
 * A chat video player that adds nothing to JZVideoPlayerStandard beyond its two constructors.
 */
package com.cynevel.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

public class ChatVideoView extends JZVideoPlayerStandard {

    public ChatVideoView(Context context) {
        super(context);
    }

    public ChatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
