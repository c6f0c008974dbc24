/*
 * Callbacks that report playback start, stop and completion, each with the MediaPlayer involved.
 */
package com.cynevel.android.chat.util;

import android.media.MediaPlayer;

public interface IAudioPlayListener {

    /**
     * 播放
     */
    void onStart(MediaPlayer mediaPlayer);

    /**
     * 停止播放
     */
    void onStop(MediaPlayer mediaPlayer);

    /**
     * 播放完成
     */
    void onComplete(MediaPlayer mediaPlayer);
}
