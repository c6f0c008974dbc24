package cn.talvafen.android.lib.common.utils;

import android.media.MediaPlayer;

/**
 * Each callback receives the MediaPlayer involved, so one listener can serve several players.
 */
public interface IAudioPlayListener {
    /**
     * 播放开始
     *
     * @param player player
     */
    void onStart(MediaPlayer player);

    /**
     * 播放结束
     *
     * @param player player
     */
    void onComplete(MediaPlayer player);

    /**
     * 停止播放
     *
     * @param player       player
     */
    void onStop(MediaPlayer player);

}
