package com.cynevel.slmediasdkandroid.shortVideo.player;

/**
 * Playback events: prepared with stream parameters, position updates, finish, and errors as text.
 */
public interface IFrameCallback {
    void onPrepared(MediaParam mp);

    void onUpdate(long time);

    void onFinished();

    void onError(String e);
}
