package cn.talvafen.android.lib.media;

import io.agora.base.internal.CalledByNative;

/**
 * Native player states; each constant's value is the number that getValue reports.
 */
public enum SLMediaPlayerState {
    /**
     *  Player Inited
     */
    PLAYER_STATE_START(0),
    /**
     *  Player is playing
     */
    PLAYER_STATE_PLAYING(1),
    /**
     *  Player is paused
     */
    PLAYER_STATE_PAUSED(2),
    /**
     *  Player is stopped
     */
    PLAYER_STATE_STOP(3),
    /**
     * Player is Complete
     */
    PLAYER_STATE_COMPLETE(4),
    /**
     * Player is Failed
     */
    PLAYER_STATE_FAILED(100);

    public int value;

    SLMediaPlayerState(int value) {
        this.value = value;
    }

    /**
     * Looks up by declaration position, not by value, so native indices must follow the order
     * here, from 0 to 5.
     */
    @CalledByNative("MediaPlayerState")
    public static SLMediaPlayerState fromNativeIndex(int index) {
        return values()[index];
    }

    public static int getValue(SLMediaPlayerState playerState) {
        return  playerState.value;
    }
};
