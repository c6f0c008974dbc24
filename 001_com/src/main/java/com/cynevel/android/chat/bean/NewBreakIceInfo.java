package com.cynevel.android.chat.bean;

import com.cynevel.android.entity.chat.BreakingScene;

/**
 * An ice-breaker line the server offers for a scene.
 */
public class NewBreakIceInfo {
    public BreakingScene scene;
    public String content;
}
