/*
 * Contract for an effect player: it takes a video from a path, a file descriptor or an array of
 * paths, plus an optional mp3 track cut by start and end milliseconds, and renders through a
 * GlFilter with a fill mode. Callers control speed, looping, volume, seeking and playback state,
 * and query duration, position and state.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;

public interface IEffectPlayer {

    void setSpeed(float speed);

    void setFillMode(FillMode fillMode);

    void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem);

    void setLoop(boolean loop);

    void setDataSource(String path);

    void setDataSource(FileDescriptor fileDescriptor);

    void setDataSource(String[] paths);

    void setMp3Source(String path, long startMs, long endMs);

    void setFilter(GlFilter filter);

    void seekTo(long ms, boolean seekIFrame);

    void setVolume(float volume);

    void start();

    void pause();

    void resume();

    void stop();

    /**
     * MediaPlayer's implementation drops its core here, after which its getters return 0, 0.0f or
     * false.
     */
    void release();

    void enableAudio(boolean enable);

    void setOnUpdateListener(OnUpdateListener onUpdateListener);

    void setVideoTemplate(String videoTemplate);

    long getDurationMs();

    boolean isStarted();

    boolean isPlaying();

    long getCurrentPosition();

    float getVolume();

    boolean isPaused();
}
