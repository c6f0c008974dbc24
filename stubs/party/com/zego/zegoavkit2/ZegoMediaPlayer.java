/*
 * Stand-in for the voice-room SDK's media player: plays a file or URL with Android's MediaPlayer
 * and reports start, end, errors, pause, resume and stop through the app's callback with this
 * player's index. Video frames are not decoded.
 */
package com.zego.zegoavkit2;

import android.media.MediaPlayer;

public class ZegoMediaPlayer {
    private MediaPlayer player;
    private int index;
    private boolean repeat;
    private float volume = 1f;
    private IZegoMediaPlayerWithIndexCallback callback;
    private IZegoMediaPlayerVideoPlayWithIndexCallback videoCallback;

    public void init(int type) {
        init(type, 0);
    }

    public void init(int type, int index) {
        this.index = index;
    }

    public void uninit() {
        release();
        callback = null;
        videoCallback = null;
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.callback = callback;
    }

    public void setVideoPlayWithIndexCallback(IZegoMediaPlayerVideoPlayWithIndexCallback callback, int format) {
        videoCallback = callback;
    }

    /** The view a video would show in: frames are not decoded, so nothing is drawn there. */
    public void setView(android.view.View view) {
    }

    public void enableRepeatMode(boolean enable) {
        repeat = enable;
        if (player != null) {
            player.setLooping(enable);
        }
    }

    /** 0 to 100. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume)) / 100f;
        if (player != null) {
            player.setVolume(this.volume, this.volume);
        }
    }

    public void start(String path, boolean repeat) {
        release();
        this.repeat = repeat;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            p.setLooping(this.repeat);
            p.setVolume(volume, volume);
            p.start();
            if (callback != null) {
                callback.onPlayStart(index);
            }
        });
        mp.setOnCompletionListener(p -> {
            if (callback != null) {
                callback.onPlayEnd(index);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (callback != null) {
                callback.onPlayError(what, index);
            }
            return true;
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            release();
            if (callback != null) {
                callback.onPlayError(-1, index);
            }
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onPlayPause(index);
            }
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
            if (callback != null) {
                callback.onPlayResume(index);
            }
        }
    }

    public void stop() {
        if (player != null) {
            release();
            if (callback != null) {
                callback.onPlayStop(index);
            }
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
