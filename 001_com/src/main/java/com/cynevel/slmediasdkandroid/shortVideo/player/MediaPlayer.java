/*
 * Adapts PlayerCore to IEffectPlayer: the constructor builds the core from a PlayerView and an
 * IFrameCallback, and the interface methods forward to it. release drops the core, after which the
 * null-checked methods do nothing and the getters return 0, 0.0f or false. setFillMode,
 * setFillModeCustomItem, enableAudio and the path and file-descriptor setDataSource overloads use
 * the core without a check, so they must be called before release.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;

public class MediaPlayer implements IEffectPlayer {
    /**
     * Null after release; every null check in this class guards against that state.
     */
    public PlayerCore player;

    public MediaPlayer(PlayerView textureView, IFrameCallback frameCallback) {
        player = new PlayerCore(textureView, frameCallback);
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    @Override
    public void setFillMode(FillMode fillMode) {
        player.setFillMode(fillMode);
    }

    @Override
    public void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem) {
        player.setFillModeCustomItem(fillModeCustomItem);
    }

    @Override
    public void setLoop(boolean loop) {
        if (player != null) {
            player.setLoop(loop);
        }
    }

    @Override
    public void setDataSource(String path) {
        // Setting a source maps to PlayerCore.prepare, which receives the path unchanged.
        player.prepare(path);
    }

    @Override
    public void setDataSource(FileDescriptor fileDescriptor) {
        player.prepare(fileDescriptor);
    }

    /**
     * This overload is not in IEffectPlayer; the extra time value goes to prepare as it is.
     */
    public void setDataSource(String path, long time) {
        player.prepare(path, time);
    }


    /**
     * Same as the path overload with time, but for a file descriptor.
     */
    public void setDataSource(FileDescriptor fileDescriptor, long time) {
        player.prepare(fileDescriptor, time);
    }

    @Override
    public void setDataSource(String[] paths) {

    }

    @Override
    public void setMp3Source(String path, long startMs, long endMs) {
        if (player != null) {
            player.setMp3Source(path, startMs, endMs);
        }
    }

    @Override
    public void setFilter(GlFilter filter) {
        if (player != null) {
            player.setFilter(filter);
        }
    }

    @Override
    public void seekTo(long ms, boolean seekIFrame) {
        if (player != null) {
            player.seekTo(ms, seekIFrame);
        }
    }

    @Override
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            // Clearing the field makes a second release a no-op, and all later checked calls do
            // nothing.
            player = null;
        }
    }

    @Override
    public void enableAudio(boolean enable) {
        player.enableAudio(enable);
    }

    @Override
    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {

    }

    @Override
    public void setVideoTemplate(String videoTemplate) {

    }

    @Override
    public long getDurationMs() {
        // Returns 0 once released; otherwise the core's duration.
        return player != null ? player.getDurationMs() : 0;
    }

    @Override
    public boolean isStarted() {
        // Reports the same value as isPlaying, since both ask player.isPlaying().
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 once released, so callers cannot tell a released player from one at the start.
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public float getVolume() {
        return player != null ? player.getVolume() : 0.0f;
    }

    @Override
    public boolean isPaused() {
        // Returns false once released, the same as for a player that is not paused.
        return player != null ? player.isPaused() : false;
    }
}
