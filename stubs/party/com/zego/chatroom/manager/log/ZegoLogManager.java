/*
 * Stand-in for the voice-room SDK helper's log manager: remembers the level that tracing was started
 * with; ZLog writes to Android's log whatever the level.
 */
package com.zego.chatroom.manager.log;

import android.app.Application;

public final class ZegoLogManager {
    private static final ZegoLogManager INSTANCE = new ZegoLogManager();
    private int level;

    public static ZegoLogManager getInstance() {
        return INSTANCE;
    }

    public void startTrace(Application application, int level) {
        this.level = level;
    }
}
