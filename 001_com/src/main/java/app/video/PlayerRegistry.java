/*
 * Tracks a normal player view and a fullscreen player view in static fields; getActivePlayer
 * prefers the fullscreen one and falls back to the normal one.
 */
package app.video;

import cn.jzvd.JZVideoPlayer;

public class PlayerRegistry {
    public static JZVideoPlayer currentPlayer;
    public static JZVideoPlayer fullscreenPlayer;

    /**
     * The fullscreen player is completed and cleared before the normal one; each step is skipped
     * when its field is null.
     */
    public static void releaseAll() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.onCompletion();
            fullscreenPlayer = null;
        }
        if (currentPlayer != null) {
            currentPlayer.onCompletion();
            currentPlayer = null;
        }
    }

    public static JZVideoPlayer getActivePlayer() {
        if (getFullscreenPlayer() != null) {
            return getFullscreenPlayer();
        }
        return getNormalPlayer();
    }

    public static JZVideoPlayer getNormalPlayer() {
        return currentPlayer;
    }

    public static JZVideoPlayer getFullscreenPlayer() {
        return fullscreenPlayer;
    }

    public static void setNormalPlayer(JZVideoPlayer player) {
        currentPlayer = player;
    }

    public static void setFullscreenPlayer(JZVideoPlayer player) {
        fullscreenPlayer = player;
    }
}
