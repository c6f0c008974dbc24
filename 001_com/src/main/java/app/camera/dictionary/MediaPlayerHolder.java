/*
 * Keeps one shared IjkMediaPlayer in a static field. obtainPlayer hands back that instance cleared
 * for reuse, or creates one if there is none. releasePlayer frees it and nulls the field, so the
 * next obtainPlayer builds a fresh player.
 */
package app.camera.dictionary;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * IJK 媒体播放器持有者（单例复用）。
 */
public class MediaPlayerHolder {

    /**
     * 单例播放器实例。
     */
    public static IjkMediaPlayer player;

    /**
     * 将数据源设置为空字符串。
     */
    public static void releasePlayerSource() {
        if (player != null) {
            try {
                // setDataSource can throw, so the call is wrapped and a failure is only logged.
                player.setDataSource("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 复用播放器（停止并重置、清空监听与表面）。
     */
    public static IjkMediaPlayer obtainPlayer() {
        if (player != null) {
            player.stop();
            player.reset();
            player.resetListeners();
            player.setSurface(null);
        } else {
            player = new IjkMediaPlayer();
        }
        return player;
    }

    /**
     * 创建新播放器实例。
     */
    public static IjkMediaPlayer createPlayer() {
        // Replaces the shared reference; this method does not stop or release any earlier
        // instance.
        return player = new IjkMediaPlayer();
    }

    /**
     * 释放播放器（完全销毁）。
     */
    public static void releasePlayer() {
        if (player != null) {
            player.stop();
            player.reset();
            player.resetListeners();
            player.setSurface(null);
            player.release();
            player = null;
        }
    }
}
