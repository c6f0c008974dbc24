package system.process.cleanup.core.impl;

import android.content.Context;
import android.media.AudioManager;

import cn.talvafen.lib.basic.app.MartianApp;

/**
 * The device's audio routing that the app changes (the chat's speaker switch sets the AudioManager's mode and
 * speaker): refresh() notes a change, and clean(), as the app ends, puts the routing back to normal.
 */
public class ProcessCleaner {
    public static boolean audioChanged;

    public static void refresh() {
        audioChanged = true;
    }

    public static void clean() {
        if (!audioChanged) {
            return;
        }
        audioChanged = false;
        AudioManager audioManager = (AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
    }
}
