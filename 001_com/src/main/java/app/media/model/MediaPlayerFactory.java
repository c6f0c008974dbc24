package app.media.model;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Makes the video views' players: a new one per view, or the one player that singleton views
 * share.
 */
public class MediaPlayerFactory {

    private static IjkMediaPlayer singletonPlayer;

    public static IjkMediaPlayer createPlayer() {
        return new IjkMediaPlayer();
    }

    public static synchronized IjkMediaPlayer createSingletonPlayer() {
        if (singletonPlayer == null) {
            singletonPlayer = new IjkMediaPlayer();
        }
        return singletonPlayer;
    }

    /** Releases the shared player; the next singleton view makes a new one. */
    public static synchronized void release() {
        if (singletonPlayer != null) {
            singletonPlayer.release();
            singletonPlayer = null;
        }
    }
}
