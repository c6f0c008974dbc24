/*
 * A texture-backed view that passes playback calls on to a swappable IEffectPlayer and keeps a
 * simple int state that decides which calls go through. setPlayerType must run first to create the
 * player. While state is STATE_IDLE, the setDataSource calls reach the player; start then moves
 * state to STATE_START, after which data-source calls are ignored. pause and resume switch between
 * STATE_START and STATE_PAUSE only while the player reports it has started, and release ends in
 * STATE_RELEASE. Surface availability, destruction and size changes are relayed to an optional
 * listener.
 */
package com.cynevel.slmediasdkandroid.shortVideo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.cynevel.slmediasdkandroid.shortVideo.ShortVideoConstants;
import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnSurfaceTextureListener;
import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;

public class PlayerView extends GLTextureView {
    public static final int         STATE_IDLE     = 0;
    public static final int         STATE_START    = 1;
    public static final int         STATE_PAUSE    = 2;
    public static final int         STATE_STOP     = 3;
    public static final int         STATE_RELEASE  = 4;
    /**
     * Only start, stop, pause and release change this field, so it never returns to STATE_IDLE
     * once it has left it, and the data source cannot be set again through this view.
     */
    public              int         state          = STATE_IDLE;
    /**
     * 需要先将player设置好mode,然后再调用setDataSource
     */
    public              IEffectPlayer player;
    /**
     * May be null; each surface callback checks it before calling it.
     */
    public OnSurfaceTextureListener onChangeListener;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context) {
        super(context, null);
    }

    public void enableAudio(boolean audioEnable) {
        // In STATE_IDLE the call is dropped, so audio can be switched only after start, stop,
        // pause or release has changed state.
        if (state == STATE_IDLE) {
            return;
        }
        player.enableAudio(audioEnable);
    }

    /**
     * @return 当前播放的视频的进度
     */
    public synchronized long getCurrentPosition() {
        // Returns 0 without asking the player before start, after release, or before setPlayerType
        // has created a player.
        if (state == STATE_IDLE || state == STATE_RELEASE || player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    /**
     * @return 视频总时长
     */
    public synchronized long getDuration() {
        // Uses the same guard as getCurrentPosition, so the duration reads 0 until playback has
        // started.
        if (state == STATE_IDLE || state == STATE_RELEASE || player == null) {
            return 0;
        }
        return player.getDurationMs();
    }

    /**
     * @param filePaths 需要播放的文件（视频和音频（如果是）），包含文件名
     */
    public void setDataSource(@NonNull String[] filePaths) {
        if (state != STATE_IDLE) {
            return;
        }
        player.setDataSource(filePaths);
    }

    public void setDataSource(String filePath) {
        if (state != STATE_IDLE) {
            return;
        }
        player.setDataSource(filePath);
    }

    public void setDataSource(FileDescriptor fd) {
        if (state != STATE_IDLE) {
            return;
        }
        player.setDataSource(fd);
    }

    /**
     * The time argument is not passed on, so this acts the same as setDataSource(filePath).
     */
    public void setDataSource(String filePath, long time) {
        if (state != STATE_IDLE) {
            return;
        }
        player.setDataSource(filePath);
    }

    public void setDataSource(FileDescriptor fd, long time) {
        if (state != STATE_IDLE) {
            return;
        }
        player.setDataSource(fd);
    }

    /**
     * @param dir       文件夹路径，不包含文件名
     * @param filenames 文件名
     */
    public void setDataSource(@NonNull String dir, @NonNull String[] filenames) {
        // Example: dir "/a" and filenames {"x.mp4", "y.aac"} give {"/a/x.mp4", "/a/y.aac"}, and an
        // empty array is passed on as an empty array; the idle-state check happens in the overload
        // called below.
        String[] filePaths = new String[filenames.length];
        for (int i = 0, length = filenames.length; i < length; i++) {
            filePaths[i] = String.format("%s/%s", dir, filenames[i]);
        }
        setDataSource(filePaths);
    }

    public void setFillMode(@NonNull FillMode mode) {
        player.setFillMode(mode);
    }

    public void setFillModeCustomItem(@NonNull FillModeCustomItem fillModeCustomItem) {
        player.setFillModeCustomItem(fillModeCustomItem);
    }

    public synchronized void setFilter(GlFilter mGlFilter) {
        player.setFilter(mGlFilter);
    }

    public synchronized void setLoop(boolean loop) {
        if (player == null) {
            return;
        }
        player.setLoop(loop);
    }

    public void setOnChangeListener(OnSurfaceTextureListener listener) {
        onChangeListener = listener;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        player.setOnUpdateListener(listener);
    }

    public void setPlayerType(@ShortVideoConstants.PLAYER_TYPE int playerType, IFrameCallback callback) {
        // Type 1 builds a PicturePlayer and 0 a MediaPlayer, both drawing into this view. Any
        // other value keeps the current player, and state is not reset when the player is
        // replaced.
        if (playerType == 1) {
            player = new PicturePlayer(this, callback);
        } else if (playerType == 0) {
            player = new MediaPlayer(this, callback);
        }
    }

    public void setVideoTemplate(String templateId) {
        player.setVideoTemplate(templateId);
    }

    public synchronized void start() {
        // A second start while playing is ignored. From STATE_PAUSE this calls player.start rather
        // than player.resume.
        if (state == STATE_START){
            return;
        }
        state = STATE_START;
        player.start();
    }

    public synchronized void stop() {
        // A repeated stop is ignored. Any other state, including STATE_IDLE, sets STATE_STOP and
        // calls player.stop.
        if (state == STATE_STOP){
            return;
        }
        state = STATE_STOP;
        player.stop();
    }

    public boolean isPaused() {
        return state == STATE_PAUSE;
    }

    public boolean isPlaying() {
        return state == STATE_START;
    }

    public synchronized void pause() {
        // The view's state and the player's own started flag must both agree; otherwise nothing
        // happens and state stays as it is.
        if (state == STATE_START && player.isStarted()) {
            player.pause();
            state = STATE_PAUSE;
        }
    }

    public synchronized void resume() {
        if (state == STATE_PAUSE && player.isStarted()) {
            player.resume();
            state = STATE_START;
        }
    }

    public synchronized void release() {
        // Runs only once. After it, the getters return 0 and seekTo does nothing.
        if (state == STATE_RELEASE) {
            return;
        }
        state = STATE_RELEASE;
        player.release();
    }

    public synchronized void seekTo(long time,boolean isUpdate) {
        // Seeks are dropped before start, after release, or when there is no player; isUpdate is
        // passed straight through.
        if (state == STATE_IDLE || state == STATE_RELEASE || player == null) {
            return;
        }
        player.seekTo(time, isUpdate);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The base view handles the new surface before the listener is told about it.
        super.onSurfaceTextureAvailable(surface, width, height);
        if (onChangeListener != null) {
            onChangeListener.onSurfaceTextureAvailable();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The listener is notified while the surface is still held, and the base class's return
        // value is then passed back unchanged.
        if (onChangeListener != null) {
            onChangeListener.onSurfaceTextureDestroyed();
        }
        return super.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
        if (onChangeListener != null) {
            onChangeListener.onSurfaceTextureSizeChanged(width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Frame updates go only to the base class and are not relayed to the listener.
        super.onSurfaceTextureUpdated(surface);
    }

}
