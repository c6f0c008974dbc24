/*
 * Callbacks a voice bubble fires when tapped and when its playback completes.
 */
package com.cynevel.android.chat.listener;

public interface BubbleVoiceListener {
    void onVoiceClick();

    void onPlayComplete();
}
